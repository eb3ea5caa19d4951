/*
 * Handles clicks on the beacon switch of a BeaconDialog. When the switch is selected, a click
 * stops scanning, clears the beacon rows, hides the panel, stores beacons as disabled with no
 * data, and deselects the switch. When it is not selected and ScanStarter allows a start, the
 * click loads beacons if fine location permission is already granted; otherwise it requests the
 * permission and leaves the switch deselected. Each click ends by calling onPermissionGranted on
 * the dialog's listener, if one is set, whichever branch ran.
 */
package app.dialogs;

import kotlin.collections.CollectionsKt;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import app.debug.DebugSettings;
import app.starter.ScanStarter;
import app.ui.binding.BeaconDialogBinding;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class LocationToggleListener implements View.OnClickListener {
    /**
     * The dialog whose binding, fragment managers and listener holder this reads.
     */
    public final BeaconDialog dialog;

    @Override
    public final void onClick(View view) {
        BeaconDialog dialog = this.dialog;
        KProperty<Object>[] properties = BeaconDialog.delegates;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        BeaconDialogBinding binding = dialog.binding;
        Intrinsics.checkNotNull(binding);
        // The selected state of the switch stands for beacon scanning being on.
        if (binding.btnBeaconSwitch.isSelected()) {
            ScanStarter.INSTANCE.stop();
            binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            binding.layContainer.removeAllViews();
            binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            // The hidden panel also takes no layout space.
            binding.layBeaconContainer.setVisibility(View.GONE);
            DebugSettings settings = DebugSettings.INSTANCE;
            // Stored settings are reset along with the views, so the saved state matches the
            // emptied container.
            DebugSettings.beaconEnabled.setValue(false);
            DebugSettings.beaconData.setValue(CollectionsKt.emptyList());
            binding = dialog.binding;
            Intrinsics.checkNotNull(binding);
            binding.btnBeaconSwitch.setSelected(false);
        } else {
            ScanStarter starter = ScanStarter.INSTANCE;
            FragmentManager parentFragmentManager = dialog.getParentFragmentManager();
            Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
            // If canStart returns false, this branch changes nothing.
            if (starter.canStart(parentFragmentManager)) {
                boolean granted;
                // A result of 0 is PackageManager.PERMISSION_GRANTED.
                if (ContextCompat.checkSelfPermission(dialog.requireActivity(), "android.permission.ACCESS_FINE_LOCATION") == 0) {
                    granted = true;
                } else {
                    // Request code 100 identifies this request when the permission result comes
                    // back to the dialog.
                    dialog.requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 100);
                    granted = false;
                }

                if (granted) {
                    dialog.loadBeacons();
                } else {
                    binding = dialog.binding;
                    Intrinsics.checkNotNull(binding);
                    // Without the permission, the switch is shown as off.
                    binding.btnBeaconSwitch.setSelected(false);
                }
            }
        }

        // The listener is read through delegates[0] and may be null.
        BeaconDialog.ActionListener callback = (BeaconDialog.ActionListener) dialog.listenerHolder.getValue(BeaconDialog.delegates[0]);
        if (callback != null) {
            callback.onPermissionGranted();
        }
    }

    public LocationToggleListener(BeaconDialog dialog) {
        this.dialog = dialog;
    }
}
