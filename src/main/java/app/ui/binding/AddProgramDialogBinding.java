/*
 * Keeps the dialog's views as final fields so that handlers reach them without lookups. The
 * constructor stores each reference as passed, with no null checks, and nothing changes
 * afterwards.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;

import com.brabelia.testsdkapp.ui.inputs.ChipFieldView;
import com.fenlanor.platform.ui.button.LoadingButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;
import com.fenlanor.platform.ui.inputs.TextFieldView;

/** Views of dialog_program_add. */
public final class AddProgramDialogBinding {
    public final ScrollView root;
    public final Button btnAddCompany;
    public final LoadingButton btnSubmit;
    public final ChipFieldView chipEvents;
    public final DropdownView drpCompany;
    public final TextFieldView txtProgramKey;
    public final TextFieldView txtProgramLabel;

    /**
     * Arguments follow the field order, root first. The two TextFieldView arguments share a type,
     * so passing them swapped would still compile.
     */
    public AddProgramDialogBinding(ScrollView root, Button btnAddCompany, LoadingButton btnSubmit, ChipFieldView chipEvents, DropdownView drpCompany, TextFieldView txtProgramKey, TextFieldView txtProgramLabel) {
        this.root = root;
        this.btnAddCompany = btnAddCompany;
        this.btnSubmit = btnSubmit;
        this.chipEvents = chipEvents;
        this.drpCompany = drpCompany;
        this.txtProgramKey = txtProgramKey;
        this.txtProgramLabel = txtProgramLabel;
    }
}
