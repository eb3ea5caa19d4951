/*
 * Builds one displayable survey page from the engine state, in one of two forms. A system page
 * takes its title and text from built-in resources and shows no navigation buttons. A question
 * page turns each visible question id into a `Question` object chosen by node type. Both forms
 * load the forward, back and OK labels from the engine's progress tracker, and the show flags
 * derive from the navigation type. Every question built for the page shares the page's single
 * `SurveyAnswerStore`, which getChangedData exposes.
 */
package com.brabelia.mobilesdk.ui;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import com.brabelia.mobilesdk.surveyengine.QuestionPageData;
import com.brabelia.mobilesdk.ui.questions.InfoQuestion;
import com.brabelia.mobilesdk.ui.questions.MultiQuestion;
import com.brabelia.mobilesdk.ui.questions.NotSupportedQuestion;
import com.brabelia.mobilesdk.ui.questions.NumericQuestion;
import com.brabelia.mobilesdk.ui.questions.Question;
import com.brabelia.mobilesdk.ui.questions.QuestionText;
import com.brabelia.mobilesdk.ui.questions.SingleQuestion;
import com.brabelia.mobilesdk.ui.questions.TextQuestion;

import app.platform.PlatformUtils;

import app.ops.PageAction;
import app.ops.SurveyEngineState;

import app.error.SdkException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.survey.state.ValidationError2;
import app.survey.state.TextResourceLoader;

import survey.model.InfoNode;
import survey.model.NavigationNode;
import survey.model.Node;
import survey.model.Question2;
import survey.model.TextualNode;
import survey.model.TextItem;
import survey.model.TypedNode;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single page of questions and system labels displayed in UI
 */
public final class SurveyPage {
    /**
     * One store per page, handed to each question built in createQuestion, so getChangedData
     * returns the page data of every question on this page.
     */
    private final SurveyAnswerStore surveyPageDataStore;
    private final Map<String,Node> questionItems;
    private final PageAction navigationType;
    /**
     * Looked up by question id while the questions are built; an id with no entry gets an empty
     * list instead.
     */
    private final Map<String,List<ValidationError2>> questionErrors;
    private final TypedNode pageItem;

    private QuestionText title;
    private final List<Question> questions;
    /**
     * Only system pages assign this in the constructor, so on a question page it stays null unless
     * setText is called.
     */
    private QuestionText text;

    private String forwardText;

    private String backwardText;

    private String okText;

    public final QuestionText getTitle() {
        return this.title;
    }

    public final void setTitle(QuestionText title) {
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public final List<Question> getQuestions() {
        return this.questions;
    }

    public final QuestionText getText() {
        return this.text;
    }

    public final void setText(QuestionText text) {
        this.text = text;
    }

    public final String getForwardText() {
        return this.forwardText;
    }

    public final String getBackwardText() {
        return this.backwardText;
    }

    public final String getOkText() {
        return this.okText;
    }

    /**
     * Forward shows for `BI_DIR` and `FWD`, back only for `BI_DIR`, and OK only for `OK`. For
     * example, `FWD` shows just the forward button, while `NONE`, used by system pages, shows
     * none.
     */
    public final boolean getShowForward() {
        return this.navigationType == PageAction.BI_DIR || this.navigationType == PageAction.FWD;
    }

    public final boolean getShowBackward() {
        return this.navigationType == PageAction.BI_DIR;
    }

    public final boolean getShowOk() {
        return this.navigationType == PageAction.OK;
    }

    /**
     * A system page has no questions, no errors and navigation `NONE`, so none of the show flags
     * are true.
     */
    public SurveyPage(SurveyEngineState engineContext, TextualNode systemPageItem) {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(systemPageItem, "systemPageItem");
        this.surveyPageDataStore = new SurveyAnswerStore();
        this.questionItems = MapsKt.emptyMap();
        this.navigationType = PageAction.NONE;
        // Reuses the empty question map for the errors through a raw cast; this works only because
        // the map is empty and has no values of the wrong type.
        this.questionErrors = (Map<String, List<ValidationError2>>) (Map) this.questionItems;
        this.pageItem = systemPageItem;
        this.questions = CollectionsKt.emptyList();
        // Placeholder that setSystemResources replaces at the end of this constructor.
        this.title = new QuestionText("",true);
        TextResourceLoader textLoader = engineContext.progressTracker;
        this.forwardText = textLoader.getText("WI_NEXT");
        TextResourceLoader resourceLoader = engineContext.progressTracker;
        this.backwardText = resourceLoader.getText("WI_BACK");
        resourceLoader = engineContext.progressTracker;
        this.okText = resourceLoader.getText("WI_OK");
        // Must run last, since it overwrites the placeholder title and sets the text, which
        // nothing else assigns here.
        this.setSystemResources(engineContext, systemPageItem);
    }


    public final Map<String, QuestionPageData> getChangedData$mobilesdk_release() {
        return this.surveyPageDataStore.getPageData();
    }

    /**
     * Question page: the order of visibleQuestionIds decides the order of the questions, and
     * questionItems supplies the node for each id.
     */
    public SurveyPage(
            SurveyEngineState engineContext,
            NavigationNode questionPageItem,
            List<String> visibleQuestionIds,
            Map<String, ? extends Node> questionItems,
            PageAction navigationType,
            Map<String, ? extends List<ValidationError2>> questionErrors
    ) throws SdkException {
        Intrinsics.checkNotNullParameter(engineContext, "engineContext");
        Intrinsics.checkNotNullParameter(questionPageItem, "questionPageItem");
        Intrinsics.checkNotNullParameter(visibleQuestionIds, "visibleQuestionIds");
        Intrinsics.checkNotNullParameter(questionItems, "questionItems");
        Intrinsics.checkNotNullParameter(navigationType, "navigationType");
        Intrinsics.checkNotNullParameter(questionErrors, "questionErrors");
        this.surveyPageDataStore = new SurveyAnswerStore();
        this.questionItems = (Map<String, Node>) questionItems;
        this.navigationType = navigationType;
        this.questionErrors = (Map<String, List<ValidationError2>>) (Map) questionErrors;
        this.pageItem = questionPageItem;
        // The flag is false here, while both system-page texts pass true.
        this.title = new QuestionText(
                PlatformUtils.resolveTokenText(
                        questionPageItem.getTitle(),
                        engineContext.renderState,
                        engineContext.currentPosition
                ),
                false
        );
        TextResourceLoader textLoader = engineContext.progressTracker;
        this.forwardText = textLoader.getText("WI_NEXT");
        textLoader = engineContext.progressTracker;
        this.backwardText = textLoader.getText("WI_BACK");
        textLoader = engineContext.progressTracker;
        this.okText = textLoader.getText("WI_OK");
        ArrayList<Question> pageQuestions = new ArrayList<>();
        // An id with no node in questionItems is skipped without error, and a repeated id yields a
        // second `Question`. For example, the ids `a`, `b`, `c` with no node for `b` give
        // questions for `a` and `c` only.
        Iterator<String> iterator = visibleQuestionIds.iterator();

        while(iterator.hasNext()) {
            String questionId = iterator.next();
            Node item = questionItems.get(questionId);
            if (item != null) {
                Question question;
                // Info nodes receive neither the answer store nor errors, so they add nothing to
                // getChangedData.
                if (item instanceof InfoNode) {
                    question = new InfoQuestion(engineContext, (InfoNode)item);
                } else if (item instanceof Question2) {
                    SurveyAnswerStore dataStore = this.surveyPageDataStore;
                    Question2 questionNode = (Question2)item;
                    List<ValidationError2> errors = questionErrors.get(questionId);
                    // Ensures the question classes never receive null errors; a question without
                    // errors gets an empty list.
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }

                     question = createQuestion(engineContext, dataStore, questionNode, errors);
                } else {
                    // A node that is neither an info node nor a question is still shown, as a
                    // `NotSupportedQuestion`, instead of failing the page.
                    question = new NotSupportedQuestion(item);
                }

                pageQuestions.add(question);
            }
        }

        this.questions = wb.k_2.i0(pageQuestions);
    }

    /**
     * Chooses the `Question` class from the node's question type. Single, multi, numeric and
     * open-text types share the engine state, answer store and errors; any other type becomes a
     * `NotSupportedQuestion` that gets only the node. An `SdkException` thrown by a question
     * constructor leaves the page unbuilt.
     */
    private final Question createQuestion(
            SurveyEngineState engineState,
            SurveyAnswerStore answerStore,
            Question2 questionNode,
            List<ValidationError2> errors) throws SdkException {
        Question question;
        switch (questionNode.getQuestionType()) {
            case SINGLE:
                question = new SingleQuestion(
                        engineState,
                        answerStore,
                        questionNode,
                        errors
                );
                break;

            case MULTI:
                question = new MultiQuestion(
                        engineState,
                        answerStore,
                        questionNode,
                        errors
                );
                break;

            case NUMERIC:
                question = new NumericQuestion(
                        engineState,
                        answerStore,
                        questionNode,
                        errors
                );
                break;

            case OPEN_TEXT:
                question = new TextQuestion(
                        engineState,
                        answerStore,
                        questionNode,
                        errors
                );
                break;

            default:
                question = new NotSupportedQuestion(questionNode);
        }

        return question;
    }

    // Takes title and text of a system page from the built-in resources,
    // falling back to the page's own texts, then to their first language.
    private final void setSystemResources(SurveyEngineState engineState, TextualNode pageItem) {
        // Lowercased before matching, so `INTERNAL_FINISHED` and `internal_finished` pick the same
        // resources. An id that matches no case leaves both strings empty and goes straight to the
        // fallbacks below.
        String questionId = pageItem.getQuestionId();

        String title = "";
        String text = "";
        questionId =  questionId.toLowerCase();

        switch (questionId) {
            case "internal_survey_closed":
                title = engineState.progressTracker.getText("WI_TERMINATED_TITLE");
                text = engineState.progressTracker.getText("WI_TERMINATED_TEXT");
                break;
            case "internal_respondent_rejected":
                title = engineState.progressTracker.getText("WI_REJECTED_TITLE");
                text = engineState.progressTracker.getText("WI_REJECTED_TEXT");
                break;
            case "internal_internal_error":
                title = engineState.progressTracker.getText("WI_INT_ERROR_TITLE");
                text = engineState.progressTracker.getText("WI_INT_ERROR_TEXT");
                break;
            case "internal_finished":
                title = engineState.progressTracker.getText("WI_FINISHED_TITLE");
                text = engineState.progressTracker.getText("WI_FINISHED_TEXT");
                break;
            case "internal_empty":
                title = engineState.progressTracker.getText("WI_PREVIEW_EMPTY_TITLE");
                text = engineState.progressTracker.getText("WI_PREVIEW_EMPTY_TEXT");
                break;
            case "internal_in_service":
                title = engineState.progressTracker.getText("WI_IN_SERVICE_TITLE");
                text = engineState.progressTracker.getText("WI_IN_SERVICE_TEXT");
                break;
            case "internal_request_has_expired":
                title = engineState.progressTracker.getText("WI_REQUEST_EXPIRED_TITLE");
                text = engineState.progressTracker.getText("WI_REQUEST_EXPIRED_TEXT");
                break;
        }

        // Each fallback runs only while the value is still empty. For example, an unmatched id
        // first resolves the page's own title at the engine's current position, and if that is
        // also empty, it resolves it again with the language of the `TextItem` found by
        // `wb.k_2.Y`.
        if (title.length() == 0) {
            title = PlatformUtils.resolveTokenText(
                    pageItem.getTitle(),
                    engineState.renderState,
                    engineState.currentPosition
            );
        }

        if (title.length() == 0) {
            TextItem textItem = wb.k_2.Y(pageItem.getTitle());
            // When no `TextItem` is found, the title stays empty rather than failing.
            if (textItem != null)
                title = PlatformUtils.resolveTokenText(
                        pageItem.getTitle(),
                        engineState.renderState,
                        textItem.getLang()
                );
        }

        // The text follows the same three-step chain as the title, independently, so a page can
        // take its title from resources and its text from its own texts.
        if (text.length() == 0) {
            text = PlatformUtils.resolveTokenText(
                    pageItem.getText(),
                    engineState.renderState,
                    engineState.currentPosition
            );
        }

        if (text.length() == 0) {
            TextItem textItem = wb.k_2.Y(pageItem.getText());
            if (textItem != null)
                text = PlatformUtils.resolveTokenText(
                        pageItem.getText(),
                        engineState.renderState,
                        textItem.getLang()
                );
        }

        // Both texts are wrapped with the flag true, as is the placeholder title of system pages.
        this.title =  new QuestionText(title, true);
        this.text = new QuestionText(text, true);
    }
}
