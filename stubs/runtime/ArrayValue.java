// Stand-in for the script interpreter app.ui.holders.ScopeEnvironment serves (an engine not rebuilt here; nothing calls it).
package runtime;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrayValue extends Value {
    public final List<Value> items = new ArrayList<>();

    public Iterator<Integer> indexIterator() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            indices.add(i);
        }
        return indices.iterator();
    }

    public Value get(int index) {
        return items.get(index);
    }
}
