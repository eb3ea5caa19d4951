/*
 * Round-trips a StateStack through its text form: states are joined with ";" in the order added.
 * parseStates rebuilds the same list even where an entry, such as "12S:q5,1;q6,0", contains ";"
 * itself.
 */
package app.directive;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateStackTest {
    @Test
    public void aSavedCallBlockStackIsReadBackInItsOrder() {
        StateStack stack = new StateStack();
        stack.states.add("9S");
        stack.states.add("12S:q5,1;q6,0");
        String saved = StateStack.serialize$default(stack, false, 1);
        assertEquals("9S;12S:q5,1;q6,0", saved);

        StateStack restored = new StateStack();
        restored.parseStates(saved);
        assertEquals(Arrays.asList("9S", "12S:q5,1;q6,0"), restored.states);
        // pop returns the entry added last, so the restored stack has the same top as the
        // original.
        assertEquals("12S:q5,1;q6,0", restored.states.pop());
    }
}
