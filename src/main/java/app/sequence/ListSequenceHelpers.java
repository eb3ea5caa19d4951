/*
 * Adds a toList helper on top of the sequence helper chain. It drains the sequence's iterator in
 * order into an ArrayList and returns whatever CommonUtils.singletonOrEmpty makes of that list.
 */
package app.sequence;

import java.util.ArrayList;
import kotlin.sequences.Sequence;
import java.util.Iterator;
import java.util.List;

import app.util.CommonUtils;

public class ListSequenceHelpers extends SequenceHelpers {

    /**
     * Collects the elements of the given sequence into a list.
     */
    public static final <T> List<T> toList(Sequence<? extends T> sequence) {
        ArrayList destination = new ArrayList<>();
        Iterator<? extends T> iterator = sequence.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            destination.add(item);
        }

        return CommonUtils.singletonOrEmpty(destination);
    }
}
