package messaging;

/**
 * Message hub handed to the app's WorkManager operations.
 */
public class OperationMessageHub {
}
