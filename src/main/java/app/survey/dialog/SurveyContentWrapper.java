/*
 * Drives one survey inside a dialog: it picks a bottom or side container, supplies the header,
 * content and footer views through the container's listener methods, and fills them from
 * SurveyFrame pages. Callers create the container with createBaseDialog. The header, content and
 * footer must exist before buildContent, showError or showCompletion run, since these use them
 * without null checks. Footer clicks become next or back on the frame, a header fling quits it,
 * and loadSurvey downloads the survey before loading and starting the frame. Listeners sit in
 * ListenerProperty delegates keyed by the static property references.
 */
package app.survey.dialog;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.brabelia.mobilesdk.SurveySDK;
import com.brabelia.mobilesdk.ui.SurveyFrame;
import com.brabelia.mobilesdk.ui.SurveyFrameConfig;
import com.brabelia.mobilesdk.ui.SurveyFrameLifecycleListener;
import com.brabelia.mobilesdk.ui.SurveyPage;
import com.brabelia.mobilesdk.ui.questions.DefaultQuestion;
import com.brabelia.mobilesdk.ui.questions.InfoQuestion;
import com.brabelia.mobilesdk.ui.questions.MultiQuestion;
import com.brabelia.mobilesdk.ui.questions.NumericQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.QuestionText;
import com.brabelia.mobilesdk.ui.questions.SingleQuestion;
import com.brabelia.mobilesdk.ui.questions.TextQuestion;
import com.brabelia.testsdkapp.R;

import java.util.Map;

import app.questions.InfoView;
import app.questions.MultiChoiceView;
import app.questions.NumericQuestionView;
import app.questions.QuestionViewBase;
import app.questions.SingleChoiceView;
import app.questions.TextQuestionView;

import app.errors.ServiceLocator2;
import com.fenlanor.platform.core.services.ScreenType;

import app.dialog2.BaseDialogContainer;
import app.dialog2.BottomDialogContainer;
import app.dialog2.SideDialogContainer;

import app.logging.EventLogger;

import dialogs.ActionFooter;

import nc.AppContextHolder;

import app.graphics.ColorUtils;

import mapping.ActionMapper;

import delegates.ListenerProperty;

/**
 * One object acts as the listener for the container, the footer, the header and each question
 * view, so all their callbacks land here.
 */
public final class SurveyContentWrapper implements BaseDialogContainer.DialogContainerListener, ActionFooter.ActionListener, SdkDialogHeader.HeaderActionListener, QuestionViewBase.ActionListener
{
    public final Context                     context;      //used to create the dialog and its views
    public final SurveyFrame                 surveyFrame;  //presentation logic
    public final boolean                     allowBack;    //passed to the action footer

    //extracted properties
    public ContentView     contentView;
    /**
     * Null until createFooterView runs. buildContent, showError and showCompletion dereference it
     * directly.
     */
    public ActionFooter    actionFooter;
    /**
     * Null until createHeaderView runs. showError and showCompletion hide it but keep it in place.
     */
    public SdkDialogHeader sdkHeader;

    //parameters
    public final SurveyFrameConfig config;

    //views
    public BaseDialogContainer baseDialogContainer;

    /**
     * Uses a BottomDialogContainer when the UI service reports a phone screen and a
     * SideDialogContainer otherwise. The container is stored so that resetState, onFocusChanged
     * and setKeyboardFocusView can reach it later.
     */
    public final BaseDialogContainer createBaseDialog()
    {
        BaseDialogContainer container;
        if (ServiceLocator2.instance.getUiService().screenType == ScreenType.Phone)
            container = new BottomDialogContainer(context, true, true);
        else
            container = new SideDialogContainer(context, true, true, 1, 1);
        baseDialogContainer = container;
        container.setListener(this);
        return container;
    }

    //maps the ordinal of a footer action to the case handled in onActionClicked
    public static final class ButtonIds
    {
        /**
         * Indexed by action ordinal: ordinal 0 gives 1 (next) and ordinal 1 gives 2 (back),
         * matching the cases in onActionClicked.
         */
        public static final int[] buttonIds;
        static {
            // Sized from getButtonIds, which must return at least two ids, or these assignments
            // throw ArrayIndexOutOfBoundsException while the class initializes.
            int[] ids = new int[SurveyUtils.getButtonIds().length];
            ids[0] = 1;
            ids[1] = 2;
            buttonIds = ids;
        }
    }

    //region SurveyFrame setup
    /**
     * Downloads, loads and starts the survey. Throws the exception of the download if it failed.
     */
    public final void loadSurvey()
    {
        // Every throwable, including the download's checked exception, goes out unchanged through
        // sneakyThrow, so callers see the original type although the method declares none.
        try
        {
            //throw the download exception
            final Exception exception = SurveySDK.INSTANCE.downloadSurvey(config.getServerId(), config.getSurveyId())
                    .getException();
            // A null exception counts as a successful download. Otherwise the frame is never
            // loaded or started.
            if (exception != null)
                throw exception;
            // The lifecycle listener is attached before load and start so it is already in place
            // while they run. Only the value held at this moment reaches the frame.
            surveyFrame.setSurveyFrameLifeCycleListener((SurveyFrameLifecycleListener) lifecycleListenerDelegate.getValue(delegates[1]));
            surveyFrame.load(config);
            surveyFrame.start();
        }
        catch (Throwable throwable)
        {
            // sneakyThrow throws by itself. This outer throw never executes; it only ends the
            // path.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Keys for the delegates: index 0 for the action listener, index 1 for the survey frame
     * lifecycle listener.
     */
    public static final kotlin.reflect.KProperty<Object>[] delegates;

    static {
        kotlin.reflect.KProperty[] properties = new kotlin.reflect.KProperty[2];
        properties[0] = new MutablePropertyReference1Impl(SurveyContentWrapper.class, "listener", "getListener()Lcom/brabelia/testsdkapp/digitalfeedback/SdkContentWrapper$OnActionListener;", 0);
        properties[1] = new MutablePropertyReference1Impl(SurveyContentWrapper.class, "surveyFrameLifecycleListener", "getSurveyFrameLifecycleListener()Lcom/brabelia/mobilesdk/ui/SurveyFrameLifecycleListener;", 0);
        delegates = properties;
    }

    /**
     * Returns null when no OnActionListener has been set.
     */
    public final OnActionListener getListener()
    {
        return ((OnActionListener)listenerDelegate.getValue(delegates[0]));
    }

    /**
     * Starts as null, which onAction allows for.
     */
    public final ListenerProperty listenerDelegate = new ListenerProperty((Object)null);

    public interface OnActionListener
    {
        void hideKeyboard();
        void notifyListener();
    }

    /**
     * Read only in loadSurvey, so it must be set before that call to take effect.
     */
    public final ListenerProperty lifecycleListenerDelegate = new ListenerProperty((Object)null);

    //rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the throwable leaves as it is, checked or not.
        // At the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }

    //endregion

    //region SdkContentWrapper
    public SurveyContentWrapper(final Context context, final SurveyFrameConfig config, boolean allowBack)
    {
        this.context    = context;
        this.config     = config;
        this.allowBack  = allowBack;
        // Each wrapper owns a fresh SurveyFrame, which stays unloaded until loadSurvey.
        this.surveyFrame = new SurveyFrame();
    }
    //endregion

    //region callbacks
    @Override
    public void onSwipeUp()
    {
        // The header calls this on a fling that ends lower than it began.
        surveyFrame.quit(true);
    }

    @Override
    public void onAction()
    {
        // The outer listener is optional. Without one, the action has no effect.
        final OnActionListener listener = getListener();
        if (listener != null)
            listener.hideKeyboard();
    }

    @Override
    public void onActionClicked(int action)
    {
        //find the action id with the given ordinal
        int found = 0;
        // A linear search for the id whose ordinal equals the clicked action. 0 stands for no
        // match.
        for (int id : SurveyUtils.getButtonIds())
        {
            if (ActionMapper.ordinal(id) == action)
            {
                found = id;
                break;
            }
        }
        // Example: the forward button is added as action 0. If the matching id's ordinal is 0,
        // buttonIds[0] is 1 and next runs. Backward, action 1, gives 2 and back. No match gives
        // -1, which no case handles, so nothing happens.
        final int mapped = found == 0 ? -1 : ButtonIds.buttonIds[ActionMapper.ordinal(found)];
        switch (mapped)
        {
            case 1:
                surveyFrame.next();
                break;
            case 2:
                surveyFrame.back();
                break;
        }
    }

    @Override
    public ViewGroup createContentView()
    {
        // A new view on each call. Its listener, this wrapper, is later handed to every question
        // view by buildContent.
        contentView = new ContentView(context);
        contentView.setListener(this);
        return contentView;
    }

    @Override
    public void onDismissRequested()
    {
    }

    @Override
    public ViewGroup createHeaderView()
    {
        sdkHeader = new SdkDialogHeader(context);
        sdkHeader.setListener(this);
        return sdkHeader;
    }

    @Override
    public ViewGroup createFooterView()
    {
        // Footer clicks come back through onActionClicked.
        actionFooter = new ActionFooter(context, allowBack);
        actionFooter.setListener(this);
        return actionFooter;
    }
    //endregion

    //region show UI methods

    //region buildContent
    /**
     * rebuilds the content and footer with the specified questions
     * @param page The page holding questions
     * @return The view to focus when the page has a single question and the first view whose question has errors
     */
    public final ContentResult buildContent(final SurveyPage page)
    {
        // Actions use 0 for forward and 1 for backward, the ordinals onActionClicked looks up. The
        // list is cleared first, so a page showing neither leaves the footer empty.
        actionFooter.actions.clear();
        if (page.getShowForward())
            ActionFooter.addAction$default(actionFooter, 0, page.getForwardText(), /*positive =*/true, false, 8);
        if (page.getShowBackward())
            ActionFooter.addAction$default(actionFooter, 1, page.getBackwardText(), /*positive =*/false, false, 8);
        // Must follow the adds so the footer shows the new action list.
        actionFooter.rebuildButtons();

        //remove the previous questions
        contentView.removeAllViews();

        final ContentView layout = contentView;
        // Counts every question, including ones without a matching view type, so spacing follows
        // the position in the page list.
        int index = 0;
        // Set only when the page has exactly one question.
        QuestionViewBase focusRequest = null;
        QuestionViewBase fromError = null;
        // Keeps the first error view: once set, later questions with errors do not replace it.
        boolean found = false;
        for (final Question question : page.getQuestions())
        {
            QuestionViewBase view = null;
            // Question types other than these five get no view and are skipped.
            if (question instanceof InfoQuestion)
                view = new InfoView(layout.getContext(), (InfoQuestion)question);
            else if (question instanceof SingleQuestion)
                view = new SingleChoiceView(layout.getContext(), (SingleQuestion)question);
            else if (question instanceof MultiQuestion)
                view = new MultiChoiceView(layout.getContext(), (MultiQuestion)question);
            else if (question instanceof TextQuestion)
                view = new TextQuestionView(layout.getContext(), (TextQuestion)question);
            else if (question instanceof NumericQuestion)
                view = new NumericQuestionView(layout.getContext(), (NumericQuestion)question);

            if (view != null)
            {
                view.notifyAction();
                // Every view shares the content view's listener, which is this wrapper after
                // createContentView.
                view.setListener(layout.getListener());
                layout.addView(view);
                // The total question count, not the number of views created.
                final int itemCount = page.getQuestions().size();

                //add space after question, except last one
                if (index != itemCount - 1)
                {
                    // Example: with three questions, 24 dp spaces follow the first and second. If
                    // the last question gets no view, the space after the one before it remains.
                    final Space space = new Space(layout.getContext());
                    final int sizePx = ColorUtils.dpToPx(24);
                    final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizePx);
                    space.setLayoutParams(lp);
                    layout.addView(space);
                }

                if (itemCount == 1)
                    focusRequest = view;

                //evaluate if there was any validation error
                if (question instanceof DefaultQuestion && !((DefaultQuestion)question).getErrors().isEmpty() && !found)
                {
                    // Only DefaultQuestion is checked for errors. Other types never become the
                    // error view.
                    found = true;
                    fromError = view;
                }
            }
            //proceed to the next question
            index +=1;
        }
        final ContentResult ret = new ContentResult(focusRequest, fromError);
        // The container state is reset after the content is replaced and before the caller applies
        // the result.
        baseDialogContainer.resetState();
        return ret;
    }
    //endregion buildContent

    //region applyContentResult
    /**
     * Moves the focus to the view with an error, or else to the view of a single question
     * @param contentResult the result of build
     */
    public final void applyContentResult(final ContentResult contentResult)
    {
        // The error view wins over the single-question focus view. If both are null, focus is left
        // as it is.
        if (contentResult.errorView != null)
            baseDialogContainer.onFocusChanged(contentResult.errorView, false);
        else if (contentResult.focusView != null)
        {
            // The focus view is reset before it gets keyboard focus.
            contentResult.focusView.reset();
            baseDialogContainer.setKeyboardFocusView(contentResult.focusView);
        }
    }
    //endregion applyContentResult

    public final void showError(final String message, final Map<String, Object> extras, final Exception e)
    {
        // The survey id goes into the logged title. The caller's extras and exception are passed
        // along.
        EventLogger.errorLogger.reportErrorWithProperties(
                "Survey Error: SurveyID=" + config.getSurveyId(),
                2,
                extras,
                e
        );
        //hide header
        sdkHeader.setVisibility(View.INVISIBLE);

        //clear actions
        actionFooter.actions.clear();
        // Clearing then rebuilding leaves the footer with no buttons, so neither next nor back can
        // be clicked.
        actionFooter.rebuildButtons();

        //remove the previous questions
        final ContentView view = contentView;
        // Afterwards the content holds only the icon and the message.
        view.removeAllViews();

        //add error icon
        {
            final ImageView errorIcon = new ImageView(view.getContext());
            ColorUtils.applyTint(errorIcon, R.color.ds_icon);
            errorIcon.setImageResource(R.drawable.ic_error_black_24dp);
            final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                    ColorUtils.dpToPx(24),
                    ColorUtils.dpToPx(24)
            );
            // The 24 dp square icon sits 12 dp below the top.
            imageParams.topMargin = ColorUtils.dpToPx(12);
            view.addView(errorIcon, imageParams);
        }

        //add message
        final TextView textView = new TextView(view.getContext());
        textView.setTextAppearance(R.style.DS_Typo_Body2);
        textView.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_baseSecondary));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText((CharSequence)message);
        final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same 16 dp is used for the start, end and top margins.
        final int textSidesPadding = ColorUtils.dpToPx(16);
        textParams.setMarginStart(textSidesPadding);
        textParams.setMarginEnd(textSidesPadding);
        textParams.topMargin = textSidesPadding;
        view.addView(textView, textParams);

        // Reset as in buildContent, since the content was replaced.
        baseDialogContainer.resetState();
    }

    public final void showCompletion(final SurveyPage page)
    {
        //hide header
        sdkHeader.setVisibility(View.INVISIBLE);

        //clear actions
        actionFooter.actions.clear();
        actionFooter.rebuildButtons();

        //remove the previous questions
        final ContentView view = contentView;
        final QuestionText question = page.getText();
        final String text = question != null ? question.get() : null;
        // Falls back to an empty message when the page has no text or its text resolves to null.
        final String message = text != null ? text : "";
        view.removeAllViews();

        // Create an instance of LottieAnimationView.
        final LottieAnimationView checkmarkView = new LottieAnimationView(view.getContext());

        // Set the animation resource.
        checkmarkView.setAnimation(R.raw.lottie_circle_checkmark);

        // Set the repeat count.
        checkmarkView.setRepeatCount(0);

        // With a repeat count of 0, the animation plays once.
        checkmarkView.playAnimation();

        // Add the LottieAnimationView to your layout.
        final LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dpToPx(36));
        // Full width and 36 dp tall, centered in the content view.
        imageParams.gravity = Gravity.CENTER;
        view.addView(checkmarkView, imageParams);

        //add message
        final TextView textView = new TextView(view.getContext());
        textView.setTextAppearance(R.style.DS_Typo_Body2);
        textView.setTextColor(AppContextHolder.applicationContext.getColor(R.color.ds_baseSecondary));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setText((CharSequence)message);
        final LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        final int textSidesPadding = ColorUtils.dpToPx(16);
        textParams.setMarginStart(textSidesPadding);
        textParams.setMarginEnd(textSidesPadding);
        textParams.topMargin = textSidesPadding;
        view.addView(textView, textParams);

        // Reset as in buildContent, since the content was replaced.
        baseDialogContainer.resetState();
    }
    //endregion show UI methods

    //region errors logging
    public final void reportError(final Exception e)
    {
        // A null program key becomes an empty string and a null scenario id becomes 0L. The survey
        // id is passed as it is.
        final kotlin.Pair[] pairs = {
                new kotlin.Pair<>("programKey", config.getProgramKey() != null ? config.getProgramKey() : ""),
                new kotlin.Pair<>("scenarioId", config.getScenarioId() != null ? config.getScenarioId() : 0L),
                new kotlin.Pair<>("surveyId", config.getSurveyId())
        };
        // The resulting map goes unchanged to showError as its extras.
        final Map map = wb.r_2.I(pairs);
        // The user sees a generic localized message. The exception itself goes only to the error
        // log.
        final String first = AppContextHolder.applicationContext.getResources().getString(R.string.error_something_went_wrong);
        showError(first, map, e);
    }
    //endregion errors logging
}
