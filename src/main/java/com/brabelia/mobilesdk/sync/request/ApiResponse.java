/*
 * A server reply that reports its HTTP status and can be read as text, as JSON mapped to a given
 * class, or as a UriNamePair.
 */
package com.brabelia.mobilesdk.sync.request;

import net.lorralin.UriNamePair;
import net.lorralin.HttpStatus;

import app.error.SdkException;

public interface ApiResponse {
    HttpStatus getStatusCode();

    UriNamePair toDownloadFileInfo() throws SdkException;

    <T> T toJson(Class<T> cls) throws SdkException;

    String toText(boolean z) throws SdkException;
}
