/*
 * Tracks the survey loops currently entered. loopStack holds the loop nodes with the first one at
 * the bottom, while loopIndexes and loopValues record each loop's position and chosen option by
 * node id. Loop answers live in the engine's questionRenderer, which exitLoop, restoreLoops and
 * buildLoopKey read or write. restoreLoops rebuilds the whole state from saved contexts and
 * exitLoop unwinds one level. describeLoops and buildLoopKey turn the stack, or the top frame of
 * loopRecords, into text.
 */
package app.survey.state;

import app.error.SdkException;
import app.util.CommonUtils;
import module.BaseModule;
import declarations.ItemOption;
import declarations.QuestionDeclarator;
import loop.LoopContext;
import loop.LoopHistory;
import survey.model.DeclaratorNode;
import survey.model.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public final class LoopTracker extends BaseModule {

    public Stack<DeclaratorNode> loopStack = new Stack<>();
    /**
     * Its frames stack supplies lists of loop ids, and current() supplies the matching answer
     * values, both read by buildLoopKey.
     */
    public LoopHistory loopRecords = new LoopHistory();

    /**
     * Option position chosen per loop id; putLoopValue removes an entry instead of storing null,
     * so a key present here always has a value.
     */
    public Map<String, Integer> loopValues = new LinkedHashMap<>();
    public Map<String, Integer> loopIndexes = new LinkedHashMap<>();

    /**
     * Pops whatever node is on top without comparing it to node, so callers must pass the
     * innermost loop; an empty stack throws EmptyStackException.
     */
    public void exitLoop(DeclaratorNode node) {
        loopStack.pop();
        SurveyValueAccessor surveyValueAccessor = getEngine().questionRenderer;
        QuestionDeclarator declarator = node.getDeclarator();

        surveyValueAccessor.setValue(declarator, null);
        putLoopIndex(node.getId(), null);
        // The key is rebuilt last, after the pop and the clearing, so it reflects only the loops
        // still open.
        buildLoopKey();
    }

    /**
     * Walks the stack bottom to top and joins entries with ';', each as id,index or
     * id,index,value; for example, A with index 2 and value 5 under B with nothing recorded gives
     * "A,2,5;B,0".
     */
    public String describeLoops() {
        String path = "";

        Iterator<DeclaratorNode> iterator = loopStack.iterator();
        while (iterator.hasNext()) {
            Node node = iterator.next();
            if (path.length() > 0) {
                path += ";";
            }
            Integer index = getLoopIndex(node.getId());
            if (index == null) {
                index = 0;
            }
            String value = node.getId() + "," + index.intValue();
            String str = node.getId();
            Integer loopIndex = loopValues.containsKey(str) ? loopValues.get(str) : null;
            if (loopIndex != null) {
                value += ("," + loopIndex.intValue());
            }
            path += value;
        }
        return path;
    }

    /**
     * Lines up answer values with loop ids by filling in the missing leading values from the live
     * answers of the first loops. Example: ids [a,b,c] with values ["x"] gives size 2, so a and b
     * are loaded, and with answers "1" and "2" the result is ["1","2","x"].
     */
    public List<String> resolveLoopValues(List<String> loopIds, List<String> values) {
        if (loopIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Equal sizes return the caller's own list, not a copy.
        if (loopIds.size() == values.size()) {
            return values;
        }
        int size = loopIds.size() - values.size();
        // More values than ids gives an empty list rather than an error.
        if (size < 0) {
            return new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            DeclaratorNode findLoop;
            try {
                findLoop = getEngine().pageRenderer.loadLoop(loopIds.get(i));
            } catch (Exception e) {
                // Any failure from loadLoop, checked or not, is rethrown unchanged through
                // sneakyThrow.
                throw sneakyThrow(e);
            }
            QuestionDeclarator declarator = findLoop.getDeclarator();
            SurveyValueAccessor surveyValueAccessor = getEngine().questionRenderer;
            String loopValue = surveyValueAccessor.getValue(String.class, declarator);
            if (loopValue != null) {
                list.add(loopValue);
            } else {
                throw sneakyThrow(new SdkException("Unable to retrieve current loop value: " + findLoop.getId()));
            }
        }
        list.addAll(values);
        return list;
    }

    /**
     * Forms an "id=value,id=value" string from the top saved frame of loopRecords when that frame
     * exists and has current values. Otherwise it uses the live answers of every loop on the
     * stack, bottom first.
     */
    public void buildLoopKey() {
        String str = "";
        if (!((Stack) loopRecords.frames).isEmpty() && loopRecords.current() != null) {
            List<String> key = (List<String>) ((Stack) loopRecords.frames).peek();
            List<String> values = loopRecords.current();
            int i = 0;
            // Pairs each resolved value with the key at the same position; resolveLoopValues
            // returns either as many values as keys or an empty list, and in the empty case
            // nothing is appended.
            for (String value : resolveLoopValues(key, values)) {
                int next = i + 1;
                // Guards against the counter wrapping past Integer.MAX_VALUE; the throw null ends
                // this path even if throwIndexOverflow returns.
                if (i < 0) {
                    CommonUtils.throwIndexOverflow();
                    throw null;
                }
                if (str.length() > 0) {
                    str += ",";
                }
                str = str + key.get(i) + '=' + value;
                i = next;
            }
            return;
        }

        Iterator<DeclaratorNode> iterator = loopStack.iterator();
        while (iterator.hasNext()) {
            DeclaratorNode node = iterator.next();
            SurveyValueAccessor surveyValueAccessor = getEngine().questionRenderer;
            QuestionDeclarator declarator = node.getDeclarator();
            String loopValue = surveyValueAccessor.getValue(String.class, declarator);
            if (loopValue != null) {
                if (str.length() > 0) {
                    str = str + ",";
                }
                str = str + node.getId() + '=' + loopValue;
            } else {
                // A loop with no answer makes the method throw SdkException naming that loop's id.
                throw sneakyThrow(new SdkException("Unable to retrieve current loop value: " + node.getId()));
            }
        }
    }

    /**
     * Rebuilds loop state from saved contexts in list order, with the first context at the bottom
     * of the new stack. The stack is swapped in only after every context succeeds, but the index
     * and value maps keep any entries already written if a later step throws. Entries for loops
     * missing from the list are not removed.
     */
    public void restoreLoops(List<LoopContext> list) {
        Stack<DeclaratorNode> stack = new Stack<>();
        for (LoopContext ctx : list) {
            // A non-null option means the saved choice is an option position kept apart from the
            // loop index.
            Integer loopValue = ctx.option;
            if (loopValue != null) {
                DeclaratorNode node = ctx.node;
                int nodeIndex = ctx.index;
                int value = loopValue.intValue();

                putLoopIndex(node.getId(), Integer.valueOf(nodeIndex));
                putLoopValue(node.getId(), Integer.valueOf(value));

                if (node.isFlagged()) {
                    SurveyValueAccessor surveyValueAccessor2 = getEngine().questionRenderer;
                    QuestionDeclarator declarator = node.getDeclarator();

                    // Flagged loops store a 1-based counter as their answer: index 2 becomes "3".
                    nodeIndex += 1;
                    surveyValueAccessor2.setValue(declarator, String.valueOf(nodeIndex));
                } else {
                    // Unflagged loops take as their answer the value of the option at the saved
                    // option position.
                    ItemOption itemOption = node.getDeclarator().options.get(value);
                    SurveyValueAccessor surveyValueAccessor3 = getEngine().questionRenderer;
                    surveyValueAccessor3.setValue(node.getDeclarator(), itemOption.getValue());
                }
            } else {
                // With no saved option, an unflagged loop uses its index as the option position
                // too, while a flagged loop records no value.
                DeclaratorNode node = ctx.node;
                int nodeIndex = ctx.index;
                Integer retrievedIndex = ctx.index;
                putLoopIndex(node.getId(), retrievedIndex);

                if (node.isFlagged()) {
                    SurveyValueAccessor surveyValueAccessor2 = getEngine().questionRenderer;
                    QuestionDeclarator declarator = node.getDeclarator();
                    nodeIndex += 1;
                    surveyValueAccessor2.setValue(declarator, String.valueOf(nodeIndex));
                } else {
                    putLoopValue(node.getId(), Integer.valueOf(nodeIndex));
                    ItemOption itemOption = node.getDeclarator().options.get(nodeIndex);
                    SurveyValueAccessor surveyValueAccessor2 = getEngine().questionRenderer;
                    surveyValueAccessor2.setValue(node.getDeclarator(), itemOption.getValue());
                }
            }
            stack.add(ctx.node);
        }
        loopStack = stack;
    }

    /**
     * A null number removes the entry, so the map never holds null values.
     */
    public void putLoopIndex(String str, Integer num) {
        if (num != null) {
            loopIndexes.put(str, num);
        } else {
            loopIndexes.remove(str);
        }
    }

    /**
     * Applies the same rule to loopValues: a null number removes the entry.
     */
    public void putLoopValue(String str, Integer num) {
        if (num != null) {
            loopValues.put(str, num);
        } else {
            loopValues.remove(str);
        }
    }

    /**
     * Returns null when the loop has no recorded index; describeLoops prints that case as 0.
     */
    public Integer getLoopIndex(String loopId) {
        return loopIndexes.containsKey(loopId) ? loopIndexes.get(loopId) : null;
    }

    // Lets SdkException leave methods that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original exception is thrown as it is; the RuntimeException return type only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
