/*
 * Carries the device token returned by registration under the JSON key deviceToken. toJson and
 * Companion.fromJson convert it to and from JSON text through CommonUtils.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterResBody {
   public static final Companion Companion = new Companion();
   @SerializedName("deviceToken")
   private final String deviceToken;

   /**
    * The empty-string default keeps deviceToken non-null when no value is supplied.
    */
   public DeviceRegisterResBody() {
      this.deviceToken = "";
   }

   public DeviceRegisterResBody(String deviceToken) {
      this.deviceToken = deviceToken;
   }

   public final String getDeviceToken() {
      return this.deviceToken;
   }

   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      public final DeviceRegisterResBody fromJson(String jsonString) {
         return (DeviceRegisterResBody) CommonUtils.createTextWrapper(jsonString).toObject(DeviceRegisterResBody.class);
      }
   }
}
