/*
 * Describes the calling device and app: device id, model, platform type, OS version, and app
 * family, name and version, each bound to a fixed JSON key. The keys platformType, osVersion,
 * appFamily, appName and appVersion also appear in EventLogModel, where the device fields are
 * named deviceId and deviceModel instead. Nothing in this class links it to those models. toJson
 * and Companion.fromJson convert it to and from JSON through CommonUtils.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class MobileDeviceHeaderModel {
   public static final Companion Companion = new Companion();
   /**
    * Serialized under the bare key id, not deviceId as in EventLogModel.
    */
   @SerializedName("id")
   private final String id;
   @SerializedName("model")
   private final String model;
   @SerializedName("platformType")
   private final String platformType;
   @SerializedName("osVersion")
   private final String osVersion;
   @SerializedName("appFamily")
   private final String appFamily;
   @SerializedName("appName")
   private final String appName;
   @SerializedName("appVersion")
   private final String appVersion;

   /**
    * Every field defaults to "", so the getters on a header built without arguments return ""
    * rather than null.
    */
   public MobileDeviceHeaderModel() {
      this.id = "";
      this.model = "";
      this.platformType = "";
      this.osVersion = "";
      this.appFamily = "";
      this.appName = "";
      this.appVersion = "";
   }

   /**
    * The argument order is id, model, platformType, osVersion, appFamily, appName, appVersion. All
    * seven are Strings, so swapping two of them still compiles.
    */
   public MobileDeviceHeaderModel(String id, String model, String platformType, String osVersion, String appFamily, String appName, String appVersion) {
      this.id = id;
      this.model = model;
      this.platformType = platformType;
      this.osVersion = osVersion;
      this.appFamily = appFamily;
      this.appName = appName;
      this.appVersion = appVersion;
   }

   public final String getAppFamily() {
      return this.appFamily;
   }

   public final String getAppName() {
      return this.appName;
   }

   public final String getAppVersion() {
      return this.appVersion;
   }

   public final String getId() {
      return this.id;
   }

   public final String getModel() {
      return this.model;
   }

   public final String getOsVersion() {
      return this.osVersion;
   }

   public final String getPlatformType() {
      return this.platformType;
   }

   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      public final MobileDeviceHeaderModel fromJson(String jsonString) {
         return (MobileDeviceHeaderModel) CommonUtils.createTextWrapper(jsonString).toObject(MobileDeviceHeaderModel.class);
      }
   }
}
