/*
 * Runs either a display step or a store step, chosen by classId. The display step (0) resets the
 * shared LoopState in context.validator and refills it from the page: the visible question ids,
 * the nodes keyed by id, the return state index and the PageAction that decides how the page is
 * shown. It then marks the state done. The store step (any other value) clears the declared values
 * of a masked-out question when that question is set to be cleaned on masking.
 */
package runner.action;

import android.util.Log;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import collections.CollectionUtils;
import declarations.QuestionDeclarator;
import app.directive.BackButtonDirectives;
import app.directive.StateStack;
import app.context.StateContext;
import app.error.SdkException;
import app.survey.flow.PageRef;
import app.survey.flow.QuestionCursor;
import app.actions.ActionInfo;
import survey.model.BlankNode;
import survey.model.InfoNode;
import survey.model.NavigationNode;
import survey.model.Node;
import survey.model.Question2;
import survey.model.TextualNode;
import survey.model.TypedNode;
import app.ops.PageAction;
import app.ops.PageFlag;
import app.ops.SurveyEngineState;
import kotlin.jvm.internal.Intrinsics;
import app.runtimecache.Logger2;
import app.survey.state.LoopState;
import app.survey.state.SurveyValueAccessor;
import app.util.CommonUtils;

public final class DisplayStoreAction extends BaseActionRunner {
    /**
     * 0 selects the display step; every other value selects the store step.
     */
    public final int classId;

    public DisplayStoreAction(int classId) {
        this.classId = classId;
    }

    @Override
    public void execute(SurveyEngineState context, StateContext stateContext, ActionInfo info)
        throws IOException, SdkException {
        switch (this.classId) {
            case 0: {
                PageRef pageRef = (PageRef) info;
                LoopState validator = context.validator;
                TypedNode page = pageRef.getPage();
                validator.reset();
                boolean isTextual = page instanceof TextualNode;
                int index = 0;
                // Only TextualNode and NavigationNode pages are supported; any other page type
                // raises SdkException naming its type.
                if (!isTextual) {
                    if (!(page instanceof NavigationNode)) {
                        throw new SdkException("Not supported page item: " + page.getType());
                    }
                    NavigationNode navigationNode = (NavigationNode) page;
                    // Questions and info nodes join loopIds only while they are not masked out,
                    // blank nodes always join, and every loaded node, masked or not, is stored in
                    // loopValues under its id.
                    for (String questionId : navigationNode.getQuestions()) {
                        Node node = validator.getEngine().pageRenderer.loadQuestion(questionId);
                        if (node instanceof Question2) {
                            Question2 question = (Question2) node;
                            if (!question.isMaskedOut(validator.getEngine())) {
                                validator.loopIds.add(question.getId());
                            }
                        } else if (node instanceof InfoNode) {
                            InfoNode infoNode = (InfoNode) node;
                            if (!infoNode.isMaskedOut(validator.getEngine())) {
                                validator.loopIds.add(infoNode.getId());
                            }
                        } else if (node instanceof BlankNode) {
                            validator.loopIds.add(node.getId());
                        }
                        validator.loopValues.put(node.getId(), node);
                    }
                    validator.loopContext = navigationNode;
                    validator.index = navigationNode.getReturnStateId();
                    PageAction pageAction = PageAction.FWD;
                    // Joins the return index, the loop description and the serialized navigation
                    // stack with colons, so index 7 gives 7:<loops>:<stack>. This string is
                    // compared with the stored start_page_context below.
                    String pageContext =
                            validator.index + ":" + validator.getEngine().layoutBuilder.describeLoops() + ":" +
                                    StateStack.serialize$default(validator.getEngine().navigationState, false, 1);
                    int navigationType = navigationNode.getNavigationType();
                    PageAction[] actions = PageAction.values();
                    int length = actions.length;
                    PageAction matched;
                    // A linear search for the PageAction whose code equals the page's navigation
                    // type; if none matches, requireNonNull throws NullPointerException.
                    while (true) {
                        if (index >= length) {
                            matched = null;
                            break;
                        }
                        matched = actions[index];
                        if (matched.code == navigationType) {
                            break;
                        }
                        index++;
                    }
                    Objects.requireNonNull(matched);
                    String startPageContext = validator.getEngine().answerRenderer.dataStore.get(String.class, "start_page_context");
                    if (startPageContext == null) {
                        startPageContext = "";
                    }
                    // The chosen action defaults to FWD, and an OK type is always used as is.
                    // Otherwise, at the start of a run the context is saved as start_page_context
                    // and FWD stays. Later, the page's own action is used only when the context
                    // differs from the saved one and the latest directive, taken as
                    // ALLOW_BACK_BUTTON when none is recorded, is not NO_BACK_BUTTON. So returning
                    // to the saved context, or having NO_BACK_BUTTON on top, keeps FWD.
                    if (matched != PageAction.OK) {
                        if (stateContext.started) {
                            validator.getEngine().answerRenderer.recordValue("start_page_context", pageContext);
                        } else if (!Intrinsics.areEqual(startPageContext, pageContext)) {
                            BackButtonDirectives history = validator.getEngine().historyState;
                            PageFlag flag;
                            if (history.dataTypes.isEmpty()) {
                                flag = PageFlag.ALLOW_BACK_BUTTON;
                            } else {
                                flag = CollectionUtils.last(history.dataTypes);
                            }
                            if (flag != PageFlag.NO_BACK_BUTTON) {
                                pageAction = matched;
                            }
                        }
                    } else {
                        pageAction = matched;
                    }
                    validator.loopStatus = pageAction;
                    validator.active = true;
                } else {
                    // A textual page shows just its single question, with the fixed index -3 and
                    // action OK.
                    TextualNode textualNode = validator.loopHolder = (TextualNode) page;
                    validator.index = -3;
                    validator.loopIds = CommonUtils.arrayListOf(new String[]{textualNode.getQuestionId()});
                    validator.loopStatus = PageAction.OK;
                    validator.active = true;
                }

                String name = "DisplayAction ( page=" + context.validator.loopValues.keySet() + " ): " +
                        "INORDER";
                if (Logger2.LogFlags.debugEnabled) {
                    Log.d("MobileSDK", "🔶 " + name);
                }
                // Marks the state finished and, when any question is visible, records the first
                // one as first_question_on_last_page_displayed.
                stateContext.done = true;
                if (!context.validator.loopIds.isEmpty()) {
                    String firstQuestion = CollectionUtils.first(context.validator.loopIds);
                    context.answerRenderer.recordValue("first_question_on_last_page_displayed", firstQuestion);
                }

                break;
            }
            default: {
                QuestionCursor action = (QuestionCursor) info;
                String name = "StoreAction ( questionStmt=" + action.getQuestionId() + " )";
                if (Logger2.LogFlags.debugEnabled) {
                    Log.d("MobileSDK", "🔶 " + name);
                }
                // Nodes that are not Question2 are skipped. For a masked-out question with
                // clean-on-masking set, each declarator's value is set to null through
                // questionRenderer, so answers hidden by masking are not kept.
                Node getNodeResult = context.pageRenderer.loadQuestion(action.getQuestionId());
                Question2 question = (Question2) (!(getNodeResult instanceof Question2) ? null : getNodeResult);

                if (question != null && question.isMaskedOut(context)) {
                    if (question.isCleanOnMasking()) {
                        for (Map.Entry<String, QuestionDeclarator> o : question.getDeclarators().entrySet()) {
                            SurveyValueAccessor functionFactory = context.questionRenderer;
                            QuestionDeclarator d = o.getValue();
                            functionFactory.setValue(d, null);
                        }
                    }
                }

                break;
            }
        }

        return;
    }
}
