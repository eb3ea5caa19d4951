/*
 * An immutable description of one footer button: the id reported on tap, its label, primary
 * styling and the danger colour. Two instances are equal only when all four fields match.
 */
package dialogs;

import androidx.fragment.app.n_2;

import kotlin.jvm.internal.Intrinsics;

public final class DialogAction {

    public final int actionId;
    public final String title;
    public final boolean primary;
    public final boolean danger;

    public DialogAction(int actionId, String title, boolean primary, boolean danger) {
        this.actionId = actionId;
        this.title = title;
        this.primary = primary;
        this.danger = danger;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DialogAction)) {
            return false;
        }
        DialogAction dialogAction = (DialogAction)other;
        if (this.actionId != dialogAction.actionId) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.title, (Object)dialogAction.title)) {
            return false;
        }
        if (this.primary != dialogAction.primary) {
            return false;
        }
        return this.danger == dialogAction.danger;
    }

    public int hashCode() {
        // Starts from actionId * 31 and folds in the title through n_2.d, then adds primary and
        // danger as 0 or 1, multiplying by 31 between steps.
        int titleHash = n_2.d(this.title, this.actionId * 31, 31);
        int primaryValue = this.primary ? 1 : 0;
        // primaryBit is always 0 or 1.
        int primaryBit = primaryValue;
        if (primaryValue != 0) {
            primaryBit = 1;
        }
        return (titleHash + primaryBit) * 31 + (this.danger ? 1 : 0);
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        return stringBuilder.append("DialogAction(id=").append(this.actionId).append(", title=").append(this.title).append(", primary=").append(this.primary).append(", danger=").append(this.danger).append(")").toString();
    }
}
