/*
 * Writes a p6.f_2 value through a ga.f_2 context as startMs from field a and then endMs from field
 * b, both through the context's b method. Both descriptors are created once in the static
 * initialiser.
 */
package metrics.encoding;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import app.survey.dialog.SurveyUtils;

public final class TimeWindowEncoder implements ga.e_2 {
    public static final TimeWindowEncoder instance = new TimeWindowEncoder();
    public static final ga.d_2 endMsDescriptor;
    public static final ga.d_2 startMsDescriptor;

    @Override
    public void a(Object value, Object output) throws IOException {
        p6.f_2 timeWindow = (p6.f_2) value;
        ga.f_2 objectEncoderContext = (ga.f_2) output;
        objectEncoderContext.b(startMsDescriptor, timeWindow.a);
        objectEncoderContext.b(endMsDescriptor, timeWindow.b);
    }

    static {
        ja.d_2.a_2 intEncoding = ja.d_2.a_2.DEFAULT;
        // startMs is given annotation number 1 and endMs number 2, both with the DEFAULT integer
        // encoding, each in an unmodifiable single-entry map keyed by annotation type.
        Annotation startAnnotation = new ja.a_2(1, intEncoding);
        HashMap startProperties = new HashMap<>();
        startProperties.put(startAnnotation.annotationType(), startAnnotation);
        startMsDescriptor = new ga.d_2("startMs", SurveyUtils.unmodifiableCopy(startProperties), null);
        Annotation endAnnotation = new ja.a_2(2, intEncoding);
        HashMap endProperties = new HashMap<>();
        endProperties.put(endAnnotation.annotationType(), endAnnotation);
        endMsDescriptor = new ga.d_2("endMs", SurveyUtils.unmodifiableCopy(endProperties), null);
    }
}
