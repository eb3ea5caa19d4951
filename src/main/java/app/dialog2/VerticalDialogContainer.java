/*
 * Fills the whole parent with a plain coloured vertical layout and, when a listener is set, stacks
 * the listener's header, content and footer views inside it. resetState does nothing.
 */
package app.dialog2;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brabelia.testsdkapp.R;

public final class VerticalDialogContainer extends BaseDialogContainer {
    public VerticalDialogContainer(Context context) {
        super(context);
    }

    @Override
    public void populateLayout(FrameLayout layout) {
        LinearLayout.LayoutParams layoutParams;
        LinearLayout.LayoutParams layoutParams2;
        // Header, content and footer stack top to bottom.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.ds_background);
        // The layout is added to the parent before the listener check, so with no listener the
        // screen shows only the background.
        layout.addView(this, new FrameLayout.LayoutParams(-1, -1));
        BaseDialogContainer.DialogContainerListener listener = getListener();
        if (listener == null) {
            return;
        }
        setHeaderView(listener.createHeaderView());
        addView(getHeaderView(), new LinearLayout.LayoutParams(-1, -2));
        setContentView(listener.createContentView());
        layoutParams = new LinearLayout.LayoutParams(-1, -1);
        // Weight 1 lets the content take the height left after the wrap-content header and footer.
        layoutParams.weight = 1.0f;
        addView(getContentView(), layoutParams);
        setFooterView(listener.createFooterView());
        layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        addView(getFooterView(), layoutParams2);
    }

    @Override
    public void resetState() {
    }
}
