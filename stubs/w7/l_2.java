// Stand-in for Play-services measurement's delayed runnable (not on the class path): c is its scheduled time, b() runs it.
package w7;

public abstract class l_2 {
    public volatile long c;

    public abstract void b();
}
