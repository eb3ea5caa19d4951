/*
 * Immutable value that pairs an option id with its display title, compared by both fields.
 */
package ui.dropdown;

import kotlin.jvm.internal.Intrinsics;

public final class DropdownOption {
    public final int optionId;
    public final String optionTitle;

    public DropdownOption(int optionId, String title) {
        // A null title is rejected, so hashCode never meets null.
        Intrinsics.checkNotNullParameter(title, "title");
        this.optionId = optionId;
        this.optionTitle = title;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DropdownOption)) return false;
        DropdownOption dropdownOption = (DropdownOption) obj;
        if (this.optionId != dropdownOption.optionId) return false;
        return Intrinsics.areEqual(this.optionTitle, dropdownOption.optionTitle);
    }

    @Override
    public int hashCode() {
        int i = this.optionId * 31;
        // Combines id and title: id 2 with title "A" gives 2*31 + 65 = 127.
        return this.optionTitle.hashCode() + i;
    }

    @Override
    public String toString() {
        // Prints as, for example, DropdownOption(id=2, title=A).
        return "DropdownOption(id=" + this.optionId + ", title=" + this.optionTitle + ")";
    }
}
