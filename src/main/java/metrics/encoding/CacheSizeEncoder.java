/*
 * Writes a p6.e_2 value's two fields through a ga.f_2 encoder context, field a as
 * currentCacheSizeBytes and field b as maxCacheSizeBytes. Each descriptor carries a ja.a_2
 * annotation numbered 1 or 2 with the DEFAULT integer encoding, held in a single-entry map keyed
 * by the annotation's type. Both descriptors are built once, in the static initialiser.
 */
package metrics.encoding;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import app.survey.dialog.SurveyUtils;

public final class CacheSizeEncoder implements ga.e_2 {
    public static final CacheSizeEncoder instance = new CacheSizeEncoder();
    public static final ga.d_2 currentCacheSizeBytesDescriptor;
    public static final ga.d_2 maxCacheSizeBytesDescriptor;

    @Override
    public void a(Object value, Object output) throws IOException {
        p6.e_2 cacheSize = (p6.e_2) value;
        ga.f_2 objectEncoderContext = (ga.f_2) output;
        // Both fields go through the context's b method, as in TimeWindowEncoder, while
        // ClientMetricsEncoder uses f.
        objectEncoderContext.b(currentCacheSizeBytesDescriptor, cacheSize.a);
        objectEncoderContext.b(maxCacheSizeBytesDescriptor, cacheSize.b);
    }

    static {
        ja.d_2.a_2 intEncoding = ja.d_2.a_2.DEFAULT;
        Annotation currentAnnotation = new ja.a_2(1, intEncoding);
        HashMap currentProperties = new HashMap<>();
        // The map holds exactly one entry, keyed by the annotation's type, and is copied through
        // SurveyUtils.unmodifiableCopy before the descriptor receives it.
        currentProperties.put(currentAnnotation.annotationType(), currentAnnotation);
        currentCacheSizeBytesDescriptor = new ga.d_2("currentCacheSizeBytes", SurveyUtils.unmodifiableCopy(currentProperties), null);
        Annotation maxAnnotation = new ja.a_2(2, intEncoding);
        HashMap maxProperties = new HashMap<>();
        maxProperties.put(maxAnnotation.annotationType(), maxAnnotation);
        maxCacheSizeBytesDescriptor = new ga.d_2("maxCacheSizeBytes", SurveyUtils.unmodifiableCopy(maxProperties), null);
    }
}
