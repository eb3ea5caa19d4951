// Stand-in name: javax.inject.Provider (obfuscated name used by the decompiled code).
package ub;

public interface a_2<T> extends javax.inject.Provider<T> {
}
