/*
 * Immutable pair of a Uri and a file name; neither value is checked for null.
 */
package net.lorralin;

import android.net.Uri;

public final class UriNamePair {
    public final Uri uri;
    public final String fileName;

    public UriNamePair(Uri uri, String fileName) {
        this.uri = uri;
        this.fileName = fileName;
    }
}
