/*
 * Read-only view of an error: a numeric code, a message, details and a string-to-string settings
 * map.
 */
package api.status;

public interface ErrorInfo {
   int getCode();

   String getMessage();

   String getDetails();

   java.util.Map<String, String> getSettings();
}
