package loop;

import survey.model.DeclaratorNode;

/** One active loop: its node, the index reached and the option value if any. */
public final class LoopContext {
    public final DeclaratorNode node;
    public final int index;
    public final Integer option;

    public LoopContext(DeclaratorNode node, int index, Integer option) {
        this.node = node;
        this.index = index;
        this.option = option;
    }
}
