package model;

/**
 * How a RadioImageView looks: the radioType attribute's values.
 */
public enum SelectionMode {
    RADIO(0),
    CHECKBOX(1);

    public final int attrValue;

    SelectionMode(int attrValue) {
        this.attrValue = attrValue;
    }
}
