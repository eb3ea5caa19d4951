/*
 * Holds a single int, stored unchanged in the final languageId field by the constructor.
 */
package app.value;

public final class ValueBox {
    public final int languageId;

    public ValueBox(int value) {
        this.languageId = value;
    }
}
