/*
 * Builds a chip-entry field: an inflated flexbox row whose last child is an edit text, placed in
 * the value container that the base input field's initViews returns. The edit text begins each
 * entry with one space. Pressing the keyboard's done action turns the text after that space into a
 * closable Chip, inserted just before the edit text. Deleting the space removes the view nearest
 * the edit text and puts the space back. Focus, enabled and error changes become FocusState and
 * FieldTone values for setState and setBorderState, and getChipValues reads the chip texts back
 * from the row.
 */
package com.brabelia.testsdkapp.ui.inputs;

import android.view.Gravity;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.chips.ChipRemoveListener;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.FixedKeyboardEditText;
import com.fenlanor.platform.ui.inputs.BaseInputField;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.chip.Chip;

import databinding.ChipFieldBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.sequences.SequencesKt;

import androidx.core.view.ViewGroupKt;

import nc.AppContextHolder;

import textfield.FieldTone;
import textfield.FocusState;

import wb.k_2;

@SuppressLint("ClickableViewAccessibility")
public final class ChipFieldView extends BaseInputField implements View.OnTouchListener, View.OnFocusChangeListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Holds the inflated row twice, as root and as flexboxLayout, plus the txtChips edit text; it
     * is built once in the constructor.
     */
    public final ChipFieldBinding binding;

    public ChipFieldView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, DEFAULT_STYLE_RES);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent so that the row can be added further down to the base field's
        // value container, with its own layout params.
        View view = layoutInflater.inflate(R.layout.ui_input_chip, null, false);
        int id;
        FlexboxLayout flexboxLayout = (FlexboxLayout)view;
        id = R.id.txtChips;
        FixedKeyboardEditText txtChipsEditText = (FixedKeyboardEditText) ViewBindings.findChildViewById(view, id);
        // A layout without txtChips fails here with a NullPointerException naming the missing id.
        if (txtChipsEditText == null) {
            String name = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        } else {
            binding = new ChipFieldBinding(flexboxLayout, flexboxLayout, txtChipsEditText);
        }

        // Runs before the text watcher is attached, so writing the initial space does not reach
        // afterTextChanged.
        resetInput();
        binding.txtChips.setOnEditorActionListener(this);
        binding.txtChips.setOnFocusChangeListener(this);
        binding.txtChips.addTextChangedListener(this);

        FrameLayout valueContainer = initViews(context, attributeSet, 0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        valueContainer.addView(flexboxLayout, layoutParams);
        updateAppearance();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    /**
     * Acts only when the text becomes empty, which happens when the user deletes the leading
     * space. It removes the view at childCount - 2, the one directly before the trailing edit
     * text. Example: the row [chipA, chipB, edit] has 3 children, so index 1 (chipB) goes; with
     * only [edit] the index is -1 and nothing is removed. resetInput then writes the space back,
     * which calls this method again with length 1, and it stops there.
     */
    @Override
    public void afterTextChanged(Editable edited) {
        if (edited == null || edited.length() == 0) {
            FlexboxLayout viewGroup = binding.flexboxLayout;
            int i = viewGroup.getChildCount() - 2;
            if (i >= 0)
                viewGroup.removeViewAt(i);
            resetInput();
        }
    }

    /**
     * Only IME_ACTION_DONE is handled, and it is always consumed; other actions return false so
     * the default handling applies.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String text = String.valueOf(binding.txtChips.getText());
            // A text of just the space means nothing was typed, so no chip is made.
            if (" ".equals(text))
                return true;
            // Drops the leading space: " work" becomes the chip text "work".
            String value = text.substring(1);
            FlexboxLayout flexboxLayout = binding.flexboxLayout;
            addChip(value, flexboxLayout);
            resetInput();
            return true;
        }
        return false;
    }

    /**
     * Enables or disables only the edit text, colours its text from the application context, and
     * sets the border to NORMAL or DISABLED.
     */
    @Override
    public void setEnabled(boolean enabled) {
        binding.txtChips.setEnabled(enabled);
        FieldTone edtTone;
        if (enabled) {
            FixedKeyboardEditText txtChipsEditText = binding.txtChips;
            Context context = AppContextHolder.applicationContext;
            txtChipsEditText.setTextColor(context.getColor(R.color.ds_basePrimary));
            edtTone = FieldTone.NORMAL;
        } else {
            FixedKeyboardEditText txtChipsEditText = binding.txtChips;
            Context context = AppContextHolder.applicationContext;
            txtChipsEditText.setTextColor(context.getColor(R.color.ds_baseTertiary));
            edtTone = FieldTone.DISABLED;
        }

        setBorderState(edtTone);
    }

    /**
     * Reports the edit text's state, to match setEnabled, which does not call the superclass.
     */
    @Override
    public boolean isEnabled() {
        return binding.txtChips.isEnabled();
    }

    /**
     * State is NORMAL only when the given text is empty and the row holds a single child (the edit
     * text, with no chips); anything else counts as FOCUSED. The border tone is then reset from
     * isEnabled, which clears an ERROR or ACCENT tone.
     */
    public final void updateState(EditText edtIn) {
        CharSequence text = edtIn.getText();
        if ((text == null || text.length() == 0) && binding.flexboxLayout.getChildCount() == 1)
            setState(FocusState.NORMAL);
        else
            setState(FocusState.FOCUSED);
        setBorderState(isEnabled() ? FieldTone.NORMAL : FieldTone.DISABLED);
    }

    /**
     * Clearing the error recomputes both state and border through updateState rather than picking
     * a tone directly.
     */
    public final void setError(boolean error) {
        if (error)
            setBorderState(FieldTone.ERROR);
        else {
            FixedKeyboardEditText txtChipsEditText = binding.txtChips;
            updateState(txtChipsEditText);
        }
    }

    /**
     * Gaining focus always shows the ACCENT border; losing it falls back to updateState.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setState(FocusState.FOCUSED);
            setBorderState(FieldTone.ACCENT);
        } else {
            FixedKeyboardEditText txtChipsEditText = binding.txtChips;
            updateState(txtChipsEditText);
        }
    }

    /**
     * Keeps only Chip children, so the edit text is skipped and each entry is a chip's displayed
     * text; a row without chips gives an empty list.
     */
    public final List<String> getChipValues() {
        List<String> chips = new ArrayList<>();
        FlexboxLayout flexboxLayout = binding.flexboxLayout;
        for (View view : k_2.f0(SequencesKt.toList(ViewGroupKt.getChildren(flexboxLayout)))) {
            if (view instanceof Chip) {
                Chip chip = (Chip)view;
                chips.add(chip.getText().toString());
            }
        }

        return chips;
    }

    // Keeps a leading space in the input so that deleting it removes the last chip.
    public final void resetInput() {
        binding.txtChips.setText(" ");
        FixedKeyboardEditText txtChipsEditText = binding.txtChips;
        EditText selected = txtChipsEditText;
        Editable editable = binding.txtChips.getText();
        int len;
        len = editable != null ? editable.toString().length() : 0;
        // Moves the cursor to the end, after the space, so typed characters follow the space
        // rather than precede it.
        selected.setSelection(len);
    }

    public final void addChip(String str, FlexboxLayout l) {
        Chip chip = new Chip(getContext(), null);
        chip.setText(str);
        chip.setCloseIconVisible(true);
        chip.setClickable(true);
        chip.setCheckable(false);


        // Inserting at childCount - 1 keeps the edit text as the last child, which the childCount
        // - 2 removal in afterTextChanged relies on.
        l.addView(chip, l.getChildCount() - 1);

        chip.setOnCloseIconClickListener(new ChipRemoveListener(l, chip));
    }


    /**
     * Registers this view as the focus listener of any touched EditText and returns false, so the
     * touch still reaches the view's normal handling.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view instanceof EditText) {
            EditText txt = (EditText) view;
            txt.setOnFocusChangeListener(this);
        }
        return false;
    }

    public static final int DEFAULT_STYLE_RES = 0;
}
