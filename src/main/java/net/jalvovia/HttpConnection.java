/*
 * Wraps an HttpURLConnection so it can be used in try-with-resources, where close disconnects it,
 * and turns a non-2xx response into readable text. readErrorMessage reads the status code, which
 * sends the request if it has not been sent yet. It returns null on success. Otherwise it returns
 * a header line with the URL and status, followed by the whole error body read line by line.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import app.runtimecache.Logger2;

public class HttpConnection implements Closeable {
    public final HttpURLConnection connection;

    public HttpConnection(HttpURLConnection urlConnection) {
        connection = urlConnection;
    }

    // Returns null for a 2xx response, otherwise a description of the failure with the error body
    public String readErrorMessage() {
        // A failure to read the status counts as not OK, so the method goes on to build the error
        // text and asks getResponseCode again there; for example 404 / 100 is 4, which is not 2.
        var statusOk = false;
        try {
            statusOk = connection.getResponseCode() / 100 == 2;
        } catch (IOException ignored) {
        }
        if (statusOk) {
            return null;
        }

        try {
            StringBuilder sb = new StringBuilder();
            sb.append("Unable to fetch ")
                    .append(connection.getURL() + ". Failed with ")
                    .append(connection.getResponseCode())
                    .append("\n");
            var errorStream = connection.getErrorStream();
            // A null error stream means there is no body to read, so only the header line is
            // returned.
            if (errorStream == null) {
                return sb.toString();
            }
            BufferedReader r;
            r = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder errorMsg = new StringBuilder();
            try {
                String line;
                while ((line = r.readLine()) != null) {
                    errorMsg.append(line).append('\n');
                }
            } finally {
                // The reader is closed even when reading throws, and a failure while closing is
                // ignored so it does not replace the result.
                try {
                    r.close();
                } catch (Exception ignored) {
                }
            }
            sb.append(errorMsg);
            return sb.toString();
        } catch (IOException ex) {
            // When the status or the body cannot be read, the exception's message is returned in
            // place of the formatted text.
            Logger2.logInstance.logError("get error failed ", ex);
            return ex.getMessage();
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
