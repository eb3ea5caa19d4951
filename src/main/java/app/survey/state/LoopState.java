/*
 * Holds one survey engine's loop state: the holder and navigation nodes, an active flag, the
 * current index, loop ids, nodes by id and a page action. attach binds the engine and then resets,
 * so every attached instance starts from the same empty state.
 */
package app.survey.state;

import app.ops.PageAction;
import app.ops.SurveyEngineState;
import module.BaseModule;
import survey.model.TextualNode;
import survey.model.NavigationNode;
import survey.model.Node;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LoopState extends BaseModule {

    public TextualNode loopHolder;
    public NavigationNode loopContext;
    public boolean active;
    /**
     * -999 is the value that both the initializer and reset use when no index is set.
     */
    public int index = -999;
    public List<String> loopIds = new ArrayList<>();
    public Map<String, Node> loopValues = new LinkedHashMap<>();
    public PageAction loopStatus = PageAction.NONE;

    @Override public void attach(SurveyEngineState surveyEngine) {
        this.engine = surveyEngine;
        reset();
    }

    /**
     * Replaces each collection with a new one instead of clearing it, so lists or maps read
     * earlier keep their old entries.
     */
    public final void reset() {
        this.index = -999;
        this.loopIds = new ArrayList<>();
        this.loopHolder = null;
        this.loopContext = null;
        this.loopValues = new LinkedHashMap<>();
        this.loopStatus = PageAction.NONE;
        this.active = false;
    }
}
