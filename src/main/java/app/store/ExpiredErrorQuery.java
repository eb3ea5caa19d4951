package app.store;

import com.fenlanor.platform.generated.core.EventLogType;
import dates.DateConverter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.RealmQuery;
import java.time.ZonedDateTime;
import kotlin.jvm.internal.Intrinsics;

/**
 * Query block over EventLog entries, keyed on a creation cutoff and on the ERROR type.
 */
public final class ExpiredErrorQuery extends Lambda implements Function1 {
    public final ZonedDateTime expiredDate;
    
    public ExpiredErrorQuery(ZonedDateTime zonedDateTime) {
        super(1);
        this.expiredDate = zonedDateTime;
    }

    @Override
    public Object invoke(Object obj) {
        RealmQuery realmQuery = (RealmQuery) obj;
        Intrinsics.checkNotNullParameter(realmQuery, "it");
        ZonedDateTime expiredDate = this.expiredDate;
        // expiredDate must be non-null. It is converted to a Date for the created field.
        Intrinsics.checkNotNullExpressionValue(expiredDate, "expiredDate");
        realmQuery.e("timestamp", DateConverter.of(expiredDate).toDate());
        // The raw form of ERROR is used because the field named is typeRaw.
        realmQuery.f("type", EventLogType.ERROR.getRaw());
        return realmQuery;
    }
}
