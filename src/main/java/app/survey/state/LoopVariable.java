/*
 * Mutable pair of an enabled flag and a string key.
 */
package app.survey.state;

public final class LoopVariable {

    public boolean enabled;
    public String key;

    public LoopVariable(boolean enabled, String key) {
        this.enabled = enabled;
        this.key = key;
    }
}
