// Stand-in for firebase-encoders ObjectEncoder (not served).
package ga;

public interface e_2 {
    void a(Object value, Object output) throws java.io.IOException;
}
