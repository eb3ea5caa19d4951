// Stand-in for datatransport's MetadataBackendRegistry (not served): the backends of one application context.
package app.backend;

import android.content.Context;

public final class Backends {
    public final Context context;
    public final Object dependencies;

    public Backends(Context context, Object dependencies) {
        this.context = context;
        this.dependencies = dependencies;
    }
}
