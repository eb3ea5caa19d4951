package app.context;

/**
 * The state the engine is processing and the flags its actions set while running it.
 */
public final class StateContext {
    public int stateId;
    public boolean done;
    public boolean started;
    public boolean inBlock;
    public boolean closed;
    public boolean breakRequested;

    public StateContext(int stateId) {
        this.stateId = stateId;
    }
}
