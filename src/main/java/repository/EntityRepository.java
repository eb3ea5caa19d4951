package repository;

import io.realm.Realm;
import io.realm.RealmModel;

import kotlin.jvm.functions.Function1;

/**
 * The same Realm store base, for stores that name their Realm getRealm.
 */
public abstract class EntityRepository extends data.EntityRepository {

    public abstract Realm getRealm();

    @Override
    public Realm openRealm() {
        return getRealm();
    }

    /**
     * The first stored object the filter matches, or null.
     */
    public Object findFirst(Class cls, Function1 filter) {
        Realm realm = getRealm();
        try {
            RealmModel found = (RealmModel) query(realm, cls, filter).d();
            return found == null ? null : realm.copyFromRealm(found);
        } finally {
            realm.close();
        }
    }

    public void write(Function1 block) {
        execute(block);
    }
}
