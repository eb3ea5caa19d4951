/*
 * Caches availability results for APIs by their minimum APK version. resolveVersion returns 0
 * straight away for APIs that do not require sign-in. Otherwise it looks up the cache, and on a
 * miss either infers 0 from a higher cached version or asks the AvailabilityChecker, then stores
 * the result.
 */
package app.gms;

import android.content.Context;
import android.util.SparseIntArray;

import app.gapi.GoogleApi;

import app.model.state.AvailabilityChecker;

import java.util.Objects;

public final class ClientVersionCache {
    public AvailabilityChecker availability;
    public final SparseIntArray versionCache = new SparseIntArray();

    public ClientVersionCache(AvailabilityChecker availability) {
        Objects.requireNonNull(availability, "null reference");
        this.availability = availability;
    }

    public final int resolveVersion(Context context, GoogleApi.ApiClient api) {
        int i;
        Objects.requireNonNull(context, "null reference");
        Objects.requireNonNull(api, "null reference");
        int minApkVersion = 0;
        if (!api.requiresSignIn()) {
            return 0;
        }
        int minApkVersion2 = api.getMinApkVersion();
        // -1 marks a cache miss. A checker result of -1 is stored but looks like a miss, so it is
        // queried again next time.
        int i2 = this.versionCache.get(minApkVersion2, -1);
        if (i2 == -1) {
            int i3 = 0;
            // A higher version already cached with result 0 means this one needs no check either.
            while (true) {
                if (i3 >= this.versionCache.size()) {
                    i = -1;
                    break;
                }
                int keyAt = this.versionCache.keyAt(i3);
                // If a higher version is cached with result 0, the lower one also gets 0 without a
                // check. For example, with {20:0} cached, asking for 15 returns 0 and stores
                // {15:0, 20:0}.
                if (keyAt > minApkVersion2 && this.versionCache.get(keyAt) == 0) {
                    i = 0;
                    break;
                }
                i3++;
            }
            if (i != -1) {
                minApkVersion = i;
            } else {
                minApkVersion = this.availability.checkAvailability(context, minApkVersion2);
            }
            this.versionCache.put(minApkVersion2, minApkVersion);
            return minApkVersion;
        } else {
            return i2;
        }
    }
}
