/*
 * Writes a p6.b_2 value's only field, a, through a ga.f_2 context under the storageMetrics
 * descriptor, whose ja.a_2 annotation is numbered 1 with the DEFAULT integer encoding.
 */
package metrics.encoding;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import app.survey.dialog.SurveyUtils;

public final class StorageMetricsEncoder implements ga.e_2 {
    public static final StorageMetricsEncoder instance = new StorageMetricsEncoder();
    public static final ga.d_2 storageMetricsDescriptor;

    @Override
    public void a(Object value, Object output) throws IOException {
        ((ga.f_2) output).f(storageMetricsDescriptor, ((p6.b_2) value).a);
    }

    static {
        ja.d_2.a_2 intEncoding = ja.d_2.a_2.DEFAULT;
        Annotation annotation = new ja.a_2(1, intEncoding);
        HashMap properties = new HashMap<>();
        properties.put(annotation.annotationType(), annotation);
        // The descriptor is built once, when the class initialises, and every call of a reuses it.
        storageMetricsDescriptor = new ga.d_2("storageMetrics", SurveyUtils.unmodifiableCopy(properties), null);
    }
}
