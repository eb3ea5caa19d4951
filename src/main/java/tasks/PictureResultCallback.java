package tasks;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.activity.result.ActivityResultCallback;

import com.brabelia.testsdkapp.core.services.TriggerService;

/**
 * Answers the web survey's file chooser with the photo just taken, or with null when none was taken.
 */
public final class PictureResultCallback implements ActivityResultCallback<Boolean> {
    public final TriggerService service;

    public PictureResultCallback(TriggerService service) {
        this.service = service;
    }

    @Override
    public void onActivityResult(Boolean taken) {
        ValueCallback<Uri[]> callback = service.fileCallback;
        if (callback != null) {
            callback.onReceiveValue(Boolean.TRUE.equals(taken) && service.photoUri != null ? new Uri[]{service.photoUri} : null);
        }
        service.fileCallback = null;
    }
}
