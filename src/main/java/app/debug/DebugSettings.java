/*
 * Builds one set of debug preference handles when the class loads. A single PreferenceSnapshot
 * over a new CorePreferences is created, and each of the nine static fields is resolved by key
 * from the snapshot's map: an existing entry is reused, or else a typed preference bound to the
 * snapshot is constructed and stored. Every key equals its field name. The fields are filled in
 * declaration order, after INSTANCE has been constructed, and all nine are built with that same
 * snapshot.
 */
package app.debug;

import app.storage2.CorePreferences;

import curve.PreferenceSnapshot;

import kotlin.jvm.internal.Reflection;

import java.util.Map;

import kotlin.reflect.KClass;

import app.prefs.BooleanPreference;
import app.prefs.FloatPreference;
import app.prefs.IntPreference;
import app.prefs.RawPreference;
import app.prefs.StringListPreference;
import app.prefs.StringPreference;

import kotlin.jvm.internal.Intrinsics;

public final class DebugSettings {
   /**
    * Created first, because static initializers run in textual order. While its constructor runs,
    * all nine preference fields are still null, and the object holds no state of its own.
    */
   public static final DebugSettings INSTANCE = new DebugSettings();
   /**
    * Key "uniqueDeviceId". Whatever the snapshot map already holds under that key is cast to
    * StringPreference, so that value has to be one.
    */
   public static final StringPreference uniqueDeviceId;
   /**
    * Key "selectedLogView", resolved to an IntPreference.
    */
   public static final IntPreference selectedLogView;
   /**
    * Key "overlayEnabled". This field and beaconEnabled are resolved by identical Boolean blocks
    * that differ only in the key string.
    */
   public static final BooleanPreference overlayEnabled;
   public static final BooleanPreference beaconEnabled;
   /**
    * Key "beaconData", the only list-valued handle.
    */
   public static final StringListPreference beaconData;
   /**
    * This field and the next three use keys equal to their field names and go through the same
    * StringPreference block as uniqueDeviceId.
    */
   public static final StringPreference overlayProgramKey;
   public static final StringPreference overlayServerId;
   public static final StringPreference overlayEvent;
   public static final StringPreference overlayColor;

   // Each preference is looked up in the snapshot's map by key and created and stored there on first use.
   static {
      // One snapshot is built per class load and shared by every block below. Each preference is
      // constructed with it as well as read from its map.
      PreferenceSnapshot snapshot = new PreferenceSnapshot(new CorePreferences());
      // The raw Map cast makes values plain Objects, so each hit is cast to the field type. A
      // value of another type under this key would throw ClassCastException, which surfaces as
      // ExceptionInInitializerError and fails the loading of DebugSettings.
      Object cachedValue = ((Map)snapshot.map).get("uniqueDeviceId");
      StringPreference deviceIdPref;
      // get returns null both for an absent key and for a key mapped to null, so both cases fall
      // through to creating a new preference.
      if (cachedValue != null) {
         deviceIdPref = (StringPreference)cachedValue;
      } else {
         // targetType is fixed to StringPreference, so the comparison on the next line matches and
         // the first branch does the construction.
         KClass targetType = Reflection.getOrCreateKotlinClass(StringPreference.class);
         // Intrinsics.areEqual is a null-safe equals, used here to compare the KClass objects of
         // two Java classes.
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            deviceIdPref = new StringPreference(snapshot, "uniqueDeviceId");
         } else {
            // The remaining chain tests BooleanPreference, IntPreference, FloatPreference,
            // RawPreference and StringListPreference in that order, and casts each result to
            // StringPreference.
            Object prefMapping;
            if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
               prefMapping = new BooleanPreference(snapshot, "uniqueDeviceId");
               deviceIdPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
               prefMapping = new IntPreference(snapshot, "uniqueDeviceId");
               deviceIdPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
               prefMapping = new FloatPreference(snapshot, "uniqueDeviceId");
               deviceIdPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
               prefMapping = new RawPreference(snapshot, "uniqueDeviceId");
               deviceIdPref = (StringPreference)prefMapping;
            } else if (!Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
               // When targetType matches none of the six tested classes, StringPreference is the
               // default.
               deviceIdPref = new StringPreference(snapshot, "uniqueDeviceId");
            } else {
               prefMapping = new StringListPreference(snapshot, "uniqueDeviceId");
               deviceIdPref = (StringPreference)prefMapping;
            }
         }
         ((Map)snapshot.map).put("uniqueDeviceId", deviceIdPref);
      }
      // The field is assigned exactly once on either path. The put above runs only on a miss, so
      // an existing map entry is never replaced.
      uniqueDeviceId = deviceIdPref;

      // Same lookup-or-create pattern, with IntPreference as the target type.
      Object cachedLogView = ((Map)snapshot.map).get("selectedLogView");
      IntPreference logViewPref;
      if (cachedLogView != null) {
         logViewPref = (IntPreference)cachedLogView;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(IntPreference.class);
         Object prefMapping;
         // This chain tests StringPreference and BooleanPreference before IntPreference, so with
         // targetType set to IntPreference the third test is the one that matches.
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            prefMapping = new StringPreference(snapshot, "selectedLogView");
            logViewPref = (IntPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
            prefMapping = new BooleanPreference(snapshot, "selectedLogView");
            logViewPref = (IntPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
            logViewPref = new IntPreference(snapshot, "selectedLogView");
         } else {
            // The other candidates form a nested conditional in the order FloatPreference,
            // RawPreference, StringListPreference, falling back to StringPreference. The chosen
            // object is cast to IntPreference.
            prefMapping = Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class)) ? new FloatPreference(snapshot, "selectedLogView")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class)) ? new RawPreference(snapshot, "selectedLogView")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class)) ? new StringListPreference(snapshot, "selectedLogView") : new StringPreference(snapshot, "selectedLogView");
            logViewPref = (IntPreference)prefMapping;
         }
         ((Map)snapshot.map).put("selectedLogView", logViewPref);
      }
      // selectedLogView now refers to the same object the map holds under "selectedLogView",
      // whether that object was found or created.
      selectedLogView = logViewPref;

      // Boolean block: targetType is BooleanPreference, so once the StringPreference test fails,
      // the second test matches.
      Object cachedOverlayEnabled = ((Map)snapshot.map).get("overlayEnabled");
      BooleanPreference overlayEnabledPref;
      if (cachedOverlayEnabled != null) {
         overlayEnabledPref = (BooleanPreference)cachedOverlayEnabled;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(BooleanPreference.class);
         Object prefMapping;
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            prefMapping = new StringPreference(snapshot, "overlayEnabled");
            overlayEnabledPref = (BooleanPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
            overlayEnabledPref = new BooleanPreference(snapshot, "overlayEnabled");
         } else {
            // Reached only if targetType is neither StringPreference nor BooleanPreference. It
            // tests IntPreference, FloatPreference, RawPreference and StringListPreference in that
            // order, defaults to StringPreference, and casts the result to BooleanPreference.
            prefMapping = Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class)) ? new IntPreference(snapshot, "overlayEnabled")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class)) ? new FloatPreference(snapshot, "overlayEnabled")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class)) ? new RawPreference(snapshot, "overlayEnabled")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class)) ? new StringListPreference(snapshot, "overlayEnabled") : new StringPreference(snapshot, "overlayEnabled");
            overlayEnabledPref = (BooleanPreference)prefMapping;
         }
         ((Map)snapshot.map).put("overlayEnabled", overlayEnabledPref);
      }
      // overlayEnabled is assigned before the beacon blocks run, so the map already holds the
      // "overlayEnabled" entry when they look up their own keys.
      overlayEnabled = overlayEnabledPref;

      // Identical to the overlayEnabled block apart from the key. Each stores a BooleanPreference
      // under its own key, so neither lookup finds the other's entry.
      Object cachedBeaconEnabled = ((Map)snapshot.map).get("beaconEnabled");
      BooleanPreference beaconEnabledPref;
      if (cachedBeaconEnabled != null) {
         beaconEnabledPref = (BooleanPreference)cachedBeaconEnabled;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(BooleanPreference.class);
         Object prefMapping;
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            prefMapping = new StringPreference(snapshot, "beaconEnabled");
            beaconEnabledPref = (BooleanPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
            beaconEnabledPref = new BooleanPreference(snapshot, "beaconEnabled");
         } else {
            prefMapping = Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class)) ? new IntPreference(snapshot, "beaconEnabled")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class)) ? new FloatPreference(snapshot, "beaconEnabled")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class)) ? new RawPreference(snapshot, "beaconEnabled")
                    : Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class)) ? new StringListPreference(snapshot, "beaconEnabled") : new StringPreference(snapshot, "beaconEnabled");
            beaconEnabledPref = (BooleanPreference)prefMapping;
         }
         ((Map)snapshot.map).put("beaconEnabled", beaconEnabledPref);
      }
      beaconEnabled = beaconEnabledPref;

      // List block: here the StringListPreference test comes sixth in the chain, after
      // StringPreference, BooleanPreference, IntPreference, FloatPreference and RawPreference.
      // Only a miss on all six falls back to a StringPreference cast to StringListPreference.
      Object cachedBeaconData = ((Map)snapshot.map).get("beaconData");
      StringListPreference beaconDataPref;
      if (cachedBeaconData != null) {
         beaconDataPref = (StringListPreference)cachedBeaconData;
      } else {
         // With targetType set to StringListPreference, the first five comparisons fail and the
         // StringListPreference branch builds the handle.
         KClass targetType = Reflection.getOrCreateKotlinClass(StringListPreference.class);
         Object prefMapping;
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            prefMapping = new StringPreference(snapshot, "beaconData");
            beaconDataPref = (StringListPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
            prefMapping = new BooleanPreference(snapshot, "beaconData");
            beaconDataPref = (StringListPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
            prefMapping = new IntPreference(snapshot, "beaconData");
            beaconDataPref = (StringListPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
            prefMapping = new FloatPreference(snapshot, "beaconData");
            beaconDataPref = (StringListPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
            prefMapping = new RawPreference(snapshot, "beaconData");
            beaconDataPref = (StringListPreference)prefMapping;
         } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
            beaconDataPref = new StringListPreference(snapshot, "beaconData");
         } else {
            prefMapping = new StringPreference(snapshot, "beaconData");
            beaconDataPref = (StringListPreference)prefMapping;
         }
         ((Map)snapshot.map).put("beaconData", beaconDataPref);
      }
      // beaconData ends up as the StringListPreference the map holds under "beaconData".
      beaconData = beaconDataPref;

      // The last four blocks repeat the uniqueDeviceId block with StringPreference as the target,
      // so each yields a StringPreference built with the snapshot and its own key.
      Object cachedProgramKey = ((Map)snapshot.map).get("overlayProgramKey");
      StringPreference programKeyPref;
      if (cachedProgramKey != null) {
         programKeyPref = (StringPreference)cachedProgramKey;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(StringPreference.class);
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            programKeyPref = new StringPreference(snapshot, "overlayProgramKey");
         } else {
            Object prefMapping;
            if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
               prefMapping = new BooleanPreference(snapshot, "overlayProgramKey");
               programKeyPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
               prefMapping = new IntPreference(snapshot, "overlayProgramKey");
               programKeyPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
               prefMapping = new FloatPreference(snapshot, "overlayProgramKey");
               programKeyPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
               prefMapping = new RawPreference(snapshot, "overlayProgramKey");
               programKeyPref = (StringPreference)prefMapping;
            } else if (!Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
               programKeyPref = new StringPreference(snapshot, "overlayProgramKey");
            } else {
               prefMapping = new StringListPreference(snapshot, "overlayProgramKey");
               programKeyPref = (StringPreference)prefMapping;
            }
         }
         ((Map)snapshot.map).put("overlayProgramKey", programKeyPref);
      }
      overlayProgramKey = programKeyPref;

      // Key "overlayServerId", resolved along the same StringPreference path as overlayProgramKey.
      Object cachedServerId = ((Map)snapshot.map).get("overlayServerId");
      StringPreference serverIdPref;
      if (cachedServerId != null) {
         serverIdPref = (StringPreference)cachedServerId;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(StringPreference.class);
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            serverIdPref = new StringPreference(snapshot, "overlayServerId");
         } else {
            Object prefMapping;
            if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
               prefMapping = new BooleanPreference(snapshot, "overlayServerId");
               serverIdPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
               prefMapping = new IntPreference(snapshot, "overlayServerId");
               serverIdPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
               prefMapping = new FloatPreference(snapshot, "overlayServerId");
               serverIdPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
               prefMapping = new RawPreference(snapshot, "overlayServerId");
               serverIdPref = (StringPreference)prefMapping;
            } else if (!Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
               serverIdPref = new StringPreference(snapshot, "overlayServerId");
            } else {
               prefMapping = new StringListPreference(snapshot, "overlayServerId");
               serverIdPref = (StringPreference)prefMapping;
            }
         }
         ((Map)snapshot.map).put("overlayServerId", serverIdPref);
      }
      overlayServerId = serverIdPref;

      // Key "overlayEvent", resolved along the same StringPreference path.
      Object cachedEvent = ((Map)snapshot.map).get("overlayEvent");
      StringPreference eventPref;
      if (cachedEvent != null) {
         eventPref = (StringPreference)cachedEvent;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(StringPreference.class);
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            eventPref = new StringPreference(snapshot, "overlayEvent");
         } else {
            Object prefMapping;
            if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
               prefMapping = new BooleanPreference(snapshot, "overlayEvent");
               eventPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
               prefMapping = new IntPreference(snapshot, "overlayEvent");
               eventPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
               prefMapping = new FloatPreference(snapshot, "overlayEvent");
               eventPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
               prefMapping = new RawPreference(snapshot, "overlayEvent");
               eventPref = (StringPreference)prefMapping;
            } else if (!Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
               eventPref = new StringPreference(snapshot, "overlayEvent");
            } else {
               prefMapping = new StringListPreference(snapshot, "overlayEvent");
               eventPref = (StringPreference)prefMapping;
            }
         }
         ((Map)snapshot.map).put("overlayEvent", eventPref);
      }
      overlayEvent = eventPref;

      // Key "overlayColor"; this is the last lookup against the shared snapshot map.
      Object cachedColor = ((Map)snapshot.map).get("overlayColor");
      StringPreference colorPref;
      if (cachedColor != null) {
         colorPref = (StringPreference)cachedColor;
      } else {
         KClass targetType = Reflection.getOrCreateKotlinClass(StringPreference.class);
         if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringPreference.class))) {
            colorPref = new StringPreference(snapshot, "overlayColor");
         } else {
            Object prefMapping;
            if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(BooleanPreference.class))) {
               prefMapping = new BooleanPreference(snapshot, "overlayColor");
               colorPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(IntPreference.class))) {
               prefMapping = new IntPreference(snapshot, "overlayColor");
               colorPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(FloatPreference.class))) {
               prefMapping = new FloatPreference(snapshot, "overlayColor");
               colorPref = (StringPreference)prefMapping;
            } else if (Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(RawPreference.class))) {
               prefMapping = new RawPreference(snapshot, "overlayColor");
               colorPref = (StringPreference)prefMapping;
            } else if (!Intrinsics.areEqual(targetType, Reflection.getOrCreateKotlinClass(StringListPreference.class))) {
               colorPref = new StringPreference(snapshot, "overlayColor");
            } else {
               prefMapping = new StringListPreference(snapshot, "overlayColor");
               colorPref = (StringPreference)prefMapping;
            }
         }
         ((Map)snapshot.map).put("overlayColor", colorPref);
      }
      // Last assignment in the initializer. Once it completes, every field holds a preference and
      // the class is fully initialized.
      overlayColor = colorPref;
   }
}
