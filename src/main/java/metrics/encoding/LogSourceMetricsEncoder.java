/*
 * Writes a p6.d_2 value through a ga.f_2 context as two fields, logSource from field a and then
 * logEventDropped from field b, both through the context's f method. Both descriptors are created
 * once in the static initialiser.
 */
package metrics.encoding;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import app.survey.dialog.SurveyUtils;

public final class LogSourceMetricsEncoder implements ga.e_2 {
    public static final LogSourceMetricsEncoder instance = new LogSourceMetricsEncoder();
    public static final ga.d_2 logEventDroppedDescriptor;
    public static final ga.d_2 logSourceDescriptor;

    @Override
    public void a(Object value, Object output) throws IOException {
        p6.d_2 logSourceMetrics = (p6.d_2) value;
        ga.f_2 objectEncoderContext = (ga.f_2) output;
        objectEncoderContext.f(logSourceDescriptor, logSourceMetrics.a);
        objectEncoderContext.f(logEventDroppedDescriptor, logSourceMetrics.b);
    }

    static {
        // logSource is given annotation number 1 and logEventDropped number 2, both with the
        // DEFAULT integer encoding, each in an unmodifiable single-entry map keyed by annotation
        // type.
        ja.d_2.a_2 intEncoding = ja.d_2.a_2.DEFAULT;
        Annotation logSourceAnnotation = new ja.a_2(1, intEncoding);
        HashMap logSourceProperties = new HashMap<>();
        logSourceProperties.put(logSourceAnnotation.annotationType(), logSourceAnnotation);
        logSourceDescriptor = new ga.d_2("logSource", SurveyUtils.unmodifiableCopy(logSourceProperties), null);
        Annotation logEventDroppedAnnotation = new ja.a_2(2, intEncoding);
        HashMap logEventDroppedProperties = new HashMap<>();
        logEventDroppedProperties.put(logEventDroppedAnnotation.annotationType(), logEventDroppedAnnotation);
        logEventDroppedDescriptor = new ga.d_2("logEventDropped", SurveyUtils.unmodifiableCopy(logEventDroppedProperties), null);
    }
}
