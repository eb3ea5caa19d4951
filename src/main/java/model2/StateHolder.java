/*
 * Holds one mutable int, which is zero after either constructor; the second constructor ignores
 * its argument.
 */
package model2;

import dimensions.DimensionHelper;

public final class StateHolder {

    public int value;

    public StateHolder() {
    }

    public StateHolder(DimensionHelper dimensionHelper) {
    }
}
