// Stand-in for Realm (cannot run on a desktop JVM): in-memory, only what the app calls.
package io.realm.internal;

public final class Table {
    private Table() {
    }

    /** getTableNameForClass */
    public static String k(String className) {
        return "class_" + className;
    }
}
