// Stand-in for Play-services' GoogleApiAvailabilityLight (not on the class path): status of the services for a minimum version.
package app.model.state;

import android.content.Context;

public interface AvailabilityChecker {
    int checkAvailability(Context context, int minApkVersion);
}
