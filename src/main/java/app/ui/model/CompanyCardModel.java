/*
 * Immutable pairing of a Server with the host name shown for it, compared by value over both
 * fields.
 */
package app.ui.model;

import com.brabelia.mobilesdk.database.externals.Server;

import java.util.Objects;

public final class CompanyCardModel {
   public final Server server;
   public final String hostName;

   public CompanyCardModel(Server server, String hostName) {
      this.server = server;
      this.hostName = hostName;
   }

   @Override
   public boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof CompanyCardModel)) {
         return false;
      } else {
         CompanyCardModel that = (CompanyCardModel)other;
         // Objects.equals treats two null servers as equal and does not throw when either side is
         // null.
         if(!Objects.equals(this.server, that.server)) {
            return false;
         } else if(!Objects.equals(this.hostName, that.hostName)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public int hashCode() {
      // The two field hashes are combined with multiplier 31 over the same fields that equals
      // compares; for example, hashes 2 and 5 give 2*31+5 = 67.
      return this.server.hashCode() * 31 + this.hostName.hashCode();
   }

   @Override
   public String toString() {
      return "CompanyCardModel(server=" + this.server + ", hostName=" + this.hostName + ')';
   }
}
