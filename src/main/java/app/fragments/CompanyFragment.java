/*
 * Lists companies in a RecyclerView under a title bar, and opens an AddCompanyDialog from the
 * title bar action. onCreateView binds the layout's views, and onActivityCreated, which runs after
 * it, wires the title bar listener and an adapter over the view model's companies list. The
 * adapter keeps the list object it was given, so onCompleted's reload followed by
 * notifyDataSetChanged shows new rows only if loadCompanies changes that same list. The binding
 * field is valid only between onCreateView and onDestroyView.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import app.ui.binding.ThreeViewBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.testsdkapp.R;
import com.brabelia.testsdkapp.fragments.views.TitleBar;

import java.util.List;

import animation.FragCompanyBinding;
import app.dialogs.AddCompanyDialog;
import app.ui.BaseViewModelFragment;
import app.ui.model.CompanyCardModel;
import app.ui.model.CompanyViewModel;
import app.util.ViewBinder;

public final class CompanyFragment extends BaseViewModelFragment<CompanyViewModel> implements TitleBar.ActionListener, AddCompanyDialog.ActionListener {
    public FragCompanyBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.titleBar.setListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(new CompanyAdapter(getViewModel().companies));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_company, container, false);
        // missingId is set before each lookup, so if a lookup fails the exception names the first
        // view that is absent from the layout.
        int missingId = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            missingId = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBinder.findChildViewById(view, R.id.titleBar);
            if (titleBar != null) {
                // 2 selects the company screen layout of the shared binding
                binding = new FragCompanyBinding((ConstraintLayout) view, recyclerView, titleBar, 2);
                ConstraintLayout root = binding.getRoot();
                return root;
            }
        }
        // getResourceName gives the full package:type/entry name, so the message shows exactly
        // which view the layout lacks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Class<CompanyViewModel> getViewModelClass() {
        return CompanyViewModel.class;
    }

    @Override
    public void onTitleBarAction() {
        AddCompanyDialog dialog = new AddCompanyDialog();
        // Hands this fragment, an AddCompanyDialog.ActionListener, to the dialog as its listener
        // through the first entry of AddCompanyDialog.delegates, before the dialog is shown.
        dialog.listenerDelegate.setValue(AddCompanyDialog.delegates[0], this);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // The dialog is shown on the child fragment manager, tagged with the dialog's class name.
        dialog.show(childFragmentManager, AddCompanyDialog.class.getName());
    }

    @Override
    public void onCompleted() {
        // Reloads before notifying so the adapter redraws the refreshed data; binding is read
        // unchecked, so the view must still exist when this runs.
        getViewModel().loadCompanies();
        var adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view tree once the view is destroyed; any use of binding before the next
        // onCreateView throws NullPointerException.
        binding = null;
    }

    /**
     * The adapter is declared with a raw type, so onBindViewHolder has to cast the holder it
     * receives.
     */
    public static final class CompanyAdapter extends RecyclerView.Adapter {
        public final List<CompanyCardModel> companies;

        public CompanyAdapter(List<CompanyCardModel> models) {
            companies = models;
        }

        @Override
        public int getItemCount() {
            return companies.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.view_company_entry, viewGroup, false);
            int missingId = R.id.lblCompanyLabel;
            TextView companyLabel = (TextView) ViewBinder.findChildViewById(view, R.id.lblCompanyLabel);
            if (companyLabel != null) {
                missingId = R.id.lblHostLabel;
                TextView hostLabel = (TextView) ViewBinder.findChildViewById(view, R.id.lblHostLabel);
                if (hostLabel != null) {
                    // The inflated root is cast to FrameLayout and becomes firstView; the company
                    // label and host label become secondView and thirdView, which onBindViewHolder
                    // fills.
                    ThreeViewBinding binding = new ThreeViewBinding((FrameLayout) view, companyLabel, hostLabel);
                    return new CompanyViewHolder(binding);
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only creates CompanyViewHolder instances.
            CompanyViewHolder holder = (CompanyViewHolder) viewHolder;

            // Each row shows the company's server name and its host name, read by position from
            // the shared list.
            final CompanyCardModel item = companies.get(position);
            ((TextView) holder.binding.secondView).setText(item.server.getName());
            ((TextView) holder.binding.thirdView).setText(item.hostName);
            item.server.getServerId();
        }
    }

    public static final class CompanyViewHolder extends RecyclerView.ViewHolder {
        public final ThreeViewBinding binding;

        public CompanyViewHolder(@NonNull ThreeViewBinding binding) {
            // The binding's root view becomes the item view that the RecyclerView lays out and
            // recycles.
            super((FrameLayout) binding.firstView);
            this.binding = binding;
        }
    }
}
