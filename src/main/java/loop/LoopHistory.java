package loop;

import java.util.List;
import java.util.Stack;

/** Loop qualifiers pushed by script answers while they read or write inside a loop. */
public final class LoopHistory {
    public final Stack<String> ids = new Stack<>();
    public final Stack<List<String>> qualifiers = new Stack<>();
    public final Stack<List<String>> frames = new Stack<>();

    public final List<String> current() {
        return qualifiers.isEmpty() ? null : qualifiers.peek();
    }
}
