/*
 * Sorts Program objects by server id, highest first, because b's id is compared against a's
 * through a null-aware comparison.
 */
package app.trigger2;

import com.brabelia.mobilesdk.database.externals.Program;

import app.util.CommonUtils;

import java.util.Comparator;

public final class ProgramServerIdComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return CommonUtils.compareNullable(((Program) b).getServerId(), ((Program) a).getServerId());
    }
}
