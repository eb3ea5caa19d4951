// Stand-in for dagger.Lazy (obfuscated name; dagger is not on the class path): a value computed on first get().
package n6;

public interface a_2<T> {
    T get();
}
