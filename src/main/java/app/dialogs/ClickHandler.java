/*
 * A single click listener that picks its behaviour from kind and casts target to match. With 0 it
 * adds an empty row to a BeaconDialog. With 1 it forwards the click to an ImageButton's listener.
 * Any other value toggles whether a TextFieldView shows its text in plain form or masked, swaps
 * the eye icon to match, and keeps the text selection in place. A target whose type does not match
 * its kind makes the cast throw ClassCastException.
 */
package app.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import nc.AppContextHolder;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 means BeaconDialog, 1 means ImageButton, and any other
     * value means TextFieldView.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Adds a beacon row with three empty strings and true.
            case 0 -> { BeaconDialog dialog = (BeaconDialog) target; KProperty<Object>[] x = BeaconDialog.delegates; Intrinsics.checkNotNullParameter(dialog, "this$0"); dialog.addBeaconRow("", "", "", true); return; }
            // If the button has no listener, the click is dropped.
            case 1 -> { ImageButton button = (ImageButton) target; Intrinsics.checkNotNullParameter(button, "this$0"); ImageButton.ActionListener listener = button.getListener(); if (listener != null) listener.onActionClick(button); return; }
            default -> {
                TextFieldView field = (TextFieldView) target;
                // The selection is saved before the transformation method changes and restored
                // afterwards, so the cursor stays where the user left it.
                int selectionStart = field.textField.getSelectionStart();
                int selectionEnd = field.textField.getSelectionEnd();
                // dirty true means the text is shown plain, so this branch masks it and shows the
                // visibility-off icon. The else branch unmasks the text and shows the visibility
                // icon.
                if (field.dirty) {
                    ImageView icon = field.visibilityIcon;
                    Context resourcesContext = AppContextHolder.applicationContext;
                    // AppContextHolder.applicationContext must be set before this runs. If it is
                    // still null, an UninitializedPropertyAccessException is thrown.
                    if (resourcesContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    Resources resources = resourcesContext.getResources();
                    Context themeContext = AppContextHolder.applicationContext;
                    if (themeContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    Resources.Theme theme = themeContext.getTheme();
                    ThreadLocal<TypedValue> typedValues = c0.g_2.a;
                    Drawable drawable = resources.getDrawable(R.drawable.ic_baseline_visibility_off_24, theme);
                    Intrinsics.checkNotNull(drawable);
                    icon.setImageDrawable(drawable);
                    // The password transformation hides the characters without changing the stored
                    // text.
                    field.textField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ImageView icon = field.visibilityIcon;
                    Context resourcesContext = AppContextHolder.applicationContext;
                    if (resourcesContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    Resources resources = resourcesContext.getResources();
                    Context themeContext = AppContextHolder.applicationContext;
                    if (themeContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    Resources.Theme theme = themeContext.getTheme();
                    ThreadLocal<TypedValue> typedValues = c0.g_2.a;
                    Drawable drawable = resources.getDrawable(R.drawable.ic_baseline_visibility_24, theme);
                    Intrinsics.checkNotNull(drawable);
                    icon.setImageDrawable(drawable);
                    // A null transformation shows the text as typed.
                    field.textField.setTransformationMethod(null);
                }
                field.textField.setSelection(selectionStart, selectionEnd);
                // Flips the flag so the next click takes the other branch. For example, starting
                // from false, the first click shows the text and sets true, and the second click
                // masks it again.
                field.dirty = !field.dirty;
                return;
            }
        }
    }
}
