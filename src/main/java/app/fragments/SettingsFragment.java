/*
 * Builds a settings screen with rows for a device ID, test mode, overlay, overlay colour, beacon,
 * privacy policy and attributions, plus two read-only version lines, and reacts when those rows
 * are tapped or toggled. onCreateView inflates the layout and fills the binding, and
 * onActivityCreated then adds the rows to its SettingView, so the binding must exist before the
 * rows are built. A tap reaches onItemClicked with the row's id, which becomes an action ordinal
 * and then a branch through ActionIndexMap. Most branches open a dialog that calls back into this
 * fragment, and each callback rewrites the matching row's body from the view model or
 * DebugSettings. The privacy row instead opens the policy URL in a browser and shows a banner if
 * that fails.
 */
package app.fragments;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.brabelia.mobilesdk.TriggerSDK;
import com.brabelia.testsdkapp.R;
import com.brabelia.testsdkapp.fragments.views.TitleBar;
import com.fenlanor.platform.ui.setting.SettingView;

import app.ui.BaseViewModelFragment;
import app.ui.binding.FragSettingBinding;
import app.ui.model.SettingsLabels;
import app.util.ViewBinder;
import app.banner.BannerData;
import app.errors.ServiceLocator2;
import app.model.config.CopyrightPolicy;
import app.dialog.BaseDialogFragment;
import app.ui.event.AttributionsDialog;
import app.ui.event.TextFieldDialog;
import app.dialogs.BeaconDialog;
import app.dialogs.OverlayColorDialog;
import app.dialogs.OverlaySetupDialog;
import app.debug.DebugSettings;
import platform.config.AppConfig;
import layer.ActionTypes;
import mapping.ActionMapper;
import toggle.ToggleItem;
import setting.SettingItem;
import setting.InfoItem;
import nc.AppContextHolder;
import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

/**
 * Acts as the listener for its own rows and for the text, overlay colour, overlay setup and beacon
 * dialogs it opens, so dialog results come back to the methods below.
 */
public final class SettingsFragment extends BaseViewModelFragment<SettingsLabels> implements ToggleItem.ToggleListener, SettingItem.SettingItemListener, TextFieldDialog.ActionListener, OverlayColorDialog.ActionListener, OverlaySetupDialog.ActionListener, BeaconDialog.ActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; reading it outside that window fails with
     * a null dereference.
     */
    public FragSettingBinding binding;
    /**
     * The rows are kept as fields so dialog callbacks can rewrite their bodies later; all are
     * assigned in onActivityCreated, so a callback arriving before then would hit null.
     */
    public SettingItem deviceIdItem;
    public SettingItem overlayColorItem;
    public ToggleItem testModeItem;
    public SettingItem overlayItem;
    public SettingItem beaconItem;

    @Override
    public Class<SettingsLabels> getViewModelClass() {
        // Tells the base class which view model type getViewModel returns.
        return SettingsLabels.class;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The second constructor argument is the row id later passed to onItemClicked and matched
        // against action ordinals; here 2 leads to the device ID dialog.
        this.deviceIdItem = new SettingItem(requireContext(), 2, 0, false, 12);
        this.deviceIdItem.setTitle("Unique Device ID");
        this.deviceIdItem.setBody(getViewModel().getSelectedLabel());
        this.deviceIdItem.setListener(this);
        this.binding.settingView.addItem(this.deviceIdItem);
        // Id 3 has no click branch; the toggle reports through onToggleChanged instead, and its
        // starting state is read from the SDK rather than the view model.
        this.testModeItem = new ToggleItem(requireContext(), 3);
        this.testModeItem.setTitle("Test Mode");
        SettingsLabels viewModel = getViewModel();
        this.testModeItem.setState(TriggerSDK.INSTANCE.getTestMode());
        this.testModeItem.setListener(this);
        this.binding.settingView.addItem(this.testModeItem);
        this.overlayItem = new SettingItem(requireContext(), 4, 0, false, 12);
        this.overlayItem.setTitle("Enable Overlay");
        this.overlayItem.setBody(getViewModel().getSummaryText());
        this.overlayItem.setListener(this);
        this.binding.settingView.addItem(this.overlayItem);
        this.overlayColorItem = new SettingItem(requireContext(), 5, 0, false, 12);
        this.overlayColorItem.setTitle("Overlay Color");
        SettingItem settingItem = this.overlayColorItem;
        SettingsLabels viewModel2 = getViewModel();
        DebugSettings debugSettings = DebugSettings.INSTANCE;
        // The body shows the stored overlay colour value directly, the same read that
        // onColorApplied repeats.
        settingItem.setBody(DebugSettings.overlayColor.getValue());
        this.overlayColorItem.setListener(this);
        this.binding.settingView.addItem(this.overlayColorItem);
        this.beaconItem = new SettingItem(requireContext(), 6, 0, false, 12);
        SettingItem settingItem2 = this.beaconItem;
        String string = AppContextHolder.applicationContext.getResources().getString(R.string.dialog_beacon_title);
        // Throws if the resource lookup yields null, before the title is set.
        Intrinsics.checkNotNullExpressionValue(string, "PlatformContext.applicat….resources.getString(res)");
        settingItem2.setTitle(string);
        this.beaconItem.setBody(getViewModel().getEnabledText());
        this.beaconItem.setListener(this);
        this.binding.settingView.addItem(this.beaconItem);
        // Id 1 routes to the policy URL branch and id 0 below routes to the attributions dialog;
        // neither row is kept in a field because nothing updates them later.
        SettingItem settingItem3 = new SettingItem(requireContext(), 1, 0, false, 12);
        String string2 = AppContextHolder.applicationContext.getResources().getString(R.string.settings_privacypolicy);
        Intrinsics.checkNotNullExpressionValue(string2, "PlatformContext.applicat….resources.getString(res)");
        settingItem3.setTitle(string2);
        settingItem3.setListener(this);
        this.binding.settingView.addItem(settingItem3);
        SettingItem settingItem4 = new SettingItem(requireContext(), 0, 0, false, 12);
        String string3 = AppContextHolder.applicationContext.getResources().getString(R.string.settings_copyrightsoftwareattributions);
        Intrinsics.checkNotNullExpressionValue(string3, "PlatformContext.applicat….resources.getString(res)");
        settingItem4.setTitle(string3);
        settingItem4.setListener(this);
        this.binding.settingView.addItem(settingItem4);
        SettingView settingView = this.binding.settingView;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        ServiceLocator2 serviceLocator = ServiceLocator2.instance;
        // Info rows use id -1 and get no listener, so they only display values; the app version
        // comes from the session service and the SDK version from the survey service's variables.
        settingView.addItem(new InfoItem(requireContext, -1, "App Version", serviceLocator.getSessionService().appVersion));
        SettingView settingView2 = this.binding.settingView;
        Context requireContext2 = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
        settingView2.addItem(new InfoItem(requireContext2, -1, "SDK Version", serviceLocator.getSurveyService().variables.getSecondaryVersion()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the returned root is handed back to the
        // fragment framework.
        View inflate = inflater.inflate(R.layout.frag_setting, container, false);
        // i tracks the id being checked so the failure message names the missing view; for
        // example, if titleBar is absent, i holds R.id.titleBar when the throw happens.
        int i = R.id.settingView;
        SettingView settingView = (SettingView) ViewBinder.findChildViewById(inflate, R.id.settingView);
        if (settingView != null) {
            i = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBinder.findChildViewById(inflate, R.id.titleBar);
            if (titleBar != null) {
                // The root is assumed to be a ConstraintLayout; any other root type fails this
                // cast.
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                this.binding = new FragSettingBinding(constraintLayout, settingView, titleBar);
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.root");
                return constraintLayout;
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPermissionGranted() {
        // Re-reads the beacon row body from the view model's enabled text.
        this.beaconItem.setBody(getViewModel().getEnabledText());
    }

    @Override
    public void onAction() {
        // Re-reads the overlay row's summary text from the view model.
        this.overlayItem.setBody(getViewModel().getSummaryText());
    }

    @Override
    public void onColorApplied() {
        SettingItem settingItem = this.overlayColorItem;
        SettingsLabels viewModel = getViewModel();
        DebugSettings debugSettings = DebugSettings.INSTANCE;
        // Reads the colour value again from DebugSettings rather than from the view model.
        settingItem.setBody(DebugSettings.overlayColor.getValue());
    }

    @Override
    public void onItemClicked(int itemId) {
        BaseDialogFragment dialogFragment;
        // Find the action whose ordinal equals the clicked item id; 0 means no match.
        int[] actionTypes = ActionTypes.getAll();
        // Stops at the first type whose ordinal equals itemId; the info rows' id -1 never matches.
        int length = actionTypes.length;
        int index = 0;
        int actionType;
        while (true) {
            if (index >= length) {
                actionType = 0;
                break;
            }
            actionType = actionTypes[index];
            if (ActionMapper.ordinal(actionType) == itemId) {
                break;
            }
            index++;
        }
        int i;
        // No match gives -1, which falls through to the final else and does nothing, as does
        // ordinal 3, which the map leaves at 0.
        if (actionType == 0) {
            i = -1;
        } else {
            // For example, the privacy row's id 1 is ordinal 1, and $EnumSwitchMapping$0[1] is 1,
            // so it skips the dialog branches and opens the policy URL below; id 0 maps to 2, the
            // attributions dialog.
            i = ActionIndexMap.$EnumSwitchMapping$0[ActionMapper.ordinal(actionType)];
        }
        if (i != 1) {
            if (i == 3) {
                                SettingsLabels viewModel = getViewModel();
                DebugSettings debugSettings = DebugSettings.INSTANCE;
                // The field is pre-filled with the view model's label only when a device ID is
                // stored; an empty stored ID gives an empty field.
                dialogFragment = new TextFieldDialog("Unique Device ID", "Submit", ((double) DebugSettings.uniqueDeviceId.getValue().length()) <= 0.0d ? "" : getViewModel().getSelectedLabel());
                ((TextFieldDialog) dialogFragment).listenerHolder.setValue(TextFieldDialog.listenerProperties[0], this);
                // Registering this fragment first lets onTextSubmitted receive the entry; the
                // class name serves as the fragment tag.
                dialogFragment.show(getChildFragmentManager(), TextFieldDialog.class.getName());
                return;
            } else if (i == 2) {
                // This dialog only displays content, so no listener is registered.
                dialogFragment = new AttributionsDialog();
                dialogFragment.show(getChildFragmentManager(), AttributionsDialog.class.getName());
                return;
            } else if (i == 4) {
                // This dialog holds the fragment through a WeakReference rather than a property
                // holder, so it does not keep the fragment reachable.
                dialogFragment = new OverlaySetupDialog();
                ((OverlaySetupDialog) dialogFragment).listenerHolder.reference = new WeakReference<>(this);
                dialogFragment.show(getChildFragmentManager(), OverlaySetupDialog.class.getName());
                return;
            } else if (i == 5) {
                dialogFragment = new OverlayColorDialog();
                ((OverlayColorDialog) dialogFragment).colorListenerHolder.setValue(OverlayColorDialog.propertyReferences[0], this);
                dialogFragment.show(getChildFragmentManager(), OverlayColorDialog.class.getName());
                return;
            } else if (i == 6) {
                dialogFragment = new BeaconDialog();
                ((BeaconDialog) dialogFragment).listenerHolder.setValue(BeaconDialog.propertyReferences[0], this);
                dialogFragment.show(getChildFragmentManager(), BeaconDialog.class.getName());
                return;
            } else {
                return;
            }
        }
        ServiceLocator2 serviceLocator = ServiceLocator2.instance;
        AppConfig sessionService = serviceLocator.getSessionService();
        String policyUrl = serviceLocator.getSurveyService().fromJson(CopyrightPolicy.class).getPolicyUrl();
        // Runs before the try, so a null URL throws out of this method instead of showing the
        // banner.
        Intrinsics.checkNotNullParameter(policyUrl, "url");
        try {
            Uri parse = Uri.parse(policyUrl);
            new Intent().setAction("android.support.customtabs.action.CustomTabsService");
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            // OR-ing with -16777216 sets the alpha byte to fully opaque; a colour of 0x00FFFFFF
            // becomes 0xFFFFFFFF, while an already opaque colour is unchanged.
            Integer valueOf = Integer.valueOf(AppContextHolder.applicationContext.getColor(R.color.ds_white) | -16777216);
            Integer valueOf2 = Integer.valueOf(AppContextHolder.applicationContext.getColor(R.color.ds_white) | -16777216);
            Bundle bundle = new Bundle();
            // Both colours are boxed from non-null ints, so these checks always pass.
            if (valueOf2 != null) {
                bundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", valueOf2.intValue());
            }
            if (valueOf != null) {
                bundle.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", valueOf.intValue());
            }
            // The VIEW intent has no session extra at this point, so a null session binder is
            // always added, marking it as a custom tab request with no bound session.
            if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                Bundle bundle2 = new Bundle();
                bundle2.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(bundle2);
            }
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            Bundle bundle3 = new Bundle();
            intent.putExtras(bundle3);
            // The colour bundle is merged last so its toolbar and navigation bar colours end up in
            // the intent's extras.
            intent.putExtras(bundle);
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
            intent.addFlags(335544320);
            Application application = sessionService.application;
            intent.setData(parse);
            // Started from the Application context rather than the fragment's activity.
            ContextCompat.startActivity(application, intent, null);
        } catch (Exception throwable) {
            // Any failure while building or launching, such as no app being able to open the URL,
            // is shown as a banner built from the exception instead of propagating.
            ServiceLocator2.instance.getAppService().show(BannerData.Companion.fromException(BannerData.Companion, throwable, null, null, 14));
        }
    }

    @Override
    public void onTextSubmitted(String newText) {
        Intrinsics.checkNotNullParameter(newText, "newText");
        SettingsLabels viewModel = getViewModel();
        DebugSettings debugSettings = DebugSettings.INSTANCE;
        // Stores the entry in DebugSettings before the row body is re-read, so the label is read
        // after the write.
        DebugSettings.uniqueDeviceId.setValue(newText);
        this.deviceIdItem.setBody(getViewModel().getSelectedLabel());
    }

    @Override
    public void onToggleChanged(int id, boolean state) {
        // Only the test mode toggle with id 3 is handled; other ids are ignored. The new state
        // goes straight to the SDK, which onActivityCreated reads back as the starting state.
        if (id == 3) {
            SettingsLabels viewModel = getViewModel();
            TriggerSDK.INSTANCE.setTestMode(state);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the binding is cleared; the row fields keep their objects.
        this.binding = null;
    }

    // Maps action ordinals to the branches taken in onItemClicked.
    public static final class ActionIndexMap {
        /**
         * Indexed by action ordinal; entries not set below stay 0, so ordinal 3, the test mode
         * row, reaches no branch in onItemClicked.
         */
        public static final int[] $EnumSwitchMapping$0;

        static {
            // Sized to the number of action types; the writes up to index 6 need at least seven
            // types, or class initialisation throws.
            int[] iArr = new int[ActionTypes.getAll().length];
            iArr[1] = 1;
            iArr[0] = 2;
            iArr[2] = 3;
            iArr[5] = 5;
            iArr[4] = 4;
            iArr[6] = 6;
            $EnumSwitchMapping$0 = iArr;
        }
    }
}
