/*
 * Drives one survey session through a SurveyRunner and gates the public actions start, next, back
 * and quit on the session's state. Each action goes through canPerform, which checks the loaded
 * and started flags plus the EngineManager's ended flag and current page, runs the action only if
 * no error applies, and returns a SurveyFrameActionResult. The nested EngineManager registers as
 * the runner's lifecycle listener, keeps the page the runner last reported, marks the session
 * ended on finish, error or quit, and forwards each event to an optional
 * SurveyFrameLifecycleListener. The required order is load, then start, then next, back or quit
 * until the session ends.
 */
package com.brabelia.mobilesdk.ui;

import app.util.CommonUtils;

import android.util.Log;

import app.runtimecache.Logger2;

import com.brabelia.mobilesdk.surveyengine.EngineLifeCycleListener;
import com.brabelia.mobilesdk.surveyengine.QuestionPageData;

import app.ops.PageAction;
import app.ops.SurveyEngineState;
import app.ops.SurveyRunner;

import app.survey.state.ValidationError2;

import app.error.SdkException;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import survey.model.NavigationNode;
import survey.model.Node;
import survey.model.TextualNode;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import wb.k_2;

public final class SurveyFrame {
    /**
     * Holds the runner, the current page and the ended flag that canPerform reads.
     */
    private final SurveyFrame.EngineManager engineManager = new SurveyFrame.EngineManager();
    /**
     * Set only after the engine loads without throwing; START is refused with NOT_LOADED until
     * then.
     */
    private boolean loaded;
    /**
     * Set inside the START block before the runner is asked for the first page, so it stays true
     * even if that request throws; BACK, NEXT and QUIT are refused while it is false.
     */
    private boolean started;

    // Runs the block only when the action is allowed in the current state.
    private final SurveyFrameActionResult canPerform(SurveyFrameAction action, Function0<kotlin.Unit> block) {
        // Each action checks its conditions in a fixed order and the first failing one wins; for
        // example, START on a frame that has ended reports ENDED even if load was never called,
        // and BACK before start reports NOT_STARTED rather than ENDED.
        ErrorMessage error;
        switch (action) {
            case START:
                if (this.engineManager.getEnded()) {
                    error = ErrorMessage.ENDED;
                } else if (!this.loaded) {
                    error = ErrorMessage.NOT_LOADED;
                } else if (this.started) {
                    error = ErrorMessage.ALREADY_STARTED;
                } else {
                    error = null;
                }
                break;
            case BACK:
                if (!this.started) {
                    error = ErrorMessage.NOT_STARTED;
                } else if (this.engineManager.getEnded()) {
                    error = ErrorMessage.ENDED;
                } else {
                    // BACK also needs a current page that offers backward navigation; a null page,
                    // such as before the runner has reported any page, gives BACK_FAILED.
                    SurveyPage page = this.getPage();
                    if (page != null && page.getShowBackward()) {
                        error = null;
                    } else {
                        error = ErrorMessage.BACK_FAILED;
                    }
                }
                break;
            case NEXT:
                if (!this.started) {
                    error = ErrorMessage.NOT_STARTED;
                } else if (this.engineManager.getEnded()) {
                    error = ErrorMessage.ENDED;
                } else {
                    SurveyPage page = this.getPage();
                    if (page != null && page.getShowForward()) {
                        error = null;
                    } else {
                        error = ErrorMessage.NEXT_FAILED;
                    }
                }
                break;
            case QUIT:
                if (!this.started) {
                    error = ErrorMessage.NOT_STARTED;
                } else if (this.engineManager.getEnded()) {
                    error = ErrorMessage.ENDED;
                } else {
                    error = null;
                }
                break;
            default:
                // Any action not listed above is allowed unconditionally.
                error = null;
                break;
        }

        boolean success = false;
        boolean allowed;
        if (error == null) {
            allowed = true;
        } else {
            allowed = false;
        }

        // The block runs synchronously before the result is built, so an exception it throws
        // escapes canPerform and no result is returned.
        if (allowed) {
            block.invoke();
        }

        if (error == null) {
            success = true;
        }

        String errorMessage;
        if (error != null) {
            errorMessage = error.getMessage();
        } else {
            errorMessage = null;
        }

        // A null error becomes an empty message because SurveyFrameActionResult rejects null; an
        // allowed NEXT yields success true with message "".
        String message = errorMessage;
        if (errorMessage == null) {
            message = "";
        }

        return new SurveyFrameActionResult(success, message);
    }

    /**
     * Passes the values of the current page's changed-data map to k_2.i0 and returns its result;
     * with no current page it returns a new empty list.
     */
    private final List<QuestionPageData> getChangeList() {
        SurveyPage page = this.getPage();
        if (page != null) {
            return k_2.i0(page.getChangedData$mobilesdk_release().values());
        }

        return new ArrayList<>();
    }

    public final SurveyFrameActionResult back() {
        return this.canPerform(SurveyFrameAction.BACK, new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                List<QuestionPageData> changeList = SurveyFrame.this.getChangeList();
                Intrinsics.checkNotNullParameter(changeList, "changeList");
                // Submits the runner's current validator index with false, where next passes true,
                // and sends the page's pending changes along with the back request too.
                engineRunner.onPageSubmitted(engineRunner.state.validator.index, false, changeList);
                return Unit.INSTANCE;
            }
        });
    }

    public final SurveyPage getPage() {
        return this.engineManager.getPage();
    }

    public final SurveyFrameLifecycleListener getSurveyFrameLifeCycleListener() {
        return this.engineManager.getSurveyFrameLifeCycleListener();
    }

    /**
     * Must come before start. If the engine fails to load, the exception propagates and loaded
     * stays false, so start keeps reporting NOT_LOADED.
     */
    public final void load(SurveyFrameConfig config) {
        Intrinsics.checkNotNullParameter(config, "config");
        this.engineManager.load(config);
        this.loaded = true;
    }

    public final SurveyFrameActionResult next() {
        return this.canPerform(SurveyFrameAction.NEXT, new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                List<QuestionPageData> changeList = SurveyFrame.this.getChangeList();
                Intrinsics.checkNotNullParameter(changeList, "changeList");
                engineRunner.onPageSubmitted(engineRunner.state.validator.index, true, changeList);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * upload is passed to finalizeRespondent. Any exception from the quit steps is caught here and
     * handed to notifySurveyError with an internal error page, so the caller still receives a
     * successful result.
     */
    public final SurveyFrameActionResult quit(final boolean upload) {
        return this.canPerform(SurveyFrameAction.QUIT, new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();

                try {
                    Map<String, String> values = engineRunner.finalizeRespondent(upload);
                    // load sets this field to the EngineManager, whose onSurveyQuit clears the
                    // page and ends the session.
                    EngineLifeCycleListener listener = engineRunner.engineListener;
                    if (listener != null) {
                        listener.onSurveyQuit(values);
                    }
                } catch (Exception e) {
                    engineRunner.notifySurveyError(engineRunner.createInternalErrorPage(), java.util.Collections.singletonList(e), false);
                }

                return Unit.INSTANCE;
            }
        });
    }

    public final void setSurveyFrameLifeCycleListener(SurveyFrameLifecycleListener listener) {
        this.engineManager.setSurveyFrameLifeCycleListener(listener);
    }

    public final SurveyFrameActionResult start() {
        return this.canPerform(SurveyFrameAction.START, new Function0<kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke() {
                SurveyFrame.this.started = true;
                SurveyRunner engineRunner = SurveyFrame.this.engineManager.getEngineRunner();
                // Requests the runner's start state with an empty change list, since no page has
                // been shown yet.
                engineRunner.onPageSubmitted(engineRunner.state.startState, true, new ArrayList<>());
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns the runner's current state field itself, not a copy.
     */
    public final SurveyEngineState getEngineContext$mobilesdk_release() {
        return this.engineManager.getEngineRunner().state;
    }

    /**
     * Bridges the runner and the frame. It turns each engine event into a SurveyPage, keeps the
     * latest page and the ended flag that canPerform reads, and forwards the event to the frame
     * listener when one is set.
     */
    public static final class EngineManager implements EngineLifeCycleListener {
        private final SurveyRunner engineRunner = new SurveyRunner();
        private boolean ended;
        private SurveyPage page;
        private SurveyFrameLifecycleListener surveyFrameLifeCycleListener;

        public final void load(SurveyFrameConfig config) {
            Intrinsics.checkNotNullParameter(config, "config");

            try {
                // Hands the config's server, survey, language, respondent guid, respondent values
                // and custom data to the runner.
                this.engineRunner.loadSurvey(config.getServerId(), config.getSurveyId(), config.getLanguageId(), config.getRespondentGuid$mobilesdk_release(), config.getRespondentValues(), config.getCustomData());
                // Registered only after loadSurvey returns, so events the runner raises during
                // loadSurvey itself are not received here.
                this.engineRunner.engineListener = this;
            } catch (Exception e) {
                // The failure is logged only when warnings are enabled, then rethrown unchanged so
                // SurveyFrame.load does not mark the frame loaded.
                if (Logger2.LogFlags.warnEnabled) {
                    String message = "\u203c\ufe0f SurveyFrame initialization failed";
                    Log.e("MobileSDK", message, e);
                }

                throw e;
            }
        }

        @Override
        public void onSurveyErrored(TextualNode systemPageItem, Map<String, String> values, Exception e) {
            Intrinsics.checkNotNullParameter(systemPageItem, "systemPageItem");
            Intrinsics.checkNotNullParameter(values, "values");
            Intrinsics.checkNotNullParameter(e, "e");
            // The error page becomes the current page, so getPage keeps returning it after the
            // session ends.
            SurveyPage page = this.page = new SurveyPage(this.engineRunner.state, systemPageItem);
            // ended is set before the frame listener runs, so any action that listener calls on
            // the frame is refused.
            this.ended = true;
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyErrored(page, values, e);
            }

        }

        @Override
        public void onSurveyFinished(TextualNode systemPageItem, Map<String, String> values) {
            Intrinsics.checkNotNullParameter(systemPageItem, "systemPageItem");
            Intrinsics.checkNotNullParameter(values, "values");
            SurveyPage page = this.page = new SurveyPage(this.engineRunner.state, systemPageItem);
            this.ended = true;
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyFinished(page, values);
            }

        }

        @Override
        public void onSurveyPageReady(NavigationNode questionPageItem, List<String> visibleQuestionIds, Map<String, ? extends Node> questionItem, PageAction navigationType, Map<String, ? extends List<ValidationError2>> questionErrors) throws SdkException {
            Intrinsics.checkNotNullParameter(questionPageItem, "questionPageItem");
            Intrinsics.checkNotNullParameter(visibleQuestionIds, "visibleQuestionIds");
            Intrinsics.checkNotNullParameter(questionItem, "questionItem");
            Intrinsics.checkNotNullParameter(navigationType, "navigationType");
            Intrinsics.checkNotNullParameter(questionErrors, "questionErrors");
            // Unlike finish and error, a ready page leaves ended untouched; the new page's
            // backward and forward flags decide whether later BACK and NEXT pass.
            SurveyPage page = this.page = new SurveyPage(this.engineRunner.state, questionPageItem, visibleQuestionIds, questionItem, navigationType, questionErrors);
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyPageReady(page);
            }

        }

        public final boolean getEnded() {
            return this.ended;
        }

        public final SurveyRunner getEngineRunner() {
            return this.engineRunner;
        }

        public final SurveyPage getPage() {
            return this.page;
        }

        public final SurveyFrameLifecycleListener getSurveyFrameLifeCycleListener() {
            return this.surveyFrameLifeCycleListener;
        }

        @Override
        public void onSurveyQuit(Map<String, String> values) {
            Intrinsics.checkNotNullParameter(values, "values");
            // Quitting clears the current page, so getPage returns null after quit, unlike after
            // finish or error.
            this.page = null;
            this.ended = true;
            SurveyFrameLifecycleListener listener = this.surveyFrameLifeCycleListener;
            if (listener != null) {
                listener.onSurveyQuit(values);
            }

        }

        /**
         * Public setters let other code change the ended flag and page that canPerform reads.
         */
        public final void setEnded(boolean ended) {
            this.ended = ended;
        }

        public final void setPage(SurveyPage page) {
            this.page = page;
        }

        public final void setSurveyFrameLifeCycleListener(SurveyFrameLifecycleListener surveyFrameLifeCycleListener) {
            this.surveyFrameLifeCycleListener = surveyFrameLifeCycleListener;
        }
    }
}
