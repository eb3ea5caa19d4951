// Stand-in for Play-services Tasks' failure completion listener (not on the class path): its lock and listener.
package a8;

public final class t_2 {
    public final Object o = new Object();
    public e_2 p;
}
