/*
 * Writes the result of an o_2 value's a() through a ga.f_2 context under one clientMetrics
 * descriptor, which ga.d_2.a builds from the name alone.
 */
package metrics.encoding;

import java.io.IOException;

import metrics.encoding.o_2;

public final class ClientMetricsHolderEncoder implements ga.e_2 {
    public static final ClientMetricsHolderEncoder instance = new ClientMetricsHolderEncoder();
    public static final ga.d_2 clientMetricsDescriptor = ga.d_2.a("clientMetrics");

    @Override
    public void a(Object value, Object output) throws IOException {
        ((ga.f_2) output).f(clientMetricsDescriptor, ((o_2) value).a());
    }
}
