/*
 * Handles the choice made in an image-source dialog owned by a TriggerService. Item 0 starts the
 * service's camera-permission launcher, item 1 starts its single-media picker limited to images,
 * and any other index only closes the dialog. Both launchers are fields the service must set
 * before the dialog can be clicked; an unset launcher throws, so the dialog is not dismissed.
 */
package app.trigger2;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResultLauncher;

import com.brabelia.testsdkapp.core.services.TriggerService;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSourceClickListener implements DialogInterface.OnClickListener {
    public final TriggerService service;

    public ImageSourceClickListener(TriggerService value) {
        this.service = value;
    }

    @Override
    public final void onClick(DialogInterface dialog, int index) {
        TriggerService triggerService = this.service;
        Intrinsics.checkNotNullParameter(triggerService, "this$0");
        if (index != 0) {
            if (index == 1) {
                ActivityResultLauncher<String> mediaLauncher = triggerService.loadSingleMediaLauncher;
                if (mediaLauncher != null) {
                    mediaLauncher.launch("image/*", null);
                } else {
                    Intrinsics.throwUninitializedProperty("loadSingleMediaLauncher");
                    throw null;
                }
            }
        } else {
            ActivityResultLauncher cameraLauncher = triggerService.cameraResultLauncher;
            if (cameraLauncher != null) {
                // This asks for the CAMERA permission rather than opening a camera; the launcher's
                // own callback decides what follows a grant.
                cameraLauncher.launch(new String[]{"android.permission.CAMERA"}, null);
            } else {
                Intrinsics.throwUninitializedProperty("cameraResultLauncher");
                throw null;
            }
        }
        // Reached after a launcher has started, or straight away for an index other than 0 or 1.
        dialog.dismiss();
    }
}
