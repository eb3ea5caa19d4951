/*
 * Holds the secure token, device token and user install id sent to unregister a device. It uses
 * the same three JSON keys as DeviceRegisterReqBody, so a device is described the same way in both
 * calls. toJson and Companion.fromJson convert through CommonUtils.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceUnregisterReqBody {
   public static final Companion Companion = new Companion();
   @SerializedName("secureToken")
   private final String secureToken;
   @SerializedName("deviceToken")
   private final String deviceToken;
   @SerializedName("userInstallId")
   private final long userInstallId;

   /**
    * Defaults are "" for both tokens and 0L for the install id. After parsing, an install id of 0
    * cannot be told apart from an absent key.
    */
   public DeviceUnregisterReqBody() {
      this.secureToken = "";
      this.deviceToken = "";
      this.userInstallId = 0L;
   }

   public DeviceUnregisterReqBody(String secureToken, String deviceToken, long userInstallId) {
      this.secureToken = secureToken;
      this.deviceToken = deviceToken;
      this.userInstallId = userInstallId;
   }

   public final String getDeviceToken() {
      return this.deviceToken;
   }

   public final String getSecureToken() {
      return this.secureToken;
   }

   public final long getUserInstallId() {
      return this.userInstallId;
   }

   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      public final DeviceUnregisterReqBody fromJson(String jsonString) {
         return (DeviceUnregisterReqBody) CommonUtils.createTextWrapper(jsonString).toObject(DeviceUnregisterReqBody.class);
      }
   }
}
