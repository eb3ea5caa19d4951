package com.brabelia.testsdkapp.digitalfeedback.overlay;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;

import app.debug.DebugSettings;
import app.overlay.SurveyOverlayManager;

import com.brabelia.mobilesdk.TriggerSDK;

import java.util.Collections;

/**
 * Runs while the app is paused with overlay mode on (MainActivity starts it in onPause and stops it in onResume).
 * It covers the screen with a system-overlay window in the chosen overlay colour; a tap on it sends the program
 * event chosen in the overlay setup, and surveys the trigger starts meanwhile show in the overlay window.
 */
public final class SdkOverlayService extends Service {
    public View overlay;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        overlay = new View(this);
        overlay.setBackgroundColor(color(DebugSettings.overlayColor.getValue()));
        overlay.setOnClickListener(v -> TriggerSDK.INSTANCE.notifyEvent(DebugSettings.overlayServerId.getValue(),
                DebugSettings.overlayProgramKey.getValue(), DebugSettings.overlayEvent.getValue(), Collections.emptyMap()));
        SurveyOverlayManager.windowManager.addView(overlay, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT));
        SurveyOverlayManager.overlayVisible = true;
    }

    @Override
    public void onDestroy() {
        SurveyOverlayManager.overlayVisible = false;
        SurveyOverlayManager.windowManager.removeView(overlay);
        super.onDestroy();
    }

    // The setting holds RRGGBB or RRGGBBAA without '#'; anything else gives opaque black.
    private static int color(String rgba) {
        try {
            return Color.parseColor(rgba.length() == 8 ? "#" + rgba.substring(6) + rgba.substring(0, 6) : "#" + rgba);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }
}
