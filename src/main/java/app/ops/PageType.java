package app.ops;

import annotations.EnumValue;

/**
 * SYSTEM is the type used for the built-in internal error page.
 */
public enum PageType {
    @EnumValue("0")
    QUESTION(0),
    @EnumValue("1")
    SYSTEM(1);
    
    public final int code;

    PageType(int i) {
        this.code = i;
    }
}
