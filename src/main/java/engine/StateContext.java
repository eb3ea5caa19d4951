package engine;

/** Per-run flags of the state machine: the state to run next and what the actions asked for. */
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
