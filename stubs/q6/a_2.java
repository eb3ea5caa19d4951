// Stand-in for datatransport's scheduling runnable (not served): scheduler, context and event; runs nothing.
package q6;

public final class a_2 implements Runnable {
    public a_2(b_2 scheduler, metrics.encoding.q_2 context, metrics.encoding.m_2 event) { }

    @Override
    public void run() { }
}
