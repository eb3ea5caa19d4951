/*
 * Pairs an SSO configuration string with a portal id under the JSON keys ssoConfig and portalid.
 * toJson and Companion.fromJson convert it to and from JSON through CommonUtils.
 */
package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class SsoRequiredValue {
   public static final Companion Companion = new Companion();
   @SerializedName("ssoConfig")
   private final String ssoConfig;
   /**
    * The JSON key is all lower case, portalid, unlike the camel-case keys elsewhere. Under
    * case-sensitive key matching, a payload that sends portalId would not fill this field.
    */
   @SerializedName("portalid")
   private final String portalid;

   /**
    * Both fields default to "", so a missing key leaves an empty string rather than null.
    */
   public SsoRequiredValue() {
      this.ssoConfig = "";
      this.portalid = "";
   }

   public SsoRequiredValue(String ssoConfig, String portalid) {
      this.ssoConfig = ssoConfig;
      this.portalid = portalid;
   }

   public final String getPortalid() {
      return this.portalid;
   }

   public final String getSsoConfig() {
      return this.ssoConfig;
   }

   public final String toJson() {
      return CommonUtils.wrapValue(this).toJson();
   }

   public static final class Companion {
      private Companion() {
      }

      public final SsoRequiredValue fromJson(String jsonString) {
         return (SsoRequiredValue) CommonUtils.createTextWrapper(jsonString).toObject(SsoRequiredValue.class);
      }
   }
}
