// Stand-in for Play-services Tasks' Task (not on the class path): g() gives its exception, h() its result.
package a8;

public abstract class i_2 {
    public abstract Exception g();

    public abstract Object h();
}
