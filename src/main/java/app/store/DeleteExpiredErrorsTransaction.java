/*
 * Takes a Realm and selects the EventLog entries that ExpiredErrorQuery matches for a cutoff three
 * days before now, then calls c and a on that result. The provider field supplies the query
 * helper.
 */
package app.store;

import app.event.EventLog;
import kotlin.Unit;
import data.EntityRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import java.time.ZonedDateTime;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteExpiredErrorsTransaction extends Lambda implements Function1 {
    public final CoreRealmProvider provider;

    public DeleteExpiredErrorsTransaction(CoreRealmProvider coreRealmProvider) {
        super(1);
        this.provider = coreRealmProvider;
    }
    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        // The cutoff is computed on each call and keeps the local time of day; invoked at noon on
        // the 10th, it is noon on the 7th.
        ZonedDateTime threeDaysAgo = ZonedDateTime.now().minusDays(3);
        EntityRepository repository = this.provider;
        ExpiredErrorQuery expiredErrorQuery = new ExpiredErrorQuery(threeDaysAgo);
        Objects.requireNonNull(repository);
        repository
                .query(realm, EventLog.class, expiredErrorQuery)
                .c()
                .a();
        return Unit.INSTANCE;
    }
}
