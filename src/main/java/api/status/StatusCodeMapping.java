/*
 * Table that gives each ApiStatusCode ordinal a switch branch number: OK maps to 1, NOT_MODIFIED
 * to 2, and every other code stays 0.
 */
package api.status;

import com.fenlanor.platform.generated.core.ApiStatusCode;

public final class StatusCodeMapping {
   // switch table: status code ordinal to branch index
   public static final int[] $SwitchMap$com$fenlanor$platform$generated$core$ApiStatusCode;

   static {
      // The table is sized by the enum's value count, so every constant's ordinal is a valid
      // index.
      int[] branches = new int[ApiStatusCode.values().length];
      branches[ApiStatusCode.OK.ordinal()] = 1;
      branches[ApiStatusCode.NOT_MODIFIED.ordinal()] = 2;
      $SwitchMap$com$fenlanor$platform$generated$core$ApiStatusCode = branches;
   }
}
