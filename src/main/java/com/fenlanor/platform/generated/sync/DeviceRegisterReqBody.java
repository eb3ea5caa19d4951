/*
 * Holds the fields a device sends to register: secure and device tokens, install, user and list
 * ids, brand and app identity, push id, and OS and app versions, each bound to a fixed JSON key by
 * @SerializedName. All fields are final, so an instance does not change once it is built. toJson
 * serializes the whole object through CommonUtils, and Companion.fromJson turns JSON text back
 * into an instance. The no-argument constructor gives every String an empty value and every id
 * zero, so a reflectively built object starts with no null fields.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class DeviceRegisterReqBody {
   /**
    * A single shared Companion, so callers write DeviceRegisterReqBody.Companion.fromJson(json).
    * Its private constructor keeps this the only instance.
    */
   public static final Companion Companion = new Companion();
   @SerializedName("secureToken")
   private final String secureToken;
   @SerializedName("deviceToken")
   private final String deviceToken;
   @SerializedName("userInstallId")
   private final long userInstallId;
   @SerializedName("userId")
   private final long userId;
   @SerializedName("userListId")
   private final long userListId;
   @SerializedName("brandId")
   private final String brandId;
   @SerializedName("appFamily")
   private final String appFamily;
   @SerializedName("pushId")
   private final String pushId;
   @SerializedName("osVersion")
   private final String osVersion;
   @SerializedName("osPlatform")
   private final String osPlatform;
   @SerializedName("appVersion")
   private final String appVersion;

   /**
    * Defaults are "" for every String and 0L for the three ids. If a deserializer builds the
    * object through this constructor, any key missing from the JSON keeps these values instead of
    * null.
    */
   public DeviceRegisterReqBody() {
      this.secureToken = "";
      this.deviceToken = "";
      this.userInstallId = 0L;
      this.userId = 0L;
      this.userListId = 0L;
      this.brandId = "";
      this.appFamily = "";
      this.pushId = "";
      this.osVersion = "";
      this.osPlatform = "";
      this.appVersion = "";
   }

   /**
    * Stores each argument as given, with no checks. A null String is kept and is returned by its
    * getter.
    */
   public DeviceRegisterReqBody(String secureToken, String deviceToken, long userInstallId, long userId, long userListId, String brandId, String appFamily, String pushId, String osVersion, String osPlatform, String appVersion) {
      this.secureToken = secureToken;
      this.deviceToken = deviceToken;
      this.userInstallId = userInstallId;
      this.userId = userId;
      this.userListId = userListId;
      this.brandId = brandId;
      this.appFamily = appFamily;
      this.pushId = pushId;
      this.osVersion = osVersion;
      this.osPlatform = osPlatform;
      this.appVersion = appVersion;
   }

   public final String getAppFamily() {
      return this.appFamily;
   }

   public final String getAppVersion() {
      return this.appVersion;
   }

   public final String getBrandId() {
      return this.brandId;
   }

   public final String getDeviceToken() {
      return this.deviceToken;
   }

   public final String getOsPlatform() {
      return this.osPlatform;
   }

   public final String getOsVersion() {
      return this.osVersion;
   }

   public final String getPushId() {
      return this.pushId;
   }

   public final String getSecureToken() {
      return this.secureToken;
   }

   public final long getUserId() {
      return this.userId;
   }

   public final long getUserInstallId() {
      return this.userInstallId;
   }

   public final long getUserListId() {
      return this.userListId;
   }

   /**
    * Serializes through the wrapper that CommonUtils.wrapValue returns. Companion.fromJson is the
    * matching reader.
    */
   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      /**
       * The cast assumes toObject returns an instance of the class passed to it, so its result is
       * used directly as this type.
       */
      public final DeviceRegisterReqBody fromJson(String jsonString) {
         return (DeviceRegisterReqBody) CommonUtils.createTextWrapper(jsonString).toObject(DeviceRegisterReqBody.class);
      }
   }
}
