// Stand-in name: javax.inject.Provider (renamed package used by the decompiled code).
package di;

public interface Provider<T> extends javax.inject.Provider<T> {
}
