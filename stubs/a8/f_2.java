// Stand-in for Play-services Tasks' OnSuccessListener (not on the class path).
package a8;

public interface f_2 {
    void c(Object result);
}
