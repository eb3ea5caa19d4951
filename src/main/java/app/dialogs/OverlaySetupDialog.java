/*
 * Dialog with a switch that turns a debug overlay on, plus a radio list of stored script events to
 * pick one option from. createContentView inflates the layout and builds the binding, then sets
 * the switch from the saved overlayEnabled flag. It then either fills the list through
 * loadProgramEvents or clears the list and the saved selection through resetOverlayState.
 * loadProgramEvents first needs the draw-over-other-apps permission; without it, it opens the
 * system settings screen and turns the switch back off. The binding is valid only from
 * createContentView until onDestroyView.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;

import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;
import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.CardDialogContainer;
import app.dialog2.VerticalDialogContainer;
import app.debug.DebugSettings;
import app.graphics.ColorUtils;
import app.errors.ServiceLocator2;
import app.event.ScriptEvent;
import app.questions.AnswerClickListener;
import app.questions.RadioAnswerClickListener;
import app.runtimecache.WeakReferenceDelegate;
import app.store.CreatedSortQuery;
import app.store.EntryRepository;
import app.ui.binding.SwitchBinding;
import app.ui.dialog.TitleDialogHeader;
import app.util.ViewBinder;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 *  Overlay setup Dialog
 */

public final class OverlaySetupDialog extends BaseDialogFragment implements BaseDialogContainer.DialogContainerListener, TitleDialogHeader.ActionListener {
    /**
     * Views of the inflated layout; set in createContentView and nulled in onDestroyView, so
     * methods that use it throw from their not-null checks if called outside that window.
     */
    public SwitchBinding binding;
    public final WeakReferenceDelegate<OverlaySetupDialog.ActionListener> listenerHolder = new WeakReferenceDelegate<OverlaySetupDialog.ActionListener>(null);

    /**
     * Reads whatever the holder currently references; since the holder starts with null, this
     * returns null until a listener is set.
     */
    public final OverlaySetupDialog.ActionListener getListener() {
        return listenerHolder.reference.get();
    }

    @Override
    public BaseDialogContainer createDialogContainer() {
        BaseDialogContainer container;
        // Phone screens use a vertical container; every other screen type uses a card container.
        if (ServiceLocator2.instance.getUiService().screenType == com.fenlanor.platform.core.services.ScreenType.Phone) {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            container = (new VerticalDialogContainer(context));
        } else {
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            container = (new CardDialogContainer(context, 2, 2, false, 8));
        }

        // Registers this dialog for container callbacks; onDismissRequested is empty, so dismiss
        // requests from the container do nothing here.
        container.setListener((BaseDialogContainer.DialogContainerListener)this);
        return container;
    }

    /**
     * Clears the event rows and saves the overlay as disabled, with an empty program key, event
     * and server id.
     */
    public final void resetOverlayState() {
        SwitchBinding currentBinding = this.binding;
        Intrinsics.checkNotNull(currentBinding);
        currentBinding.radioGroup.removeAllViews();
        DebugSettings.overlayEnabled.setValue(false);
        DebugSettings.overlayProgramKey.setValue("");
        DebugSettings.overlayEvent.setValue("");
        DebugSettings.overlayServerId.setValue("");
    }

    public final void loadProgramEvents() {
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        boolean hasPermission;
        // canDrawOverlays reports whether this app may draw over other apps.
        if (Settings.canDrawOverlays(activity)) {
            hasPermission = true;
        } else {
            // ask the user to grant the overlay permission
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // Opens the system permission screen for this package with request code 100;
            // hasPermission stays false, so the switch is turned back off below.
            activity.startActivityForResult(intent, 100);
            hasPermission = false;
        }
        if (hasPermission) {
            SwitchBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Old rows are removed first so that repeated calls rebuild the list rather than
            // append duplicates.
            currentBinding.radioGroup.removeAllViews();
            // The enabled flag is saved only once the permission is confirmed.
            DebugSettings.overlayEnabled.setValue(true);
            EntryRepository repository = new EntryRepository();
            CreatedSortQuery sortQuery = CreatedSortQuery.INSTANCE;
            // Loads every stored ScriptEvent in the order set by CreatedSortQuery; if there are
            // none, the group stays empty while the overlay stays enabled.
            ArrayList entries = repository.query(ScriptEvent.class, sortQuery);
            if (!entries.isEmpty()) {
                // The saved selection is read once before the loop; a button is checked only when
                // its event's server id and program key and the option text all equal these
                // values.
                String progKey = DebugSettings.overlayProgramKey.getValue();
                String eventIdentifier = DebugSettings.overlayEvent.getValue();
                String serverId = DebugSettings.overlayServerId.getValue();

                for (ScriptEvent scriptEvent : (ArrayList<ScriptEvent>) entries) {
                    SwitchBinding eventBinding = this.binding;
                    Intrinsics.checkNotNull(eventBinding);
                    RadioGroup radiogroup = eventBinding.radioGroup;
                    Intrinsics.checkNotNullExpressionValue(radiogroup, "binding.layProgramEvents");
                    Context context = this.getContext();
                    TextView title = new TextView(context);
                    // One heading per event; for example, name "Login" with program key "P1" shows
                    // "Login (P1)".
                    title.setText((CharSequence) (scriptEvent.getName() + " (" + scriptEvent.getProgramKey() + ")"));
                    title.setTextAppearance(R.style.DS_Typo_Body2_Bold);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the
                    // content.
                    ViewGroup.LayoutParams titleLayoutParams = new ViewGroup.MarginLayoutParams(-1, -2);
                    ViewGroup.MarginLayoutParams titleMarginLayoutParams = (ViewGroup.MarginLayoutParams) titleLayoutParams;
                    titleMarginLayoutParams.topMargin = ColorUtils.dpToPx(16);
                    titleMarginLayoutParams.bottomMargin = ColorUtils.dpToPx(16);
                    radiogroup.addView(title, titleLayoutParams);

                    for (String option : (scriptEvent.getEvents()).getEvents()) {
                        Context buttonContext = this.getContext();
                        RadioButton radioButton = new RadioButton(buttonContext);
                        // The tag joins server id and program key with an underscore, e.g.
                        // "s1_P1"; all options of one event share the same tag, so it identifies
                        // the event, not the option.
                        radioButton.setTag(scriptEvent.getServerId() + "_" + scriptEvent.getProgramKey());
                        radioButton.setText((CharSequence) option);
                        int startPadding = ColorUtils.dpToPx(8);
                        radioButton.setPaddingRelative(startPadding, 0, 0, 0);
                        // unchecked and checked states
                        int[][] states = new int[][]{{-16842912}, {16842912}};
                        // Colors pair with states by index: ds_icon for unchecked,
                        // ds_primaryAccent for checked.
                        int[] colors = new int[2];
                        Context appContext = AppContextHolder.applicationContext;
                        // Each read of the shared application context throws
                        // UninitializedPropertyAccessException if it was never set; the throw null
                        // after it is unreachable.
                        if (appContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        colors[0] = appContext.getColor(R.color.ds_icon);
                        // Read and checked again for the second color.
                        appContext = AppContextHolder.applicationContext;
                        if (appContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                            throw null;
                        }
                        colors[1] = appContext.getColor(R.color.ds_primaryAccent);
                        radioButton.setButtonTintList(new ColorStateList(states, colors));
                        radioButton.setOnClickListener((View.OnClickListener) new RadioAnswerClickListener(this, 1));
                        radioButton.setTextAppearance(R.style.DS_Typo_Body2);
                        ViewGroup.LayoutParams buttonParams = new RadioGroup.LayoutParams(-1, -2);
                        // Buttons are added straight to the RadioGroup, next to the heading and
                        // divider views, so the group's single selection spans all events: at most
                        // one option in the whole list is checked.
                        radiogroup.addView((View) radioButton, buttonParams);

                        // areEqual is null-safe equality, so null saved values or event fields do
                        // not throw here.
                        if (Intrinsics.areEqual(scriptEvent.getServerId(), serverId) && Intrinsics.areEqual(scriptEvent.getProgramKey(), progKey) && (Intrinsics.areEqual(option, eventIdentifier))) {
                            // toggle checks the new, still unchecked button.
                            radioButton.toggle();
                        }
                    }

                    Context dividerContext = this.getContext();
                    View divider = new View(dividerContext);
                    divider.setBackgroundResource(R.color.ds_divider);
                    // A full-width divider 1dp high with a 24dp top margin closes each event's
                    // block.
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, ColorUtils.dpToPx(1));
                    dividerParams.topMargin = ColorUtils.dpToPx(24);
                    divider.setLayoutParams(dividerParams);
                    radiogroup.addView(divider);
                }

            }
        } else {
            SwitchBinding currentBinding = this.binding;
            Intrinsics.checkNotNull(currentBinding);
            // Without the permission the switch is shown as off.
            currentBinding.switchCompat.setChecked(false);
        }

    }

    @Override
    public ViewGroup createContentView() {
        // Inflated with no parent; the root must be a ScrollView because it is cast to one below.
        View view = LayoutInflater.from(this.requireContext()).inflate(
                R.layout.dialog_overlay_setup,
                null,
                false
        );
        // missingId records the view being looked up, so the error at the end names the first
        // required view that was not found.
        int missingId = R.id.btnOverlaySwitch;
        SwitchCompat switchCompat = (SwitchCompat) ViewBinder.findRequiredView(view, R.id.btnOverlaySwitch);
        if (switchCompat != null) {
            missingId = R.id.imgInfo;
            ImageView imgInfo = (ImageView) ViewBinder.findRequiredView(view, R.id.imgInfo);
            if (imgInfo != null) {
                missingId = R.id.layProgramEvents;
                RadioGroup radioGroup = (RadioGroup) ViewBinder.findRequiredView(view, R.id.layProgramEvents);
                if (radioGroup != null) {
                    missingId = R.id.lblInfo;
                    TextView lblInfo = (TextView) ViewBinder.findRequiredView(view, R.id.lblInfo);
                    if (lblInfo != null) {
                        missingId = R.id.lblOverlaySwitch;
                        TextView lblOverlaySwitch = (TextView) ViewBinder.findRequiredView(view, R.id.lblOverlaySwitch);
                        if (lblOverlaySwitch != null) {
                            this.binding = new SwitchBinding(
                                    (ScrollView) view,
                                    switchCompat,
                                    imgInfo,
                                    radioGroup,
                                    lblInfo,
                                    lblOverlaySwitch
                            );
                            // The switch starts from the saved flag, and the branch below matches
                            // that state. True rebuilds the list and may open the permission
                            // screen; false clears the saved selection.
                            switchCompat.setChecked(DebugSettings.overlayEnabled.getValue());
                            binding.switchCompat.setOnClickListener(
                                    new AnswerClickListener(this, 1)
                            );
                            SwitchBinding checkedBinding = this.binding;
                            if (checkedBinding.switchCompat.isChecked()) {
                                this.loadProgramEvents();
                            } else {
                                this.resetOverlayState();
                            }

                            SwitchBinding rootBinding = this.binding;
                            Intrinsics.checkNotNull(rootBinding);
                            ScrollView root = rootBinding.scrollView;
                            Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                            return (ViewGroup) root;
                        }
                    }
                }
            }
        }

        // Reached only when a required view is absent; the message names its resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public OverlaySetupDialog() {
        super(false, 1);
    }

    @Override
    public void onAction() {
        // The header action dismisses the dialog.
        this.dismissAndRemoveContainer();
    }

    @Override
    public void onDismissRequested() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding after the views are destroyed stops the fragment from holding them;
        // later calls to loadProgramEvents or resetOverlayState then fail their not-null check.
        this.binding = null;
    }

    @Override
    public ViewGroup createHeaderView() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        TitleDialogHeader v = new TitleDialogHeader(context);
        v.setTitle("Enable Overlay");
        v.setListener((TitleDialogHeader.ActionListener) this);
        return v;
    }

    @Override
    public ViewGroup createFooterView() {
        // An empty frame serves as the footer, so the dialog has no footer controls.
        return new FrameLayout(this.requireContext());
    }


    public interface ActionListener {
        void onAction();
    }

}
