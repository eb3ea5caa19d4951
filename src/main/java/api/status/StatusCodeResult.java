/*
 * Result exposing an ApiStatusCode and a text form that takes a verbose flag.
 */
package api.status;

import com.fenlanor.platform.generated.core.ApiStatusCode;

public interface StatusCodeResult {
   ApiStatusCode getStatusCode();

   String toText(boolean verbose);
}
