/*
 * Built from the parsed DeclaratorJsonInfo, then tied to its question node by attach, which sets
 * question and id. Until attach is called, both stay null. The constructor leaves displayMode,
 * entries and label null and options as an empty list.
 */
package declarations;

import app.ops.DisplayMode;
import java.util.ArrayList;
import java.util.List;
import question.DeclaratorJsonInfo;
import survey.model.Node;
import survey.model.TextItem;

/**
 * One answer variable of a question: its name, kind flags (1/2/4/8/16 answer kind, 0x20 shared
 * store, 0x2000 loop by position), loop qualifiers and options.
 */
public final class QuestionDeclarator {
    public String id;
    public Node question;
    public String name;
    public int flags;
    public List<String> qualifiers;
    public String suffix;
    public DisplayMode displayMode;
    public List<ItemOption> options = new ArrayList<>();
    public List entries;
    public String label;
    public List<TextItem> tokens;
    public List<TextItem> texts;
    public List<TextItem> instruction;

    public QuestionDeclarator(DeclaratorJsonInfo info) {
        this.name = info.name;
        this.flags = info.flags;
        // A missing "q" list becomes an empty list, so qualifiers is non-null right after
        // construction and can be iterated without a check.
        this.qualifiers = info.qualifiers != null ? info.qualifiers : new ArrayList<>();
        this.suffix = info.suffix;
        this.tokens = info.tokens;
        this.texts = info.texts;
        this.instruction = info.instruction;
    }

    public final List<TextItem> getText() {
        return texts;
    }

    /**
     * Later calls overwrite both the node and the id.
     */
    public final void attach(Node question, String id) {
        this.question = question;
        this.id = id;
    }
}
