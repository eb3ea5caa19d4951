// Stand-in for a Play-services measurement component (not on the class path): c() checks its state, a() gives its scheduler.
package w7;

public interface u4_2 {
    void c();

    Scheduler a();

    interface Scheduler {
        void r(Runnable runnable);
    }
}
