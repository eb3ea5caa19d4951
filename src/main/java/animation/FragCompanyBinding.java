package animation;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.testsdkapp.fragments.views.TitleBar;

/** Views of frag_company. */
public final class FragCompanyBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TitleBar titleBar;

    /** The last argument is the layout kind of the shared binding (2 = company screen). */
    public FragCompanyBinding(ConstraintLayout root, RecyclerView recyclerView, TitleBar titleBar, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
