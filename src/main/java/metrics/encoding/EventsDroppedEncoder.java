/*
 * Writes a p6.c_2 value through a ga.f_2 context: field a as eventsDroppedCount through the
 * context's b method, then field b as reason through f. Both descriptors are built once in the
 * static initialiser, each with a ja.a_2 annotation under the DEFAULT integer encoding, wrapped in
 * a single-entry map keyed by annotation type.
 */
package metrics.encoding;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;

import app.survey.dialog.SurveyUtils;

public final class EventsDroppedEncoder implements ga.e_2 {
    public static final EventsDroppedEncoder instance = new EventsDroppedEncoder();
    public static final ga.d_2 eventsDroppedCountDescriptor;
    public static final ga.d_2 reasonDescriptor;

    @Override
    public void a(Object value, Object output) throws IOException {
        p6.c_2 eventsDropped = (p6.c_2) value;
        ga.f_2 objectEncoderContext = (ga.f_2) output;
        objectEncoderContext.b(eventsDroppedCountDescriptor, eventsDropped.a);
        objectEncoderContext.f(reasonDescriptor, eventsDropped.b);
    }

    static {
        ja.d_2.a_2 intEncoding = ja.d_2.a_2.DEFAULT;
        Annotation countAnnotation = new ja.a_2(1, intEncoding);
        HashMap countProperties = new HashMap<>();
        countProperties.put(countAnnotation.annotationType(), countAnnotation);
        eventsDroppedCountDescriptor = new ga.d_2("eventsDroppedCount", SurveyUtils.unmodifiableCopy(countProperties), null);
        // The reason annotation is numbered 3 rather than 2, so the two numbers here are not
        // consecutive.
        Annotation reasonAnnotation = new ja.a_2(3, intEncoding);
        HashMap reasonProperties = new HashMap<>();
        reasonProperties.put(reasonAnnotation.annotationType(), reasonAnnotation);
        reasonDescriptor = new ga.d_2("reason", SurveyUtils.unmodifiableCopy(reasonProperties), null);
    }
}
