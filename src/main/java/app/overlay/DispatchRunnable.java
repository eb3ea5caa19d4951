/*
 * Bundles up to two argument objects with an integer kind, so one Runnable class can carry three
 * unrelated deferred actions: applying a content result to an overlay's controller, finishing a
 * scheduler job, or producing a Bitmap and passing on the result or the failure.
 */
package app.overlay;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Bitmap;

import app.survey.dialog.ContentResult;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import ta.r_2;

import a8.j_2;

public final class DispatchRunnable implements Runnable {
    /**
     * Kind 0 applies a ContentResult, 1 finishes a job, and any other value takes the Bitmap path;
     * the casts in run need first and second to match the chosen kind, or a ClassCastException
     * follows.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // kind selects which of the bundled actions runs.
        switch (this.kind) {
            case 0:
                {
                    OverlayView overlayView = (OverlayView) this.first;
                    ContentResult result = (ContentResult) this.second;
                    overlayView.controller.applyContentResult(result);
                    return;
                }
            case 1:
                {
                    JobService service = (JobInfoSchedulerService) this.first;
                    JobParameters parameters = (JobParameters) this.second;
                    // Reading the static field makes sure the service class is initialised.
                    int ignored = JobInfoSchedulerService.n;
                    // Passing false reports the job as done without asking the scheduler to
                    // reschedule it.
                    service.jobFinished(parameters, false);
                    return;
                }
            default:
                {
                    r_2 download = (r_2) this.first;
                    j_2 completion = (j_2) this.second;
                    // An Exception thrown while producing the Bitmap goes to completion.a.n
                    // instead of leaving run; on success the Bitmap goes to completion.a.o.
                    try {
                        Bitmap bitmap = download.b();
                        completion.a.o(bitmap);
                    } catch (Exception exception) {
                        completion.a.n(exception);
                    }
                    return;
                }
        }
    }
}
