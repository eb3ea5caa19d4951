/*
 * A centred vertical layout with a hint text above an action button. setListener wires a click on
 * the button to the ActionListener; the view itself starts nothing.
 */
package com.brabelia.testsdkapp.fragments.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelia.testsdkapp.R;

/**
 * Shown while no program is stored: a hint and a button that downloads the demo program.
 */
public final class OnboardingPlaceholderView extends LinearLayout {
    public interface ActionListener {
        void onOnboardingActionClicked();
    }

    public final Button btnAction;

    public OnboardingPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView hint = new TextView(context);
        hint.setText(R.string.onboarding_hint);
        hint.setGravity(Gravity.CENTER);
        addView(hint);
        btnAction = new Button(context);
        // A fixed resource id lets the button be found with findViewById, since it is created in
        // code rather than inflated.
        btnAction.setId(R.id.placeholder_btnAction);
        btnAction.setText(R.string.onboarding_action);
        addView(btnAction);
    }

    public void setListener(ActionListener listener) {
        // Passing null removes the click handler, and the button stays visible but does nothing.
        btnAction.setOnClickListener(listener != null ? v -> listener.onOnboardingActionClicked() : null);
    }
}
