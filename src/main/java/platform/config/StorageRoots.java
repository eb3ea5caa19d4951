/*
 * Lays out an app-private folder tree under filesDir/folderName: shared, temp, temp/preview and
 * temp/media, each created on disk during construction. Realm files are placed in the shared
 * folder.
 */
package platform.config;

import android.app.Application;
import android.net.Uri;

import java.io.File;

import app.util.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import platform.log.PlatformLog;

public final class StorageRoots {

    public final Uri rootUri;
    public Uri previewUri;
    public final Uri mediaUri;
    public final Uri sharedUri;

    public StorageRoots(Application application, String folderName) {
        Uri uri;
        File file = new File(application.getFilesDir(), folderName);
        this.rootUri = uri = new Uri.Builder().path(file.getPath()).build();
        this.sharedUri = this.ensureFolder("shared");
        // temp is created before its children, though mkdirs would create missing parents anyway.
        this.ensureFolder("temp");
        this.previewUri = this.ensureFolder("temp/preview");
        this.mediaUri = this.ensureFolder("temp/media");
        PlatformLog.Companion.log("Root Folder: " + uri.getPath());
    }

    // Builds a sub-folder Uri below the root and creates the folder on disk.
    public final Uri ensureFolder(String name) {
        Uri uri = new Uri.Builder().path(this.rootUri.getPath()).appendPath(name).build();
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        String path = CommonUtils.toPath(uri);
        // The mkdirs result is ignored, so a folder that already exists is fine.
        new File(path).mkdirs();
        return uri;
    }

    /**
     * For example, the name "main" yields main.realm in the shared folder.
     */
    public final DirectoryFile realmConfig(String name) {
        StringBuilder stringBuilder = new StringBuilder();
        return new DirectoryFile(this.sharedUri, stringBuilder.append(name).append(".realm").toString());
    }
}
