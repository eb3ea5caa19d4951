/*
 * Describes one logged event: its id, creation-time text, message and integer type, the app and
 * device that produced it, the host and connection type, any exception text, and a free-form map
 * of string properties. Every field is final and is set at construction. EventLogReqBody carries a
 * list of these models so several events go in one request. toJson and Companion.fromJson convert
 * a single event to and from JSON through CommonUtils.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class EventLogModel {
   public static final Companion Companion = new Companion();
   @SerializedName("eventId")
   private final String eventId;
   @SerializedName("created")
   private final String created;
   @SerializedName("message")
   private final String message;
   /**
    * Kept as a plain int with no mapping to named values in this class. The no-argument
    * constructor sets it to 0.
    */
   @SerializedName("type")
   private final int type;
   @SerializedName("appFamily")
   private final String appFamily;
   @SerializedName("appName")
   private final String appName;
   @SerializedName("appVersion")
   private final String appVersion;
   @SerializedName("deviceId")
   private final String deviceId;
   @SerializedName("deviceModel")
   private final String deviceModel;
   @SerializedName("platformType")
   private final String platformType;
   @SerializedName("osVersion")
   private final String osVersion;
   @SerializedName("host")
   private final String host;
   @SerializedName("connectionType")
   private final String connectionType;
   @SerializedName("exception")
   private final String exception;
   /**
    * Only the reference is final, so the map's entries can still be changed by anyone holding it.
    */
   @SerializedName("properties")
   private final Map<String, String> properties;

   /**
    * Every String defaults to "", type to 0, and properties to an empty LinkedHashMap. A
    * LinkedHashMap iterates in insertion order, so entries put in later come back in the order
    * they were added.
    */
   public EventLogModel() {
      this.eventId = "";
      this.created = "";
      this.message = "";
      this.type = 0;
      this.appFamily = "";
      this.appName = "";
      this.appVersion = "";
      this.deviceId = "";
      this.deviceModel = "";
      this.platformType = "";
      this.osVersion = "";
      this.host = "";
      this.connectionType = "";
      this.exception = "";
      this.properties = new LinkedHashMap<>();
   }

   /**
    * Takes the properties map by reference, so later changes to the caller's map show up in
    * getProperties. Nulls are stored as given, with no checks.
    */
   public EventLogModel(String eventId, String created, String message, int type, String appFamily, String appName, String appVersion, String deviceId, String deviceModel, String platformType, String osVersion, String host, String connectionType, String exception, Map<String, String> properties) {
      this.eventId = eventId;
      this.created = created;
      this.message = message;
      this.type = type;
      this.appFamily = appFamily;
      this.appName = appName;
      this.appVersion = appVersion;
      this.deviceId = deviceId;
      this.deviceModel = deviceModel;
      this.platformType = platformType;
      this.osVersion = osVersion;
      this.host = host;
      this.connectionType = connectionType;
      this.exception = exception;
      this.properties = properties;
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

   public final String getConnectionType() {
      return this.connectionType;
   }

   /**
    * created is held as plain text; no date format is parsed or enforced here.
    */
   public final String getCreated() {
      return this.created;
   }

   public final String getDeviceId() {
      return this.deviceId;
   }

   public final String getDeviceModel() {
      return this.deviceModel;
   }

   public final String getEventId() {
      return this.eventId;
   }

   public final String getException() {
      return this.exception;
   }

   public final String getHost() {
      return this.host;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getOsVersion() {
      return this.osVersion;
   }

   public final String getPlatformType() {
      return this.platformType;
   }

   /**
    * Returns the stored map itself, not a copy, so writes through it change this event.
    */
   public final Map<String, String> getProperties() {
      return this.properties;
   }

   public final int getType() {
      return this.type;
   }

   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      public final EventLogModel fromJson(String jsonString) {
         return (EventLogModel) CommonUtils.createTextWrapper(jsonString).toObject(EventLogModel.class);
      }
   }
}
