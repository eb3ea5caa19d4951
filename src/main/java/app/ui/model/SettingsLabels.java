/*
 * Builds display strings for a settings screen from debug preferences. Fixed texts are resolved
 * through the application context's string resources, and stored values are returned or appended
 * as they are.
 */
package app.ui.model;

import androidx.lifecycle.ViewModel;

import com.brabelia.testsdkapp.R;

import nc.AppContextHolder;

import app.debug.DebugSettings;

import app.prefs.StringPreference;

import app.trigger2.ResourceStrings;

public final class SettingsLabels extends ViewModel {
   /**
    * The enabled or disabled text depends only on the beacon flag.
    */
   public final String getEnabledText() {
      int resId;
      if(DebugSettings.beaconEnabled.getValue()) {
         resId = R.string.settings_enabled;
      } else {
         resId = R.string.settings_disabled;
      }

      return ResourceStrings.getStringResource(AppContextHolder.applicationContext, resId, "PlatformContext.applicat\u2026.resources.getString(res)");
   }

   /**
    * With the overlay off, this returns the disabled text. With it on, it returns the enabled
    * text, adding the program key and event in parentheses only when both are non-empty. For
    * example, key "k1" and event "e1" give the enabled text followed by " (k1 / e1)"; if either is
    * empty, only the enabled text is returned.
    */
   public final String getSummaryText() {
      if(DebugSettings.overlayEnabled.getValue()) {
         StringPreference managerKeyPref = DebugSettings.overlayProgramKey;
         if(managerKeyPref.getValue().length() > 0) {
            StringPreference eventPref = DebugSettings.overlayEvent;
            if(eventPref.getValue().length() > 0) {
               return ResourceStrings.getStringResource(AppContextHolder.applicationContext, R.string.settings_enabled, "PlatformContext.applicat\u2026.resources.getString(res)") + " (" + managerKeyPref.getValue() + " / " + eventPref.getValue() + ')';
            }
         }

         return ResourceStrings.getStringResource(AppContextHolder.applicationContext, R.string.settings_enabled, "PlatformContext.applicat\u2026.resources.getString(res)");
      }

      return ResourceStrings.getStringResource(AppContextHolder.applicationContext, R.string.settings_disabled, "PlatformContext.applicat\u2026.resources.getString(res)");
   }

   /**
    * An empty device id is shown as "<Not enabled>", and any other value is returned unchanged.
    */
   public final String getSelectedLabel() {
      String deviceId = DebugSettings.uniqueDeviceId.getValue();
      return deviceId.length() == 0?"<Not enabled>":deviceId;
   }
}
