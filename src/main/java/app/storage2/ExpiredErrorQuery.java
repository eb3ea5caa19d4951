/*
 * Query filter over event log records that adds two conditions to the same query: one on
 * "timestamp" against the cutoff converted by b_2.n(...).h(), and one on "level" against the raw
 * value of EventLogType.ERROR.
 */
package app.storage2;

import com.fenlanor.platform.generated.core.EventLogType;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import io.realm.RealmQuery;

import java.time.ZonedDateTime;

import m7.b_2;

import kotlin.jvm.internal.Intrinsics;

public final class ExpiredErrorQuery extends Lambda implements Function1 {
    public final ZonedDateTime cutoff;

    public ExpiredErrorQuery(final ZonedDateTime cutoff) {
        super(1);
        this.cutoff = cutoff;
    }

    @Override
    public Object invoke(final Object o) {
        final RealmQuery realmQuery = (RealmQuery)o;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        final ZonedDateTime cutoff = this.cutoff;
        // A null cutoff throws here, before the query is changed.
        Intrinsics.checkNotNullExpressionValue(cutoff, "expiredDate");
        realmQuery.e("timestamp", b_2.n(cutoff).h());
        realmQuery.f("level", EventLogType.ERROR.getRaw());
        return realmQuery;
    }
}
