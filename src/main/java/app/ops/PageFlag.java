package app.ops;

import za.b_2;

public enum PageFlag {
    @b_2("0") MULTIPLE(0),
    @b_2("1") SINGLE(1),
    @b_2("2") PROGRESSBAR_BEGIN(2),
    @b_2("3") PROGRESSBAR_END(3),
    @b_2("4") NO_BACK_BUTTON(4),
    @b_2("5") ALLOW_BACK_BUTTON(5);

    /**
     * The constructor argument is discarded; only the annotation value keeps the number.
     */
    private PageFlag(int value) {}
}
