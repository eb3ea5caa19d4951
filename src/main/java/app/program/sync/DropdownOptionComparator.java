/*
 * Compares two options only by their optionTitle values through compareTo, so options with equal
 * titles compare as equal.
 */
package app.program.sync;

import java.util.Comparator;

import ui.dropdown.DropdownOption;

/**
 * Orders dropdown options alphabetically by title.
 */
public final class DropdownOptionComparator<T extends DropdownOption> implements Comparator<T> {
    @Override
    public int compare(T a, T b) {
        return a.optionTitle.compareTo(b.optionTitle);
    }
}
