// Stand-in for the script interpreter app.ui.holders.ScopeEnvironment serves (an engine not rebuilt here; nothing calls it).
package runtime;

public class ControlSignal extends Value {
}
