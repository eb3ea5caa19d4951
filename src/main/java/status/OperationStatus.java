package status;

/**
 * Outcome of an operation: instance when it succeeded, failure when it did not.
 */
public final class OperationStatus {
    public static final OperationStatus instance = new OperationStatus(true);
    public static final OperationStatus failure = new OperationStatus(false);
    public final boolean succeeded;

    private OperationStatus(boolean succeeded) {
        this.succeeded = succeeded;
    }
}
