/*
 * Shows stored event log entries in a RecyclerView, with a dropdown offering Program and Survey, a
 * refresh button and a clear button. Changing the dropdown writes its position to
 * DebugSettings.selectedLogView and reloads; the dropdown's initial selection and the clear
 * button's target both come from the view model's readStoredNumber. Every reload calls
 * loadPrograms on the view model and then notifyDataSetChanged on the adapter, which keeps the
 * programs list object it was handed in onActivityCreated. Each row shows a status icon, a
 * timestamp and a message built from the entry's tag, details and source.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabelia.testsdkapp.R;
import com.brabelia.testsdkapp.fragments.views.TitleBar;
import com.fenlanor.platform.generated.core.EventLogType;
import com.fenlanor.platform.ui.button.ImageButton;
import com.fenlanor.platform.ui.dropdown.DropdownView;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import java.util.Arrays;
import java.util.List;

import app.debug.DebugSettings;
import app.event.EventLog;
import app.store.CoreRealmProvider;
import app.store.DeleteCategoryTransaction;
import app.ui.BaseViewModelFragment;
import app.ui.binding.CardBinding;
import app.ui.binding.FragLogBinding;
import app.ui.model.ProgramViewModel;
import app.util.CommonUtils;
import app.util.ViewBinder;
import layer.ActionTypes;
import app.graphics.ColorUtils;
import strings.StringUtils;
import mapping.ActionMapper;
import ui.dropdown.DropdownOption;

public final class LogFragment extends BaseViewModelFragment<ProgramViewModel> implements DropdownView.ActionListener, ImageButton.ActionListener {
    public FragLogBinding binding;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.drpLogType.setListener(this);
        DropdownView dropdown = binding.drpLogType;
        getViewModel();
        // The selected index comes from readStoredNumber, the same value btnClear later matches
        // against log categories.
        dropdown.updateItems(Arrays.asList(new DropdownOption[]{
                new DropdownOption(0, "Program"),
                new DropdownOption(1, "Survey")
        }), getViewModel().readStoredNumber());

        binding.btnRefresh.setListener(this);
        binding.btnClear.setListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The adapter reads the view model's programs list directly, so reloadLog's refresh
        // depends on loadPrograms changing that list object.
        binding.recyclerView.setAdapter(new LogAdapter(getViewModel().programs));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_log, container, false);
        // Views are looked up in the order btnClear, btnRefresh, drpLogType, recyclerView,
        // titleBar; missingId tracks the current one so the exception names the first absent view.
        int missingId = R.id.btnClear;
        ImageButton btnClear = (ImageButton) ViewBinder.findChildViewById(view, R.id.btnClear);
        if (btnClear != null) {
            missingId = R.id.btnRefresh;
            ImageButton btnRefresh = (ImageButton) ViewBinder.findChildViewById(view, R.id.btnRefresh);
            if (btnRefresh != null) {
                missingId = R.id.drpLogType;
                DropdownView drpLogType = (DropdownView) ViewBinder.findChildViewById(view, R.id.drpLogType);
                if (drpLogType != null) {
                    missingId = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBinder.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        missingId = R.id.titleBar;
                        TitleBar titleBar = (TitleBar) ViewBinder.findChildViewById(view, R.id.titleBar);
                        if (titleBar != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new FragLogBinding(root, btnClear, btnRefresh, drpLogType, recyclerView, titleBar);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public Class<ProgramViewModel> getViewModelClass() {
        return ProgramViewModel.class;
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getChildFragmentManager();
    }

    @Override
    public void onActionClick(ImageButton button) {
        // btnClear deletes one log category and then falls through to the reload, btnRefresh only
        // reloads, and any other button returns without reloading.
        int id = button.getId();
        if (id == R.id.btnClear) {
            final int selectedType = getViewModel().readStoredNumber();
            // 0 when no log category matches the selected type
            int toDelete = 0;
            // The first type from ActionTypes.getAll whose mapped value equals the stored
            // selection wins; for example, with selection 1 and two types both mapping to 1, only
            // the earlier one is deleted.
            for (int type : ActionTypes.getAll()) {
                if (ActionMapper.map(type) == selectedType) {
                    toDelete = type;
                    break;
                }
            }

            CoreRealmProvider provider;
            DeleteCategoryTransaction transaction;
            if (toDelete != 0) {
                provider = new CoreRealmProvider();
                transaction = new DeleteCategoryTransaction(provider, toDelete);
            } else {
                // When nothing matched, the stored selection is reset to 0 and category 1 is
                // deleted instead.
                DebugSettings.selectedLogView.setValue(0);
                provider = new CoreRealmProvider();
                transaction = new DeleteCategoryTransaction(provider, 1);
            }
            // Each branch builds its own provider, and the transaction is executed on the same
            // provider it was constructed with.
            provider.execute(transaction);
        } else if (id != R.id.btnRefresh) {
            return;
        }

        // Reached after a clear or a refresh, so the list shows the state after any deletion.
        reloadLog();
    }

    @Override
    public void onSelectionChanged(int position) {
        getViewModel();
        DebugSettings.selectedLogView.setValue(position);
        reloadLog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // reloadLog reads binding unchecked, so it must not run after this until onCreateView
        // binds a new view.
        binding = null;
    }

    public final void reloadLog() {
        // Loads first and notifies second, so the adapter redraws from the updated data;
        // notifyDataSetChanged redraws every row.
        getViewModel().loadPrograms();
        var adapter = binding.recyclerView.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public static final class LogAdapter extends RecyclerView.Adapter {
        /**
         * Holds the list object passed in, so changes the view model makes to that list become
         * visible on the next notify.
         */
        public final List<EventLog> entries;

        public LogAdapter(List<EventLog> models) {
            entries = models;
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.view_log_entry, viewGroup, false);
            int missingId = R.id.imgIndicator;
            ImageView imgIndicator = (ImageView) ViewBinder.findChildViewById(view, R.id.imgIndicator);
            if (imgIndicator != null) {
                missingId = R.id.lblCreated;
                TextView lblCreated = (TextView) ViewBinder.findChildViewById(view, R.id.lblCreated);
                if (lblCreated != null) {
                    missingId = R.id.lblMessage;
                    TextView lblMessage = (TextView) ViewBinder.findChildViewById(view, R.id.lblMessage);
                    if (lblMessage != null) {
                        // The root is cast to ConstraintLayout; onBindViewHolder then uses the
                        // binding's icon, title and subtitle for the indicator, the timestamp and
                        // the message.
                        CardBinding binding = new CardBinding((ConstraintLayout) view, imgIndicator, lblCreated, lblMessage);
                        return new LogViewHolder(binding);
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            LogViewHolder holder = (LogViewHolder) viewHolder;

            EventLog item = entries.get(position);
            // Raw types that fromRaw cannot map fall back to INFO, so they are shown with the
            // success icon.
            EventLogType type = EventLogType.Companion.fromRaw(item.type);
            if (type == null) {
                type = EventLogType.INFO;
            }

            // INFO gets the check icon tinted with the primary accent; every other type gets the
            // error icon tinted with the danger color.
            if (type == EventLogType.INFO) {
                holder.binding.icon.setImageResource(R.drawable.ic_baseline_check_circle_24);
                ImageView imgIndicator = holder.binding.icon;
                ColorUtils.applyColor(imgIndicator, R.color.ds_primaryAccent);
            } else {
                holder.binding.icon.setImageResource(R.drawable.ic_error_black_24dp);
                ImageView imgIndicator = holder.binding.icon;
                ColorUtils.applyColor(imgIndicator, R.color.ds_danger);
            }

            // The message is the tag, followed by details and then source, each on its own line
            // and only when non-empty; for tag A, empty details and source B the text is A, a
            // newline, then B.
            String message = item.tag;
            final int detailsLength = item.details.length();
            if (detailsLength > 0) {
                message = StringUtils.concat(message, "\n", item.details);
            }

            final int sourceLength = item.source.length();
            if (sourceLength > 0) {
                message = StringUtils.concat(message, "\n", item.source);
            }

            holder.binding.subtitle.setText(message);

            // The timestamp is converted to the device's default time zone before formatting, so
            // the same entry can show different times on devices in different zones.
            final var createdAt = item.timestamp.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
            final String label = createdAt.format(LogViewHolder.TIMESTAMP_FORMAT);
            holder.binding.title.setText(label);
        }
    }

    public static final class LogViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shared by every holder, which DateTimeFormatter allows because it is immutable; the
         * pattern gives a 24-hour clock with seconds.
         */
        public static final DateTimeFormatter TIMESTAMP_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        public final CardBinding binding;

        public LogViewHolder(@NonNull CardBinding binding) {
            super(binding.container);
            this.binding = binding;
        }
    }
}
