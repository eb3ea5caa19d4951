// Stand-in for the script interpreter app.ui.holders.ScopeEnvironment serves (an engine not rebuilt here; nothing calls it).
package eval;

import app.ui.holders.ScopeEnvironment;

import runtime.Value;

public interface ValueType {
    Value evaluate(ScopeEnvironment scope, Value node);
}
