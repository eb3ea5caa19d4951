package app.ui.holders;

import eval.ValueType;

import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import runtime.ArrayValue;
import runtime.ControlSignal;
import runtime.Value;

/**
 * Forms a chain of variable scopes for an interpreter. Each scope has its own value map, a map of
 * locked names, a parent link and a ValueType that evaluates nodes against it. Lookup, assign and
 * isDefined walk up the parent chain, while define writes only to the current scope. The four-view
 * constructor puts views into the same Object fields, so the scope methods' casts throw on such an
 * instance.
 */
public final class ScopeEnvironment {
    public final Object parent;
    public final Object evaluator;
    public final Object variables;
    /**
     * Writes to a name present in this map are silently ignored, both by define and by an assign
     * that ends up in this scope.
     */
    public final Object locked;

    public ScopeEnvironment(View view, TextView textView, TextView secondTextView, TextView thirdTextView) {
        this.parent = view;
        this.evaluator = textView;
        this.variables = secondTextView;
        this.locked = thirdTextView;
    }

    public ScopeEnvironment(ScopeEnvironment environment, ValueType valueType) {
        this.variables = new HashMap<String, Value>();
        this.locked = new HashMap<String, Value>();
        this.parent = environment;
        this.evaluator = valueType;
    }

    /**
     * The child starts with empty maps and shares this scope's evaluator, so names it misses are
     * resolved through this scope.
     */
    public ScopeEnvironment createChild() {
        return new ScopeEnvironment(this, (ValueType) evaluator);
    }

    public Value evaluate(Value node) {
        return ((ValueType) this.evaluator).evaluate(this, node);
    }

    // Evaluates every element in order, stopping early at a control signal
    public Value evaluateAll(ArrayValue block) {
        Value result = Value.UNDEFINED;
        Iterator iterator = block.indexIterator();
        while (true) {
            if (!iterator.hasNext()) {
                return result;
            }
            // Each result replaces the previous one, so a block yields its last value, or
            // UNDEFINED when empty. A ControlSignal is returned at once and the remaining elements
            // are skipped.
            result = ((ValueType) this.evaluator).evaluate(this, block.get(((Integer) iterator.next()).intValue()));
            if (result instanceof ControlSignal) {
                return result;
            }
        }
    }

    public Value lookup(String str) {
        if (((Map) this.variables).containsKey(str)) {
            return (Value) ((Map) this.variables).get(str);
        }
        ScopeEnvironment parentScope = (ScopeEnvironment) this.parent;
        if (parentScope != null) {
            return parentScope.lookup(str);
        }
        // Reached only at the root, after every scope in the chain has missed the name.
        throw new IllegalArgumentException(String.format("%s is not defined", new Object[]{str}));
    }

    public void define(String str, Value value) {
        if (((Map) this.locked).containsKey(str)) {
            return;
        }
        // A null value removes the local entry, which lets a parent's value of the same name be
        // seen again through lookup.
        if (value == null) {
            ((Map) this.variables).remove(str);
        } else {
            ((Map) this.variables).put(str, value);
        }
    }

    public void assign(String key, Value value) {
        // Assign updates the nearest scope that already holds the name. For example, with a
        // defined only in the root, child.assign("a", 5) changes the root. Only when no scope in
        // the chain has the name is it stored here.
        if (!((Map) this.variables).containsKey(key)) {
            ScopeEnvironment parentScope = (ScopeEnvironment) this.parent;
            boolean z = false;
            if (parentScope != null && parentScope.isDefined(key)) {
                z = true;
            }
            if (z) {
                ((ScopeEnvironment) this.parent).assign(key, value);
                return;
            }
        }
        if (((Map) this.locked).containsKey(key)) {
            return;
        }
        if (value == null) {
            ((Map) this.variables).remove(key);
        } else {
            ((Map) this.variables).put(key, value);
        }
    }

    /**
     * Only the value maps are checked, so a name that is locked but has no value counts as
     * undefined.
     */
    public boolean isDefined(String str) {
        if (((Map) this.variables).containsKey(str)) {
            return true;
        }
        ScopeEnvironment parentScope = (ScopeEnvironment) this.parent;
        if (parentScope != null) {
            return parentScope.isDefined(str);
        }
        return false;
    }
}
