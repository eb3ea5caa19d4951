/*
 * Lets the user type an overlay color as hex text, previews it, and stores it in
 * DebugSettings.overlayColor on every change. createContentView loads the stored value into the
 * text field and the preview, then registers the dialog as a text watcher so each edit runs
 * applyColor. applyColor parses the text, paints the preview view, saves the typed text and calls
 * the delegated listener. The header action dismisses the dialog, and the footer is an empty
 * frame.
 */
package app.dialogs;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.ui.inputs.TextFieldView;


import app.debug.DebugSettings;
import app.runtimecache.WeakReferenceDelegate;
import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.CardDialogContainer;
import app.dialog2.VerticalDialogContainer;
import app.errors.ServiceLocator2;
import com.fenlanor.platform.core.services.ScreenType;
import app.ui.binding.OverlayColorBinding;
import app.ui.dialog.TitleDialogHeader;

public final class OverlayColorDialog extends BaseDialogFragment
	implements BaseDialogContainer.DialogContainerListener, TitleDialogHeader.ActionListener, TextWatcher {
	/**
	 * One property reference for the delegated listener property; index 0 is the key passed to
	 * colorListenerHolder.getValue.
	 */
	public static final kotlin.reflect.KProperty<Object>[] propertyReferences;

	public OverlayColorBinding binding;
	public final WeakReferenceDelegate colorListenerHolder = new WeakReferenceDelegate<>(null);

	static {
		// Property reference of the delegated "listener" property, used to read it from the delegate
		final kotlin.reflect.KProperty[] references = new kotlin.reflect.KProperty[1];
		final MutablePropertyReference1Impl listenerReference = new MutablePropertyReference1Impl(OverlayColorDialog.class, "listener",
			"getListener()Lcom/brabelia/testsdkapp/fragments/dialogs/OverlayColorDialog$ActionListener;", 0);
		references[0] = listenerReference;
		propertyReferences = references;
	}

	public OverlayColorDialog() {
		super(false, 1);
	}

	@NonNull
	@Override
	public BaseDialogContainer createDialogContainer() {
		final BaseDialogContainer dialogContainer;

		// Phone screens use a VerticalDialogContainer and other screen types a
		// CardDialogContainer.
		if (ServiceLocator2.INSTANCE.getUiService().screenType == ScreenType.Phone) {
			final Context context = requireContext();
			dialogContainer = new VerticalDialogContainer(context);
		} else {
			final Context context = requireContext();
			dialogContainer = new CardDialogContainer(context, 2, 2, false, 8);
		}

		dialogContainer.setListener(this);
		return dialogContainer;
	}

	@Override
	public ViewGroup createHeaderView() {
		final Context context = requireContext();
		final TitleDialogHeader dialogHeader = new TitleDialogHeader(context);
		dialogHeader.setTitle("Overlay Color");
		// The header action goes to onAction, which dismisses; no separate apply step exists
		// because every edit is saved at once.
		dialogHeader.setListener(this);

		return dialogHeader;
	}

	@Override
	public ViewGroup createFooterView() {
		// The footer is an empty frame; closing is done only through the header action.
		final FrameLayout footerView = new FrameLayout(requireContext());
		return footerView;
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
	public void onAction() {
		dismissAndRemoveContainer();
	}

	@Override
	public void beforeTextChanged(CharSequence str, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence str, int start, int count, int after) {
		// Null text becomes an empty string before applyColor.
		final String rgba = str != null ? str.toString() : "";
		applyColor(rgba);
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@NonNull
	@Override
	public ViewGroup createContentView() {
		final Context context = requireContext();
		final LayoutInflater layoutInflater = LayoutInflater.from(context);
		final View root = layoutInflater.inflate(R.layout.dialog_overlay_color, null, false);
		int missingId = R.id.lblInfo;
		final TextView lblInfo = (TextView) ab.d_2.j(root, R.id.lblInfo);

		if (lblInfo != null) {
			missingId = R.id.txtColor;
			final TextFieldView txtColor = (TextFieldView) ab.d_2.j(root, R.id.txtColor);

			if (txtColor != null) {
				missingId = R.id.viewColor;
				final View viewColor = ab.d_2.j(root, R.id.viewColor);

				if (viewColor != null) {
					binding = new OverlayColorBinding((ScrollView) root, lblInfo, txtColor, viewColor);

					final String rgba = DebugSettings.overlayColor.getValue();

					// setText runs before addTextWatcher, so loading the stored value does not
					// trigger a second applyColor through onTextChanged.
					binding.txtColor.setText(rgba);
					applyColor(rgba);
					binding.txtColor.addTextWatcher(this);

					final ScrollView layRoot = binding.root;
					return layRoot;
				}
			}
		}

		final String resourceName = root.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public final void applyColor(String rgba) {
		// The stored text has no leading '#', so one is added before parsing and stripped again
		// when saving.
		rgba = "#" + rgba;
		// Opaque black is the fallback kept whenever the text cannot be parsed.
		int overlayColor = 0xFF000000;

		try {
			if (!rgba.isEmpty()) {
				String trimmed = mc.m_2.F(rgba).toString();

				// #RRGGBBAA is turned into #AARRGGBB, the form Color.parseColor expects
				if (trimmed.length() == 9) {
					// For example "#FF000080" becomes "#80FF0000", red with alpha 0x80.
					final char alpha1 = trimmed.charAt(7);
					final char alpha2 = trimmed.charAt(8);
					final String color = trimmed.substring(1, 7);
					trimmed = "#" + alpha1 + alpha2 + color;
				}

				// Any exception, such as Color.parseColor rejecting the text, is swallowed and the
				// preview shows the black fallback.
				overlayColor = Color.parseColor(trimmed);
			}
		} catch (Exception ignored) {
		}

		binding.viewColor.setBackgroundColor(overlayColor);
		// The typed text is saved even when it failed to parse, so the field reopens with exactly
		// what was entered.
		DebugSettings.overlayColor.setValue(rgba.substring(1));

		// The listener is called on every applyColor, including the first one from
		// createContentView.
		final ActionListener callback = (ActionListener) colorListenerHolder.getValue(propertyReferences[0]);

		if (callback != null) {
			callback.onColorApplied();
		}
	}

	public interface ActionListener {
		void onColorApplied();
	}
}
