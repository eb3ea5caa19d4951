/*
 * Five sync states with int codes from -1 for NONE up to 3.
 */
package app.ops;

public enum SyncStatus {
    NONE(-1),
    PENDING(0),
    IN_PROGRESS(1),
    ERROR(2),
    SUCCESS(3);

    public final int code;

    SyncStatus(int i) {
        this.code = i;
    }
}
