package app.ops;

import za.b_2;

/**
 * Annotation strings equal the constructor numbers, which run 0 to 7 in declaration order.
 */
public enum DisplayMode {
    @b_2("0")
    NORMAL(0),
    @b_2("1")
    HIDDEN(1),
    @b_2("2")
    BACKGROUND(2),
    @b_2("3")
    RECODED(3),
    @b_2("4")
    PANEL(4),
    @b_2("5")
    OPEN_TEXT_CODING(5),
    @b_2("6")
    RECODING(6),
    @b_2("7")
    PANEL_VISIBLE(7);

    DisplayMode(int i) {
    }
}
