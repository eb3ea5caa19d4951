// Stand-in for Play-services measurement's service connection (Play services are not on the class path): its service (q), host (n) and s() after a send.
package w7;

import android.content.Context;

public abstract class j6_2 {
    public n2_2 q;
    public Host n;

    public abstract void s();

    public abstract static class Host {
        public Context n;

        public abstract Log d();
    }

    public abstract static class Log {
        public Sink s;
    }

    public interface Sink {
        void a(String message);

        void b(String message, Throwable error);
    }
}
