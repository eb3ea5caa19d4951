package dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener;
import com.brabelia.mobilesdk.ui.SurveyPage;
import com.brabelia.mobilesdk.ui.questions.QuestionText;
import com.brabelia.testsdkapp.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.BaseDialogFragment;
import app.dialog2.BaseDialogContainer;
import app.survey.dialog.SurveyContentWrapper;

/**
 * The native survey in a dialog fragment, as the overlay shows it in a window: the container comes
 * from SurveyContentWrapper, the survey is downloaded, loaded and started off the main thread, and
 * the dialog closes on quit, and three seconds after the completion or error screen.
 */
public final class SurveyDialog extends BaseDialogFragment implements SurveyFrameLifecycleListener, SurveyContentWrapper.OnActionListener {
    public static final long CLOSE_DELAY_MS = 3000L;
    public final SurveyFrameConfig config;
    public SurveyContentWrapper controller;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Used when the fragment manager restores the dialog: it then has no config, and
     * BaseDialogFragment.onCreate dismisses a restored dialog before its view is built.
     */
    public SurveyDialog() {
        this(null);
    }

    public SurveyDialog(SurveyFrameConfig config) {
        super();
        this.config = config;
    }

    @Override
    public BaseDialogContainer createDialogContainer() {
        controller = new SurveyContentWrapper(requireContext(), config, true);
        controller.lifecycleListenerDelegate.setValue(SurveyContentWrapper.delegates[1], this);
        controller.listenerDelegate.setValue(SurveyContentWrapper.delegates[0], this);
        return controller.createBaseDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored dialog (no config) is being dismissed and loads nothing.
        if (config != null) {
            new Thread(this::loadSurvey, "survey-dialog").start();
        }
    }

    private void loadSurvey() {
        try {
            controller.loadSurvey();
        } catch (Exception e) {
            handler.post(() -> {
                controller.reportError(e);
                closeLater();
            });
        }
    }

    private void closeLater() {
        handler.postDelayed(this::notifyListener, CLOSE_DELAY_MS);
    }

    @Override
    public void onSurveyPageReady(SurveyPage page) {
        handler.post(() -> controller.applyContentResult(controller.buildContent(page)));
    }

    @Override
    public void onSurveyErrored(SurveyPage page, Map<String, String> values, Exception e) {
        handler.post(() -> {
            QuestionText text = page.getText();
            String message = text != null ? text.get() : null;
            if (message == null) {
                Context context = controller.context;
                message = context.getResources().getString(R.string.error_something_went_wrong);
            }
            controller.showError(message, new LinkedHashMap<>(values), e);
            closeLater();
        });
    }

    @Override
    public void onSurveyFinished(SurveyPage page, Map<String, String> values) {
        handler.post(() -> {
            controller.showCompletion(page);
            closeLater();
        });
    }

    @Override
    public void onSurveyQuit(Map<String, String> values) {
        handler.post(this::notifyListener);
    }

    @Override
    public void hideKeyboard() {
        ab.d_2.i(this);
    }

    /** Closes the dialog (once: a dialog already gone is left alone). */
    @Override
    public void notifyListener() {
        if (isAdded()) {
            dismissAndRemoveContainer();
        }
    }
}
