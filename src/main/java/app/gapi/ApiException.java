/*
 * Checked exception that carries a Status and takes "code: message", built from that Status, as
 * its text.
 */
package app.gapi;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    @Deprecated
    public final Status status;

    public ApiException(Status status) {
        super(buildMessage(status));
        this.status = status;
    }

    // Formats the status as "code: message".
    private static String buildMessage(Status status) {
        int statusCode = status.o;
        String str = status.p;
        // Presizes the builder for the message plus the code and separator. A null message reads
        // as empty, so code 7 with no message gives "7: ".
        StringBuilder sb = new StringBuilder(String.valueOf(str == null ? "" : str).length() + 13);
        sb.append(statusCode);
        sb.append(": ");
        if (str == null) {
            str = "";
        }
        sb.append(str);
        return sb.toString();
    }
}
