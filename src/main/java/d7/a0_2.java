/*
 * Runnable whose int kind selects the action. Kind 1 runs a step on o and p, and every other value
 * passes an exception from o to the listener held by p.
 */
package d7;

import java.util.Objects;

import r7.j4_2;

import w7.u4_2;

public final class a0_2 implements Runnable {
    public final int n;
    public final Object p, o;

    public a0_2(Object target, Object argument, int kind) {
        this.n = kind;
        this.p = target;
        this.o = argument;
    }

    public final void run() {
        switch (n) {
            default:
                {
                    // Holding the monitor of p's o field keeps the null check and the listener
                    // call together for any code that locks the same object.
                    synchronized (((a8.t_2) p).o) {
                        a8.e_2 listener = ((a8.t_2) p).p;
                        if ((listener) != null) {
                            Exception exception = ((a8.i_2) o).g();
                            Objects.requireNonNull(exception, "null reference");
                            listener.d(exception);
                        }
                    }
                    break;
                }
            case 1:
                {
                    ((u4_2) o).c();
                    // When j4_2.n() is true, this same runnable is passed to r() on o's a() result
                    // instead of doing the work here.
                    if (j4_2.n()) {
                        ((u4_2) o).a().r(this);
                    } else {
                        // Reads and clears p's c field, and b() runs only when c was non-zero: c=7
                        // becomes 0 and b() runs, while c=0 does nothing.
                        boolean wasScheduled = ((w7.l_2) p).c != 0L;

                        ((w7.l_2) p).c = 0L;
                        if (wasScheduled) {
                            ((w7.l_2) p).b();
                        }
                    }
                    break;
                }
        }
    }
}
