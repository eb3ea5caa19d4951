/*
 * Takes a Realm, filters the EventLog objects through CategoryQuery for the stored category, and
 * calls c and then a on the result. The provider field supplies the query helper; the category int
 * is mapped to its raw attempts value inside CategoryQuery.
 */
package app.store;

import app.event.EventLog;
import kotlin.Unit;
import data.EntityRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.realm.Realm;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DeleteCategoryTransaction extends Lambda implements Function1 {
    public final int category;
    public final CoreRealmProvider provider;

    public DeleteCategoryTransaction(CoreRealmProvider coreRealmProvider, int category) {
        super(1);
        this.provider = coreRealmProvider;
        this.category = category;
    }

    @Override
    public Object invoke(Object obj) {
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        EntityRepository repository = this.provider;
        int category = this.category;
        // A null provider fails here with NullPointerException before any query is built.
        Objects.requireNonNull(repository);
        repository.query(realm, EventLog.class, new CategoryQuery(category)).c().a();
        return Unit.INSTANCE;
    }
}
