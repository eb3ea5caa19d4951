/*
 * Dialog fragment that shows the software attribution notices, built by its create* overrides: a
 * container chosen by screen type, a header titled from a string resource, a WebView showing a
 * bundled page, and an empty footer. The header's action dismisses the dialog, while dismiss
 * requests from the container are ignored.
 */
package app.ui.event;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.dialog2.CardDialogContainer;
import app.dialog2.VerticalDialogContainer;
import app.ui.dialog.TitleDialogHeader;
import app.errors.ServiceLocator2;
import com.fenlanor.platform.core.services.ScreenType;

public final class AttributionsDialog extends BaseDialogFragment implements BaseDialogContainer.DialogContainerListener, TitleDialogHeader.ActionListener {
    
    public AttributionsDialog() {
        super(false, 1);
    }
    
    @Override
    public BaseDialogContainer createDialogContainer() {
        BaseDialogContainer verticalDialogContainer;
        // Phones get a vertical container; every other screen type gets a card container.
        if (ServiceLocator2.instance.getUiService().screenType == ScreenType.Phone) {
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            verticalDialogContainer = new VerticalDialogContainer(requireContext);
        } else {
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            verticalDialogContainer = new CardDialogContainer(requireContext2, 2, 2, false, 8);
        }
        // Registering this dialog routes the container's callbacks, such as onDismissRequested,
        // back here.
        verticalDialogContainer.setListener(this);
        return verticalDialogContainer;
    }
    
    @Override
    public ViewGroup createContentView() {
        WebView webView = new WebView(this.requireContext());
        webView.getSettings().setDomStorageEnabled(true);
        // The page is loaded from the app's packaged assets folder rather than from the web.
        webView.loadUrl("file:///android_asset/attributions.html");
        return webView;
    }
    
    @Override
    public ViewGroup createFooterView() {
        // The footer is an empty layout, so the dialog offers no footer buttons.
        return new FrameLayout(this.requireContext());
    }
    
    @Override
    public ViewGroup createHeaderView() {
        Object headerProperties = TitleDialogHeader.properties;
        Context requireContext = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        TitleDialogHeader titleDialogHeader = new TitleDialogHeader(requireContext);
        Context context = AppContextHolder.applicationContext;
        // The title comes from the application context held by AppContextHolder; if that was never
        // set, a Kotlin uninitialized-property exception is thrown and no header is built.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
            throw null;
        }
        String string = context.getResources().getString(R.string.settings_softwareattribution);
        Intrinsics.checkNotNullExpressionValue(string, "PlatformContext.applicat\u2026.resources.getString(res)");
        titleDialogHeader.setTitle(string);
        titleDialogHeader.setListener(this);
        return titleDialogHeader;
    }
    
    @Override
    public void onAction() {
        this.dismissAndRemoveContainer();
    }
    
    @Override
    public void onDismissRequested() {
    }
}
