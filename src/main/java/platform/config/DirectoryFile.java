/*
 * Immutable record of a directory Uri, a file name and the file Uri built from them once at
 * construction.
 */
package platform.config;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class DirectoryFile {

    public final Uri directoryUri;
    public final String fileName;
    public final Uri fileUri;

    public DirectoryFile(Uri directoryUri, String fileName) {
        Intrinsics.checkNotNullParameter(directoryUri, "directoryUri");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        this.directoryUri = directoryUri;
        this.fileName = fileName;
        // appendPath adds the name as one encoded path segment, so a directory ending in /docs
        // with name a.txt gives a Uri ending in /docs/a.txt.
        Uri uri = directoryUri.buildUpon().appendPath(fileName).build();
        Intrinsics.checkNotNullExpressionValue(uri, "directoryUri.buildUpon()\u2026endPath(fileName).build()");
        this.fileUri = uri;
    }
}
