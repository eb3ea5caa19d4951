/*
 * Holds the program screen's views for its fragment. The constructor stores each of the five
 * references as passed, with no checks, and none of them changes afterwards.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brabelia.testsdkapp.fragments.views.OnboardingPlaceholderView;
import com.brabelia.testsdkapp.fragments.views.TitleBar;

/** Views of frag_program. */
public final class FragmentProgramBinding {
    public final ConstraintLayout root;
    public final OnboardingPlaceholderView placeholderView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeView;
    public final TitleBar titleBar;

    /**
     * Each argument has its own type here, so a call with the arguments out of order fails to
     * compile instead of binding the wrong view.
     */
    public FragmentProgramBinding(ConstraintLayout root, OnboardingPlaceholderView placeholderView, RecyclerView recyclerView, SwipeRefreshLayout swipeView, TitleBar titleBar) {
        this.root = root;
        this.placeholderView = placeholderView;
        this.recyclerView = recyclerView;
        this.swipeView = swipeView;
        this.titleBar = titleBar;
    }
}
