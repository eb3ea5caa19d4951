/*
 * Contract pairing a text label with an on/off state.
 */
package app.webview.compat;

public interface LabeledToggle {
    String getLabel();

    boolean isEnabled();
}
