package app.value;

/**
 * Immutable holder for one int.
 */
public final class ValueBox {
    public final int value;

    public ValueBox(int value) {
        this.value = value;
    }
}
