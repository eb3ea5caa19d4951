// Stand-in for Play-services Tasks' OnFailureListener (not on the class path).
package a8;

public interface e_2 {
    void d(Exception exception);
}
