// Stand-in for the crash reporter's data-collection switch (not rebuilt here): the flag kept in the app's preferences.
package reportcore;

import android.content.Context;
import android.content.SharedPreferences;

import firebase.AppInstance;

import tasks.CompletionSource;

public final class CollectionSettings {
    public final AppInstance app;
    public final SharedPreferences preferences;
    public final Object lock = new Object();
    public boolean fromManifest = true;
    public Boolean collectionEnabled;
    public boolean resolved;
    public CompletionSource<Void> resolvedSource = new CompletionSource<>();

    public CollectionSettings(AppInstance app) {
        this.app = app;
        this.preferences = app.context.getSharedPreferences("crash_reporting", Context.MODE_PRIVATE);
        if (preferences.contains("firebase_crashlytics_collection_enabled")) {
            collectionEnabled = preferences.getBoolean("firebase_crashlytics_collection_enabled", true);
        }
    }

    /** No manifest setting here: collection stays on. */
    public Boolean readManifestSetting(Context context) {
        return Boolean.TRUE;
    }

    public boolean isCollectionEnabled() {
        return collectionEnabled == null || collectionEnabled;
    }
}
