/*
 * Names six page actions, each with an int code from 0 to 5 in declaration order.
 */
package app.ops;

public enum PageAction {
    OK(0),
    SAVE(1),
    FWD(2),
    LOOP_FWD(3),
    BI_DIR(4),
    NONE(5);
    
    public final int code;

    PageAction(int i) {
        this.code = i;
    }
}
