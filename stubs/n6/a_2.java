// Stand-in for dagger.Lazy under its R8 name (dead dagger copies in app/di/internal).
package n6;

public interface a_2<T> {
    T get();
}
