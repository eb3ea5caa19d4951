// Stand-in for Play-services Tasks' success completion listener (not on the class path): its lock and listener.
package a8;

public final class u_2 {
    public final Object o = new Object();
    public f_2 p;
}
