/*
 * Four visual tones a text field can take: normal, accent, error and disabled.
 */
package textfield;

public enum FieldTone {
    NORMAL,
    ACCENT,
    ERROR,
    DISABLED
}
