/*
 * Builds a dialog for editing a list of beacon rows (UUID, major, minor) stored in
 * DebugSettings.beaconData, with an on/off switch and an add button. createContentView inflates
 * the layout and fills rows from the stored JSON strings, or adds one blank row. onActionClicked
 * writes the edited rows back as JSON and dispatches BEACON_LIST_UPDATED before dismissing. The
 * binding field is used by every row method and is null after onDestroyView, so addBeaconRow,
 * loadBeacons and the action handlers need the content view to exist. A granted permission result
 * for request code 100 calls loadBeacons and then the delegated listener.
 */
package app.dialogs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.RadioImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nc.AppContextHolder;
import app.debug.DebugSettings;
import app.runtimecache.WeakReferenceDelegate;
import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.DefaultDialogContainer;
import app.dialog2.SideDialogContainer;
import app.errors.ServiceLocator2;
import dialogs.ActionFooter;
import app.messaging2.MessageEvent;
import app.starter.BeaconPermissionChecker;
import app.starter.BeaconRegionHolder;
import app.ui.binding.BeaconDialogBinding;
import app.ui.dialog.TitleDialogHeader;
import app.views.BeaconRowView;
import app.webview.compat.BoundaryAdapter;

import androidx.core.view.ViewGroupKt;
import com.fenlanor.platform.core.services.ScreenType;

public final class BeaconDialog extends BaseDialogFragment
	implements BaseDialogContainer.DialogContainerListener, ActionFooter.ActionListener, BeaconRowView.RemoveListener {
	/**
	 * Holds one property reference, for the delegated listener property; index 0 is the key passed
	 * to listenerHolder.getValue.
	 */
	public static final kotlin.reflect.KProperty<Object>[] propertyReferences;

	public BeaconDialogBinding binding;
	/**
	 * Filled in createContentView with the stored JSON strings from DebugSettings.beaconData; each
	 * entry is parsed into a BeaconRegionHolder to build one row.
	 */
	public final ArrayList<String> beaconUuids = new ArrayList<>();
	/**
	 * Delegate behind the listener property, read with propertyReferences[0]; a null result means
	 * no callback is made.
	 */
	public final WeakReferenceDelegate listenerHolder = new WeakReferenceDelegate<>(null);

	static {
		// Property reference of the delegated "listener" property, used to read it from the delegate
		final kotlin.reflect.KProperty[] references = new kotlin.reflect.KProperty[1];
		final MutablePropertyReference1Impl listenerReference = new MutablePropertyReference1Impl(BeaconDialog.class, "listener",
			"getListener()Lcom/brabelia/testsdkapp/fragments/dialogs/BeaconDialog$ActionListener;", 0);
		references[0] = listenerReference;
		propertyReferences = references;
	}

	/**
	 * Refers to the same array as propertyReferences, not a copy of it.
	 */
	public static final kotlin.reflect.KProperty<Object>[] delegates = propertyReferences;

	public BeaconDialog() {
		super(false, 1);
	}

	@NonNull
	@Override
	public BaseDialogContainer createDialogContainer() {
		final BaseDialogContainer dialogContainer;

		// Phone screens get a DefaultDialogContainer and any other screen type a
		// SideDialogContainer; in both cases this dialog listens to the container.
		if (ServiceLocator2.INSTANCE.getUiService().screenType == ScreenType.Phone) {
			final Context context = requireContext();
			dialogContainer = new DefaultDialogContainer(context, true, true);
		} else {
			final Context context = requireContext();
			dialogContainer = new SideDialogContainer(context, true, true, 2, 1);
		}

		dialogContainer.setListener(this);
		return dialogContainer;
	}

	@Override
	public void onRequestPermissionsResult(
		int requestCode,
		@NonNull String[] permissions,
		@NonNull int[] grantResults
	) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Only results for request code 100 are handled; any other code stops after the superclass
		// call.
		if (requestCode != 100) {
			return;
		}

		// Only the first grant result counts; an empty array yields null and is treated as not
		// granted.
		final Integer grantResult = grantResults.length > 0 ? grantResults[0] : null;

		// Rows are loaded before the listener is told, so a callback already sees the beacon
		// container shown.
		if (grantResult != null && grantResult == PackageManager.PERMISSION_GRANTED) {
			loadBeacons();
			final ActionListener callback = (ActionListener) listenerHolder.getValue(propertyReferences[0]);

			if (callback != null) {
				callback.onPermissionGranted();
			}
		}
	}

	@Override
	public ViewGroup createHeaderView() {
		final Context context = requireContext();
		final TitleDialogHeader dialogHeader = new TitleDialogHeader(context);
		final String title = AppContextHolder.applicationContext.getResources().getString(R.string.dialog_beacon_title);
		dialogHeader.setTitle(title);

		// The header's button is hidden, leaving the footer as the only way to apply or cancel.
		dialogHeader.binding.button.setVisibility(View.GONE);
		return dialogHeader;
	}

	@Override
	public ViewGroup createFooterView() {
		final Context context = requireContext();
		final ActionFooter dialogFooter = new ActionFooter(context, false);
		final String save = AppContextHolder.applicationContext.getResources().getString(R.string.dialog_apply);
		final String cancel = AppContextHolder.applicationContext.getResources().getString(R.string.dialog_cancel);
		// Action id 0 is Apply and id 1 is Cancel; onActionClicked branches on these ids.
		dialogFooter.addAction(0, save, true, false);
		dialogFooter.addAction(1, cancel, false, false);
		dialogFooter.rebuildButtons();
		dialogFooter.setListener(this);
		return dialogFooter;
	}

	@Override
	public void onDismissRequested() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// With the binding cleared, any later call that touches binding after the view is
		// destroyed would throw NullPointerException.
		binding = null;
	}

	@Override
	public void onActionClicked(int action) {
		// Only Apply saves; Cancel or any other id falls straight through to the dismiss call.
		if (action == 0) {
			final BeaconPermissionChecker beaconPermissionChecker = BeaconPermissionChecker.INSTANCE;
			final FragmentManager fragmentManager = getParentFragmentManager();

			// If the permission check fails the method returns before dismissing, so the dialog
			// stays open with its edits.
			if (!beaconPermissionChecker.checkPermissions(fragmentManager)) {
				return;
			}

			final ArrayList<String> beaconData = new ArrayList<>();
			final LinearLayout container = binding.layContainer;
			// Children that are not BeaconRowView are skipped, so other views in the container
			// never produce an entry.
			final Iterator<View> iterator = ViewGroupKt.getChildren(container).iterator();

			while (iterator.hasNext()) {
				final View view = iterator.next();

				if (view instanceof BeaconRowView) {
					BeaconRowView rowView = (BeaconRowView) view;
					final String uuid = rowView.getUuid();

					// Rows with an empty UUID are dropped, so a blank row left in the list is not
					// saved.
					if (uuid.isEmpty()) {
						continue;
					}

					// Newlines and spaces are removed from all three fields; for example a major
					// typed as "1 0" becomes "10" before it is passed to mc.h_2.e.
					final String major = rowView.getMajor().replace("\n", "").replace(" ", "");
					final String minor = rowView.getMinor().replace("\n", "").replace(" ", "");
					final BeaconRegionHolder holder = new BeaconRegionHolder(
						uuid.replace("\n", "").replace(" ", ""),
						mc.h_2.e(major),
						mc.h_2.e(minor)
					);
					// Each row is stored as one JSON string, the same form that createContentView
					// and loadBeacons parse back with JsonParser into BeaconRegionHolder.
					final String beaconRow = new BoundaryAdapter(holder).toJsonString();
					beaconData.add(beaconRow);
				}
			}

			// The whole stored list is replaced by the rows collected here, and only then is
			// BEACON_LIST_UPDATED dispatched, with a null argument.
			DebugSettings.beaconData.setValue(beaconData);
			MessageEvent.Companion.get("BEACON_LIST_UPDATED").dispatch(null);
		}

		dismissAndRemoveContainer();
	}

	public final void addBeaconRow(String uuid, String major, String minor, boolean resetContainer) {
		final Context context = requireContext();
		final BeaconRowView rowView = new BeaconRowView(context);
		// The index is the child count before adding, so the first row gets txtKey_0 and the third
		// txtKey_2; after a removal the next index follows the reduced count.
		final int index = binding.layContainer.getChildCount();
		rowView.binding.txtKey.setText(uuid);
		rowView.binding.txtKey.setContentDescription("txtKey_" + index);
		rowView.binding.txtMajor.setText(major);
		rowView.binding.txtMajor.setContentDescription("txtMajor_" + index);
		rowView.binding.txtMinor.setText(minor);
		rowView.binding.txtMinor.setContentDescription("txtMinor_" + index);
		rowView.setListener(this);
		final int width = LinearLayout.LayoutParams.MATCH_PARENT;
		final int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		binding.layContainer.addView(rowView, layoutParams);

		// The container state is reset only when asked; the row-building loops in this class pass
		// false.
		if (resetContainer) {
			getDialogContainer().resetState();
		}
	}

	@Override
	public void onBeaconRemoved(BeaconRowView view) {
		// Only the row view is removed; the stored list changes only when Apply is pressed.
		binding.layContainer.removeView(view);
		final BaseDialogContainer darkContainer = getDialogContainer();
		darkContainer.resetState();
	}

	@NonNull
	@Override
	public ViewGroup createContentView() {
		final Context context = requireContext();
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View root = layoutInflater.inflate(R.layout.dialog_beacon_setup, null, false);
		// missingId tracks the view being checked, so the exception at the end names the first one
		// not found, in the order btnAdd, btnBeaconSwitch, layBeaconContainer, layContainer,
		// lblBeaconSwitch.
		int missingId = R.id.btnAdd;
		final Button btnAdd = (Button) ab.d_2.j(root, R.id.btnAdd);

		if (btnAdd != null) {
			missingId = R.id.btnBeaconSwitch;
			final RadioImageView btnBeaconSwitch = (RadioImageView) ab.d_2.j(root, R.id.btnBeaconSwitch);

			if (btnBeaconSwitch != null) {
				missingId = R.id.layBeaconContainer;
				final ConstraintLayout layBeaconContainer = (ConstraintLayout) ab.d_2.j(root, R.id.layBeaconContainer);

				if (layBeaconContainer != null) {
					missingId = R.id.layContainer;
					final LinearLayout layContainer = (LinearLayout) ab.d_2.j(root, R.id.layContainer);

					if (layContainer != null) {
						missingId = R.id.lblBeaconSwitch;
						final TextView lblBeaconSwitch = (TextView) ab.d_2.j(root, R.id.lblBeaconSwitch);

						if (lblBeaconSwitch != null) {
							binding = new BeaconDialogBinding((ConstraintLayout) root, btnAdd, btnBeaconSwitch,
								layBeaconContainer, layContainer, lblBeaconSwitch);

							// Stored beacon strings are appended to beaconUuids, which then
							// decides whether rows are built from data or a blank row is shown.
							beaconUuids.addAll(DebugSettings.beaconData.getValue());

							final boolean beaconEnabled = DebugSettings.beaconEnabled.getValue();

							// The beacon container is made visible only when beacons are enabled,
							// otherwise it keeps the layout's visibility; the switch's selected
							// state mirrors the same setting.
							if (beaconEnabled) {
								binding.layBeaconContainer.setVisibility(View.VISIBLE);
							}

							binding.btnBeaconSwitch.setSelected(beaconEnabled);
							binding.btnBeaconSwitch.setOnClickListener(new LocationToggleListener(this));
							binding.btnAdd.setOnClickListener(new ClickHandler(this, 0));

							// With no stored data a single blank row is shown, so there is always
							// a row to edit.
							if (beaconUuids.isEmpty()) {
								addBeaconRow("", "", "", false);
							} else {
								for (String data : beaconUuids) {
									final BeaconRegionHolder holder =
										(BeaconRegionHolder) new app.database.trigger.JsonParser(data, 0).fromJson(BeaconRegionHolder.class);
									addBeaconRow(holder.getUuid(), holder.getMajor(), holder.getMinor(), false);
								}
							}

							final ConstraintLayout layRoot = binding.root;
							return layRoot;
						}
					}
				}
			}
		}

		// Reached only when one of the required views was not found.
		final String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void loadBeacons() {
		final BeaconPermissionChecker permissionChecker = BeaconPermissionChecker.INSTANCE;
		// Besides showing the container, this persists beaconEnabled as true and selects the
		// switch, so a reopened dialog shows the container too.
		permissionChecker.ensureLocationEnabled();
		binding.layBeaconContainer.setVisibility(View.VISIBLE);
		DebugSettings.beaconEnabled.setValue(true);
		final Collection<String> beaconData = DebugSettings.beaconData.getValue();

		// Stored rows are only added when none exist yet, since createContentView already built them.
		if (binding.layContainer.getChildCount() == 0) {
			for (String beaconRow : beaconData) {
				final BeaconRegionHolder holder = (BeaconRegionHolder) new app.database.trigger.JsonParser(beaconRow, 0).fromJson(BeaconRegionHolder.class);
				addBeaconRow(holder.getUuid(), holder.getMajor(), holder.getMinor(), false);
			}
		}

		// If the stored list was empty as well, a blank row is added so the container never stays
		// empty.
		if (binding.layContainer.getChildCount() == 0) {
			addBeaconRow("", "", "", false);
		}

		binding.btnBeaconSwitch.setSelected(true);
	}

	/**
	 * Callback run after a permission grant has loaded the beacons.
	 */
	public interface ActionListener {
		void onPermissionGranted();
	}
}
