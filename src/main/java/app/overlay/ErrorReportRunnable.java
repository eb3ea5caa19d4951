/*
 * Carries up to four argument objects and an integer kind, so one Runnable can perform either of
 * two deferred actions. Kind 0 shows a survey error on an overlay: it copies the value map, takes
 * a message from the page text or from a fallback string resource, and passes both with the
 * exception to the overlay's controller. It then schedules a QuitRunnable three seconds later. Any
 * other kind looks up a transport backend by the context's key, hands the backend's version of the
 * event to the scheduler, and reports null, an IllegalArgumentException or the caught exception to
 * the callback.
 */
package app.overlay;

import android.content.Context;

import app.survey.dialog.SurveyContentWrapper;

import com.brabelia.mobilesdk.ui.SurveyPage;
import com.brabelia.mobilesdk.ui.questions.QuestionText;
import com.brabelia.testsdkapp.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import metrics.encoding.m_2;
import metrics.encoding.q_2;

import app.backend.n_2;

import nc.AppContextHolder;

public final class ErrorReportRunnable implements Runnable {
    /**
     * Kind 0 expects Map, OverlayView, SurveyPage and Exception in first to fourth; other kinds
     * expect q6.b_2, q_2, i6.h_2 and m_2 in that order.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ErrorReportRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Stays null on the success path, so the callback receives null once the event has been
        // handed to the scheduler.
        IllegalArgumentException error = null;
        // kind selects which of the bundled actions runs.
        switch (kind) {
            case 0:
                {
                    Map values = (Map) this.first;
                    OverlayView overlayView = (OverlayView) this.second;
                    SurveyPage page = (SurveyPage) this.third;
                    Exception exception = (Exception) this.fourth;
                    // The LinkedHashMap copy keeps the source map's iteration order, and later
                    // changes to the caller's map do not reach the controller.
                    Map map = new LinkedHashMap<>();
                    for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                    SurveyContentWrapper controller = overlayView.controller;
                    QuestionText text = page.getText();
                    String message;
                    // The assignment inside the condition leaves message holding the page text
                    // only when both the text and its value are non-null; otherwise the generic
                    // error string is used.
                    if (text == null || (message = text.get()) == null) {
                        Context applicationContext = AppContextHolder.applicationContext;
                        message = applicationContext.getResources().getString(R.string.error_something_went_wrong);
                    }
                    controller.showError(message, map, exception);
                    // After 3000 ms the QuitRunnable notifies the overlay's OnActionListener, if
                    // one is set.
                    overlayView.postDelayed(new QuitRunnable(overlayView), 3000L);
                    return;
                }
            default:
                {
                    q6.b_2 scheduler = (q6.b_2) this.first;
                    q_2 transportContext = (q_2) this.second;
                    i6.h_2 callback = (i6.h_2) this.third;
                    m_2 event = (m_2) this.fourth;
                    // Reading the logger makes sure the scheduler class is initialised.
                    Logger logger = q6.b_2.f;
                    try {
                        n_2 backend = scheduler.c.get(transportContext.b());
                        // An unregistered backend name is logged, and an IllegalArgumentException
                        // is passed to the callback instead of being thrown.
                        if (backend == null) {
                            String message = String.format("Transport backend '%s' is not registered", transportContext.b());
                            q6.b_2.f.warning(message);
                            error = new IllegalArgumentException(message);
                        } else {
                            // The event returned by backend.b, not the original one, is wrapped in
                            // q6.a_2 and passed to scheduler.e.b.
                            m_2 decoratedEvent = backend.b(event);
                            scheduler.e.b(new q6.a_2(scheduler, transportContext, decoratedEvent));
                        }
                        callback.d(error);
                    } catch (Exception exception) {
                        q6.b_2.f.warning("Error scheduling event " + exception.getMessage());
                        callback.d(exception);
                    }
                    return;
                }
        }
    }
}
