/*
 * Holds every view of one program entry so that a row can be filled and wired through field
 * access. The constructor stores the fifteen references as passed, without checks, and none of
 * them change afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlanor.platform.ui.button.ImageButton;

/** Views of view_program_entry. */
public final class ViewProgramEntryBinding {
    public final FrameLayout root;
    public final ImageButton btnCustomData;
    public final ImageButton btnDelete;
    public final ImageButton btnEdit;
    public final ImageButton btnSync;
    /**
     * divider is typed as a plain View, the only field whose class says nothing about its role.
     */
    public final View divider;
    public final LinearLayout eventTitleContainer;
    public final LinearLayout layEvents;
    public final TextView lblCompanyLabel;
    public final TextView lblCustomDataIndicator;
    public final TextView lblEventTitle;
    public final TextView lblProgramKey;
    public final TextView lblProgramLabel;
    public final TextView lblScenarioCount;
    public final TextView lblUpdated;

    /**
     * Order matters more than the types show: four ImageButtons, two LinearLayouts and seven
     * TextViews sit next to others of the same type. Swapping, say, lblProgramKey and
     * lblProgramLabel compiles, and each text then shows in the other's place.
     */
    public ViewProgramEntryBinding(FrameLayout root, ImageButton btnCustomData, ImageButton btnDelete, ImageButton btnEdit, ImageButton btnSync,
                                   View divider, LinearLayout eventTitleContainer, LinearLayout layEvents, TextView lblCompanyLabel,
                                   TextView lblCustomDataIndicator, TextView lblEventTitle, TextView lblProgramKey, TextView lblProgramLabel,
                                   TextView lblScenarioCount, TextView lblUpdated) {
        this.root = root;
        this.btnCustomData = btnCustomData;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
        this.btnSync = btnSync;
        this.divider = divider;
        this.eventTitleContainer = eventTitleContainer;
        this.layEvents = layEvents;
        this.lblCompanyLabel = lblCompanyLabel;
        this.lblCustomDataIndicator = lblCustomDataIndicator;
        this.lblEventTitle = lblEventTitle;
        this.lblProgramKey = lblProgramKey;
        this.lblProgramLabel = lblProgramLabel;
        this.lblScenarioCount = lblScenarioCount;
        this.lblUpdated = lblUpdated;
    }
}
