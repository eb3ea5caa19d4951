package navbutton;

/**
 * How a ribbon button behaves: only CHECKBOX (the first constant) stays selected after a click.
 */
public enum NavButtonType {
    CHECKBOX,
    BUTTON
}
