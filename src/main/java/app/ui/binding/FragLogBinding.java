/*
 * Holds the log screen's views for its fragment. The constructor only stores the references it is
 * given, and each field stays fixed afterwards.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.testsdkapp.fragments.views.TitleBar;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;

/** Views of frag_log. */
public final class FragLogBinding {
    public final ConstraintLayout root;
    public final ImageButton btnClear;
    public final ImageButton btnRefresh;
    public final DropdownView drpLogType;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    /**
     * btnClear and btnRefresh share the ImageButton type, so the compiler cannot catch them passed
     * in the wrong order.
     */
    public FragLogBinding(ConstraintLayout root, ImageButton btnClear, ImageButton btnRefresh, DropdownView drpLogType, RecyclerView recyclerView, TitleBar titleBar) {
        this.root = root;
        this.btnClear = btnClear;
        this.btnRefresh = btnRefresh;
        this.drpLogType = drpLogType;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }
}
