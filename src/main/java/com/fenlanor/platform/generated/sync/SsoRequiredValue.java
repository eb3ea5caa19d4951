package com.fenlanor.platform.generated.sync;

import app.util.CommonUtils;

import annotation.EnumValue;

public class SsoRequiredValue {
   public static final Companion Companion = new Companion();
   @EnumValue("ssoConfig")
   private final String ssoConfig;
   /**
    * The annotation name "portalid" is all lower case, unlike ssoConfig; it matches the field
    * name, so keep both in step if either is renamed.
    */
   @EnumValue("portalid")
   private final String portalid;

   /**
    * Both fields default to "" rather than null.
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
