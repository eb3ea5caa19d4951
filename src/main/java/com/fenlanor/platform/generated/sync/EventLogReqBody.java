/*
 * Bundles one secure token with a list of EventLogModel entries, so several events travel in a
 * single request body. toJson and Companion.fromJson convert it through CommonUtils.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EventLogReqBody {
   public static final Companion Companion = new Companion();
   @SerializedName("secureToken")
   private final String secureToken;
   @SerializedName("eventLogs")
   private final List<EventLogModel> eventLogs;

   public EventLogReqBody() {
      this.secureToken = "";
      this.eventLogs = new ArrayList<>();
   }

   /**
    * The unchecked cast lets a list of any EventLogModel subtype be stored as List<EventLogModel>
    * without copying. The field is the caller's own list, so later edits to that list are seen
    * here and in getEventLogs.
    */
   @SuppressWarnings("unchecked")
   public EventLogReqBody(String secureToken, List<? extends EventLogModel> eventLogs) {
      this.secureToken = secureToken;
      this.eventLogs = (List<EventLogModel>) eventLogs;
   }

   public final List<EventLogModel> getEventLogs() {
      return this.eventLogs;
   }

   public final String getSecureToken() {
      return this.secureToken;
   }

   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      public final EventLogReqBody fromJson(String jsonString) {
         return (EventLogReqBody) CommonUtils.createTextWrapper(jsonString).toObject(EventLogReqBody.class);
      }
   }
}
