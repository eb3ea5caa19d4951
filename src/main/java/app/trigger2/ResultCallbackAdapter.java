/*
 * One adapter serves three callback roles, and owner is cast to a different type in each. As an
 * activity-result callback it hands a picked Uri to the TriggerService's pending file callback. As
 * an event block it clears a PendingWork store. As a task continuation it uses type to pick a
 * branch: 2 finishes a crash-report upload, and any other value parses a messaging registration
 * response. The owner passed in must match the role the instance is used in, or the cast throws
 * ClassCastException.
 */
package app.trigger2;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultCallback;

import com.brabelia.testsdkapp.core.services.TriggerService;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import crashlytics.CrashReport;
import crashlytics.ReportSender;
import events.EventSender;
import messaging.RegistrationClient;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import scheduling.PendingWork;
import tasks.Task;
import tasks.TaskContinuation;
import util.Logger;

public final class ResultCallbackAdapter implements ActivityResultCallback, EventSender.Block, TaskContinuation {
    public final int type;
    public final Object owner;

    public ResultCallbackAdapter(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onActivityResult(Object obj) {
        TriggerService service = (TriggerService) owner;
        Uri uri = (Uri) obj;
        KProperty<Object>[] properties = TriggerService.delegatedProperties;
        Intrinsics.checkNotNullParameter(service, "this$0");
        // A null Uri is forwarded as null rather than as an empty array, so the waiting callback
        // still gets an answer.
        if (uri == null) {
            ValueCallback valueCallback = service.fileCallback;
            if (valueCallback != null) {
                valueCallback.onReceiveValue(null);
            }
        } else {
            ValueCallback valueCallback2 = service.fileCallback;
            if (valueCallback2 != null) {
                valueCallback2.onReceiveValue(new Uri[]{uri});
            }
        }
        // Clearing the field makes each callback one-shot; a later result with no new callback set
        // is dropped by the null checks.
        service.fileCallback = null;
    }

    @Override
    public Object clearPending() {
        ((PendingWork) this.owner).store.clear();
        return null;
    }

    @Override
    public Object handleTaskResult(Task task) throws IOException {
        boolean enqueued = false;
        switch (this.type) {
            default:
                // Reads the registration token from the messaging response
                Objects.requireNonNull((RegistrationClient) this.owner);
                Bundle bundle = (Bundle) task.getResultOrThrow(IOException.class);
                // Keys are tried in order: registration_id, then unregistered. The first non-null
                // of these two is returned as the result string.
                if (bundle != null) {
                    String string = bundle.getString("registration_id");
                    if (string == null) {
                        string = bundle.getString("unregistered");
                        if (string == null) {
                            String error = bundle.getString("error");
                            // An error of RST becomes INSTANCE_ID_RESET, and any other error text
                            // becomes the exception message. A bundle with none of the three keys
                            // logs its contents and fails as SERVICE_NOT_AVAILABLE.
                            if ("RST".equals(error)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            }
                            if (error != null) {
                                throw new IOException(error);
                            }
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                    return string;
                }
                // A null bundle fails with the same SERVICE_NOT_AVAILABLE message as a bundle that
                // has no usable keys.
                throw new IOException("SERVICE_NOT_AVAILABLE");
            case 2:
                // Reports whether the crash report was enqueued and removes its file
                Objects.requireNonNull((ReportSender) this.owner);
                // The result is true only when the task succeeded. A report file that cannot be
                // deleted is only logged as a warning and leaves the result true.
                if (task.isSuccessful()) {
                    CrashReport report = (CrashReport) task.getResult();
                    Logger logger = Logger.DEFAULT;
                    StringBuilder message = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
                    message.append(report.getReportId());
                    logger.debug(message.toString());
                    File reportFile = report.getReportFile();
                    if (reportFile.delete()) {
                        StringBuilder deletedMessage = new StringBuilder("Deleted report file: ");
                        deletedMessage.append(reportFile.getPath());
                        logger.debug(deletedMessage.toString());
                    } else {
                        StringBuilder failedMessage = new StringBuilder("Crashlytics could not delete report file: ");
                        failedMessage.append(reportFile.getPath());
                        logger.warn(failedMessage.toString());
                    }
                    enqueued = true;
                } else {
                    Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
                }
                return Boolean.valueOf(enqueued);
        }
    }
}
