/*
 * Holds view references only: the constructor stores the three views in final public fields, so
 * callers read them directly and cannot swap them afterwards.
 */
package databinding;

import com.fenlanor.platform.ui.FixedKeyboardEditText;
import com.google.android.flexbox.FlexboxLayout;

/**
 * The views of ui_input_chip that ChipFieldView binds.
 */
public final class ChipFieldBinding {
    public final FlexboxLayout root;
    public final FlexboxLayout flexboxLayout;
    public final FixedKeyboardEditText txtChips;

    public ChipFieldBinding(FlexboxLayout root, FlexboxLayout flexboxLayout, FixedKeyboardEditText txtChips) {
        this.root = root;
        this.flexboxLayout = flexboxLayout;
        this.txtChips = txtChips;
    }
}
