/*
 * Gives the beacon setup dialog typed access to its views. The constructor stores each reference
 * as passed, and the fields stay fixed afterwards.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenlanor.platform.ui.RadioImageView;

/**
 * The views of dialog_beacon_setup.
 */
public final class BeaconDialogBinding {
    public final ConstraintLayout root;
    public final Button btnAdd;
    public final RadioImageView btnBeaconSwitch;
    public final ConstraintLayout layBeaconContainer;
    public final LinearLayout layContainer;
    public final TextView lblBeaconSwitch;

    /**
     * Both root and layBeaconContainer are ConstraintLayouts, so passing them swapped compiles;
     * keep the root as the first argument.
     */
    public BeaconDialogBinding(ConstraintLayout root, Button btnAdd, RadioImageView btnBeaconSwitch,
                               ConstraintLayout layBeaconContainer, LinearLayout layContainer, TextView lblBeaconSwitch) {
        this.root = root;
        this.btnAdd = btnAdd;
        this.btnBeaconSwitch = btnBeaconSwitch;
        this.layBeaconContainer = layBeaconContainer;
        this.layContainer = layContainer;
        this.lblBeaconSwitch = lblBeaconSwitch;
    }
}
