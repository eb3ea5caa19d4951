package platform.config;

import android.net.Uri;

import checks.Checks;

/**
 * fileUri is computed once at construction from the directory plus one appended segment.
 */
public final class DirectoryFile {

    public final Uri directoryUri;
    public final String fileName;
    public final Uri fileUri;

    public DirectoryFile(Uri directoryUri, String fileName) {
        Checks.checkNotNullParameter(directoryUri, "directoryUri");
        Checks.checkNotNullParameter(fileName, "fileName");
        this.directoryUri = directoryUri;
        this.fileName = fileName;
        Uri uri = directoryUri.buildUpon().appendPath(fileName).build();
        Checks.checkNotNullExpressionValue(uri, "directoryUri.buildUpon()\u2026endPath(fileName).build()");
        this.fileUri = uri;
    }
}
