// Stand-in for a Play-services measurement task (Play services are not on the class path): its service, whose store answers a query for the app id.
package w7;

public final class m5_2 {
    public Service n;

    public abstract static class Service {
        public Store t;

        public abstract Config q();
    }

    public interface Store {
        Object q(Object appId, Object flag);
    }

    public interface Config {
        Object m();
    }
}
