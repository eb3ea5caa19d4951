package data;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Base of the Realm stores. Each call opens the store's Realm with openRealm and closes it when
 * done; a block run in a transaction is committed only when it returns normally.
 */
public abstract class EntityRepository {

    public abstract Realm openRealm();

    /**
     * The filter gets the realm's query for cls and returns it, with its conditions added.
     */
    public RealmQuery query(Realm realm, Class cls, Function1 filter) {
        return (RealmQuery) filter.invoke(realm.where(cls));
    }

    public ArrayList query(Class cls, Function1 filter) {
        Realm realm = openRealm();
        try {
            return new ArrayList(realm.copyFromRealm(query(realm, cls, filter).c()));
        } finally {
            realm.close();
        }
    }

    public void execute(Function1 block) {
        Realm realm = openRealm();
        try {
            realm.beginTransaction();
            block.invoke(realm);
            realm.commitTransaction();
        } finally {
            // Closing an uncommitted transaction rolls it back.
            realm.close();
        }
    }

    public void runInTransaction(Function1 block) {
        execute(block);
    }

    public void runTransaction(Function1 block) {
        execute(block);
    }
}
