/*
 * Thrown when a required feature is absent, and names that feature in its message.
 */
package app.gapi;

import app.model.state.NamedVersion;

public final class UnsupportedFeatureException extends UnsupportedOperationException {
    public final NamedVersion feature;

    public UnsupportedFeatureException(NamedVersion feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        // Built on each call; a null feature reads "Missing null".
        return "Missing ".concat(String.valueOf(this.feature));
    }
}
