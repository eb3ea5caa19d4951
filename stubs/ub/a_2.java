// Stand-in for javax.inject.Provider under its R8 name (dead dagger copies in app/di/internal).
package ub;

public interface a_2<T> {
    T get();
}
