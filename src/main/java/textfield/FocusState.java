/*
 * Two focus states of a text field: focused or normal.
 */
package textfield;

public enum FocusState {
    FOCUSED,
    NORMAL
}
