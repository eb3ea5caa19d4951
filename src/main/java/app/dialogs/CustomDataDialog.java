/*
 * Shows one program's custom key/value data as editable rows and saves the edits through an
 * EntryRepository transaction. The constructor takes the server id, program key and initial map.
 * createContentView copies that map into customData and builds one row per entry, or a single
 * blank row. Apply reads the rows back in layout order, saves them with UpdateTagsTransaction for
 * the same server id and program key, and dispatches the program-sync-finished event before
 * dismissing. binding is null after onDestroyView, so the row methods need the content view to
 * exist.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.inputs.TextFieldView;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.core.view.ViewGroupKt;
import com.fenlanor.platform.core.services.ScreenType;

import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.DefaultDialogContainer;
import app.dialog2.SideDialogContainer;
import app.errors.ServiceLocator2;
import dialogs.ActionFooter;
import app.messaging2.MessageEvent;
import app.platform.PlatformUtils;
import app.store.EntryRepository;
import app.store.UpdateTagsTransaction;
import app.ui.binding.ThreeViewBinding;
import app.ui.dialog.TitleDialogHeader;
import app.views.CustomDataRowView;

public final class CustomDataDialog extends BaseDialogFragment
	implements BaseDialogContainer.DialogContainerListener, ActionFooter.ActionListener, CustomDataRowView.RemoveListener {
	public ThreeViewBinding binding;
	/**
	 * Insertion-ordered copy of the initial data, filled in createContentView; rows are created in
	 * its iteration order.
	 */
	public final Map<String, String> customData;
	/**
	 * Map passed in by the caller; here it is only read, through putAll.
	 */
	public final Map<String, String> initialCustomData;
	public final String programKey;
	public final String serverId;

	public CustomDataDialog(@NonNull String serverId, @NonNull String programKey, @NonNull Map<String, String> customData) {
		super(false, 1);
		this.serverId = serverId;
		this.programKey = programKey;
		this.initialCustomData = customData;
		this.customData = new LinkedHashMap<>();
	}

	@NonNull
	@Override
	public BaseDialogContainer createDialogContainer() {
		final BaseDialogContainer dialogContainer;

		// Phone screens get a DefaultDialogContainer and other screen types a SideDialogContainer.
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
	public ViewGroup createHeaderView() {
		final Context context = requireContext();
		final TitleDialogHeader dialogHeader = new TitleDialogHeader(context);
		final String title = "Custom Data";
		dialogHeader.setContentDescription(title);
		dialogHeader.setTitle(title);

		dialogHeader.binding.button.setVisibility(View.GONE);
		return dialogHeader;
	}

	@Override
	public ViewGroup createFooterView() {
		final Context context = requireContext();
		final ActionFooter dialogFooter = new ActionFooter(context, false);
		final String save = "Apply";
		final String cancel = "Cancel";
		// Action id 0 applies and id 1 cancels; onActionClicked checks only for 0.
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
		binding = null;
	}

	@Override
	public void onActionClicked(int action) {
		// Only Apply builds and saves the map; every action ends with the dismiss call.
		if (action == 0) {
			final Map<String, String> valueMap = new LinkedHashMap<>();
			final LinearLayout container = (LinearLayout) binding.thirdView;

			for (Iterator iterator = ViewGroupKt.getChildren(container).iterator(); iterator.hasNext();) {
				final View view = (View) iterator.next();

				if (view instanceof CustomDataRowView) {
					CustomDataRowView rowView = (CustomDataRowView) view;
					final CharSequence key = rowView.getKey();

					// Rows with an empty key are skipped, so blank rows are not saved; a row with
					// a key but an empty value is kept.
					if (key.length() == 0) {
						continue;
					}

					final CharSequence value = rowView.getValue();
					// Keys and values pass through mc.m_2.F first; if two rows give the same key,
					// the later value replaces the earlier one and the key keeps its first
					// position.
					valueMap.put(mc.m_2.F(key).toString(), mc.m_2.F(value).toString());
				}
			}

			final EntryRepository repository = new EntryRepository();
			// The map built from the rows, not customData, is passed to the transaction, so rows
			// removed in the dialog are absent from it.
			repository.runTransaction(new UpdateTagsTransaction(repository, serverId, programKey, valueMap));
			PlatformUtils.createProgramSyncFinished(MessageEvent.Companion).dispatch(null);
		}

		dismissAndRemoveContainer();
	}

	public final void addEntryRow(String key, String value, boolean shouldResetContainer) {
		final Context context = requireContext();
		final CustomDataRowView entryRow = new CustomDataRowView(context);
		// The content description suffix is the child count before adding, e.g. the third row gets
		// txtKey_2 and txtValue_2.
		final int index = ((LinearLayout) binding.thirdView).getChildCount();
		entryRow.binding.txtKey.setText(key);
		entryRow.binding.txtKey.setContentDescription("txtKey_" + index);
		entryRow.binding.txtValue.setText(value);
		entryRow.binding.txtValue.setContentDescription("txtValue_" + index);
		entryRow.setListener(this);
		final int width = LinearLayout.LayoutParams.MATCH_PARENT;
		final int height = LinearLayout.LayoutParams.WRAP_CONTENT;
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		((LinearLayout) binding.thirdView).addView(entryRow, params);

		// The initial rows pass false; CustomDataAddListener passes true so the container state is
		// reset after a row is added.
		if (shouldResetContainer) {
			final BaseDialogContainer dialogContainer = getDialogContainer();
			dialogContainer.resetState();
		}
	}

	@NonNull
	@Override
	public ViewGroup createContentView() {
		final Context context = requireContext();
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View root = layoutInflater.inflate(R.layout.dialog_customdata, null, false);
		// missingId names the view being checked, so the exception reports btnAdd or layContainer,
		// whichever is found missing first.
		int missingId = R.id.btnAdd;
		final Button btnAdd = (Button) ab.d_2.j(root, R.id.btnAdd);

		if (btnAdd != null) {
			missingId = R.id.layContainer;
			final LinearLayout layContainer = (LinearLayout) ab.d_2.j(root, R.id.layContainer);

			if (layContainer != null) {
				binding = new ThreeViewBinding((ConstraintLayout) root, btnAdd, layContainer);

				// putAll does not clear customData, so entries already present keep their position
				// and take the caller's value.
				customData.putAll(initialCustomData);
				((Button) binding.secondView).setOnClickListener(new CustomDataAddListener(this));

				// An empty map still gets one blank row to type into.
				if (customData.isEmpty()) {
					addEntryRow("", "", false);
				} else {
					for (Map.Entry<String, String> tagEntry : customData.entrySet()) {
						final String key = tagEntry.getKey();
						final String value = tagEntry.getValue();
						addEntryRow(key, value, false);
					}
				}

				final ConstraintLayout layRoot = (ConstraintLayout) binding.firstView;
				return layRoot;
			}
		}

		final String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void onEntryRemoved(CustomDataRowView view) {
		((LinearLayout) binding.thirdView).removeView(view);
		final BaseDialogContainer dialogContainer = getDialogContainer();
		dialogContainer.resetState();
	}
}
