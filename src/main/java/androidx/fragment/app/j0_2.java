package androidx.fragment.app;

// R8-merged holder of three views: a root and two children (company row binding, image button parts).
public final class j0_2 {
    public final Object n;
    public final Object o;
    public final Object p;

    public j0_2(Object root, Object first, Object second) {
        this.n = root;
        this.o = first;
        this.p = second;
    }
}
