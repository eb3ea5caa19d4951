/*
 * Checks under Robolectric how the dialog containers fill a root FrameLayout. One case uses a
 * CardDialogContainer with end alignment and small size and a listener; the other uses a
 * VerticalDialogContainer with none. The Parts listener builds each header, content and footer
 * view on request and keeps it, so the test can compare the container's children with the exact
 * instances it handed out.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogContainerTest {

    static final class Parts implements BaseDialogContainer.DialogContainerListener {
        final Context context;
        FrameLayout header, content, footer;

        Parts(Context context) { this.context = context; }

        /**
         * Dismiss requests are ignored; neither test asks for one.
         */
        @Override public void onDismissRequested() { }
        @Override public ViewGroup createHeaderView() { return header = new FrameLayout(context); }
        @Override public ViewGroup createContentView() { return content = new FrameLayout(context); }
        @Override public ViewGroup createFooterView() { return footer = new FrameLayout(context); }
    }

    @Test
    public void cardStacksHeaderContentFooterAtItsSizeAndAlignment() {
        Context context = RuntimeEnvironment.getApplication();
        AppContextHolder.applicationContext = context;
        FrameLayout root = new FrameLayout(context);
        Parts parts = new Parts(context);
        // alignment 3 = end, size 1 = small, margin defaulted (mask 8)
        CardDialogContainer card = new CardDialogContainer(context, 3, 1, false, 8);
        // The listener is set before populateLayout; the second test shows that without one no
        // parts are added.
        card.setListener(parts);
        card.populateLayout(root);

        // populateLayout adds the container itself as the root's first child, then the parts in
        // header, content, footer order.
        assertSame(card, root.getChildAt(0));
        assertSame(parts.header, card.getChildAt(0));
        assertSame(parts.content, card.getChildAt(1));
        assertSame(parts.footer, card.getChildAt(2));
        // The params are FrameLayout.LayoutParams because the card was added to a FrameLayout
        // root.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        // The width is compared in whole pixels after the same float-to-int cast of the small
        // width dimension.
        assertEquals((int) context.getResources().getDimension(R.dimen.dim_dialogContainerWidthSmall), params.width);
        // End alignment also centres the card vertically.
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, params.gravity);
        // With the margin defaulted, the top margin comes from dim_dialogContainerMargin.
        assertEquals((int) context.getResources().getDimension(R.dimen.dim_dialogContainerMargin), params.topMargin);
    }

    @Test
    public void verticalWithoutListenerIsAttachedButEmpty() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(context);
        VerticalDialogContainer vertical = new VerticalDialogContainer(context);
        vertical.populateLayout(root);
        assertSame(vertical, root.getChildAt(0));
        // Without a listener populateLayout still attaches the container but creates no header,
        // content or footer.
        assertEquals(0, vertical.getChildCount());
    }
}
