/*
 * Writes a p6.a_2 value as four fields through a ga.f_2 encoder context, in the order window,
 * logSourceMetrics, globalMetrics and appNamespace, each through the context's f method. The four
 * descriptors are created once in the static initialiser. Each descriptor carries a ja.a_2
 * annotation numbered 1 to 4 with the DEFAULT integer encoding, held in a single-entry map keyed
 * by annotation type and passed through SurveyUtils.unmodifiableCopy.
 */
package metrics.encoding;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import app.survey.dialog.SurveyUtils;

public final class ClientMetricsEncoder implements ga.e_2 {
    public static final ClientMetricsEncoder instance = new ClientMetricsEncoder();
    public static final ga.d_2 appNamespaceDescriptor;
    public static final ga.d_2 globalMetricsDescriptor;
    public static final ga.d_2 logSourceMetricsDescriptor;
    public static final ga.d_2 windowDescriptor;

    @Override
    public void a(Object value, Object output) throws IOException {
        p6.a_2 clientMetrics = (p6.a_2) value;
        ga.f_2 objectEncoderContext = (ga.f_2) output;
        // Fields a to d go to window, logSourceMetrics, globalMetrics and appNamespace; reordering
        // these calls changes the order the context sees, but each value keeps its own descriptor.
        objectEncoderContext.f(windowDescriptor, clientMetrics.a);
        objectEncoderContext.f(logSourceMetricsDescriptor, clientMetrics.b);
        objectEncoderContext.f(globalMetricsDescriptor, clientMetrics.c);
        objectEncoderContext.f(appNamespaceDescriptor, clientMetrics.d);
    }

    static {
        // All four annotations share this one encoding value and differ only in their number, from
        // 1 for window to 4 for appNamespace.
        ja.d_2.a_2 intEncoding = ja.d_2.a_2.DEFAULT;
        Annotation windowAnnotation = new ja.a_2(1, intEncoding);
        HashMap windowProperties = new HashMap<>();
        windowProperties.put(windowAnnotation.annotationType(), windowAnnotation);
        windowDescriptor = new ga.d_2("window", SurveyUtils.unmodifiableCopy(windowProperties), null);
        Annotation logSourceMetricsAnnotation = new ja.a_2(2, intEncoding);
        HashMap logSourceMetricsProperties = new HashMap<>();
        logSourceMetricsProperties.put(logSourceMetricsAnnotation.annotationType(), logSourceMetricsAnnotation);
        logSourceMetricsDescriptor = new ga.d_2("logSourceMetrics", SurveyUtils.unmodifiableCopy(logSourceMetricsProperties), null);
        Annotation globalMetricsAnnotation = new ja.a_2(3, intEncoding);
        HashMap globalMetricsProperties = new HashMap<>();
        globalMetricsProperties.put(globalMetricsAnnotation.annotationType(), globalMetricsAnnotation);
        globalMetricsDescriptor = new ga.d_2("globalMetrics", SurveyUtils.unmodifiableCopy(globalMetricsProperties), null);
        Annotation appNamespaceAnnotation = new ja.a_2(4, intEncoding);
        HashMap appNamespaceProperties = new HashMap<>();
        appNamespaceProperties.put(appNamespaceAnnotation.annotationType(), appNamespaceAnnotation);
        appNamespaceDescriptor = new ga.d_2("appNamespace", SurveyUtils.unmodifiableCopy(appNamespaceProperties), null);
    }
}
