package app.schema;

import za.b_2;

/**
 * No getter exposes fragmentId; only the type is reachable, through the base getter.
 */
public final class FragmentRule extends FieldConstraint {
    @b_2(value = "fid")
    private int fragmentId;
}
