/*
 * A click handler that removes one fixed chip from one fixed flexbox container; each chip needs
 * its own instance.
 */
package app.chips;

import android.view.View;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;

public final class ChipRemoveListener implements  View.OnClickListener {

    public final FlexboxLayout chipGroup;
    public final Chip chip;

    public ChipRemoveListener(FlexboxLayout chipGroup, Chip chip) {
        this.chipGroup = chipGroup;
        this.chip = chip;
    }

    @Override
    public final void onClick(View view) {

        chipGroup.removeView(chip);

    }
}
