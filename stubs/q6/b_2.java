// Stand-in for datatransport's DefaultScheduler (not served): its logger f, backend registry c and executor e.
package q6;

public abstract class b_2 {
    public static java.util.logging.Logger f;
    public java.util.Map<String, app.backend.n_2> c;
    public Executor e;

    public interface Executor { void b(Runnable r); }
}
