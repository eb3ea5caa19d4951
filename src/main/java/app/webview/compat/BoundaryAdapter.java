/*
 * Wraps one untyped value and casts it on each call to whatever the called method needs. That
 * value can be a WebView provider factory, a crash reporter, a logging config, a breadcrumb
 * receiver, a Date, a ValueType or any object to be turned into JSON. Only the methods matching
 * what was stored can work; the others fail with ClassCastException. Analytics events become JSON
 * breadcrumbs once setEventReceiver has stored a receiver. The Date methods shift the stored
 * instant or format it in UTC.
 */
package app.webview.compat;

import android.os.Bundle;
import android.util.Log;

import app.layout.LayoutSettingsParser;
import app.platform.ValueType;
import app.util.CommonUtils;


import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import settings.ParsedSettings;

import serialization.SerializerHolder;

import kotlin.jvm.internal.DefaultConstructorMarker;

import common.CompanyRepository;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import analytics.AnalyticsSink;

import breadcrumbs.BreadcrumbReceiver;
import breadcrumbs.ReceiverRegistrar;

import services.CrashLogger;
import services.CrashReporter;
import services.LoggingConfig;

public class BoundaryAdapter implements SurveyState, CrashLogger, AnalyticsSink, ReceiverRegistrar {
    /**
     * Shared by every method and set only by the constructors or setEventReceiver; logEvent is the
     * only method that checks it for null.
     */
    public Object value;

    /**
     * Passes every argument unchanged to the stored CrashReporter.
     */
    @Override // services.CrashLogger
    public void log(String name, int status, Throwable error, byte[] payload, Map extras) {
        ((CrashReporter) this.value).report(name, status, error, payload, extras);
    }

    @Override // app.webview.compat.SurveyState
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // Takes the raw converter object from the provider factory, passes it with the interface
        // class to createBoundary, and casts the result back to that interface.
        return (WebkitToCompatConverterBoundaryInterface) CompanyRepository.createBoundary(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.value).getWebkitToCompatConverter());
    }

    @Override // app.webview.compat.SurveyState
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.value).getSupportedFeatures();
    }

    /**
     * True only when the config is enabled and the platform allows DEBUG level (3) for the
     * configured tag; because of the short-circuit, the tag is not read while the config is
     * disabled.
     */
    public boolean isLoggable() {
        return ((LoggingConfig) this.value).isEnabled() && Log.isLoggable(((LoggingConfig) this.value).getSettings().getTag(), 3);
    }

    @Override // analytics.AnalyticsSink
    public void logEvent(String name, Bundle bundle) {
        // With no receiver registered yet, the event is dropped silently.
        if (this.value != null) {
            try {
                ((BreadcrumbReceiver) this.value).record("$A$:" + serializeEvent(name, bundle));
            } catch (JSONException e) {
                // A serialization failure is only logged as a warning; the event is lost and
                // nothing is rethrown.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override // breadcrumbs.ReceiverRegistrar
    public void setEventReceiver(BreadcrumbReceiver breadcrumbReceiver) {
        // Replaces whatever the adapter held before, so from here on it acts as the breadcrumb
        // sink.
        this.value = breadcrumbReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    /**
     * Copies every bundle key into a nested object; for example, name "click" with key "id" set to
     * 5 gives {"name":"click","parameters":{"id":5}}, and the caller prefixes this with "$A$:".
     */
    public static String serializeEvent(String name, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();
        for (String key : bundle.keySet()) {
            parameters.put(key, bundle.get(key));
        }
        event.put("name", name);
        event.put("parameters", parameters);
        return event.toString();
    }

    /**
     * The marker argument is ignored; this behaves like the one-argument constructor.
     */
    public BoundaryAdapter(Object value, DefaultConstructorMarker marker) {
        this.value = value;
    }

    public BoundaryAdapter(Object value) {
        this.value = value;
    }

    public BoundaryAdapter(java.util.Date date) {
        this.value = date;
    }

    /**
     * Leaves value null, which only logEvent tolerates, until setEventReceiver is called.
     */
    public BoundaryAdapter() {
    }

    public java.util.Date getDateTenYearsAgo() {
        // Passes the date through CommonUtils.wrapDate and reads the Date back from the returned
        // adapter; the calendar uses the device default time zone.
        BoundaryAdapter wrapped = CommonUtils.wrapDate((java.util.Date) this.value);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime((java.util.Date) wrapped.value);
        // Day-of-month is clamped when the target month is shorter.
        calendar.add(Calendar.YEAR, -10);
        java.util.Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    /**
     * Alias of getDateTenYearsAgo, as is createQueue; addMinutes and shift below likewise alias
     * getDateAfterMinutes.
     */
    public java.util.Date getLogicTime() { return getDateTenYearsAgo(); }

    public java.util.Date createQueue() { return getDateTenYearsAgo(); }

    public java.util.Date addMinutes(int minutes) { return getDateAfterMinutes(minutes); }

    public java.util.Date shift(int minutes) { return getDateAfterMinutes(minutes); }

    public java.util.Date getDateAfterMinutes(int minutes) {
        Calendar calendar = Calendar.getInstance();
        // The stored value must be a Date, and the shift is done in the device default time zone.
        calendar.setTime((java.util.Date) this.value);
        // Negative values move back, and overflow carries into hours and days, e.g. 90 adds
        // 1 h 30 min.
        calendar.add(Calendar.MINUTE, minutes);
        java.util.Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, "calendar.time");
        return time;
    }

    public String format() { return formatUtcTimestamp(); }

    public String asText() { return formatUtcTimestamp(); }

    public String toIsoString() { return formatUtcTimestamp(); }

    public String formatUtcTimestamp() {
        TimeZone timeZone = TimeZone.getTimeZone("UTC");
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe, and
        // Locale.ENGLISH keeps the digits ASCII; seconds are truncated, so 14:05:59 UTC prints as
        // ...T14:05Z.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm'Z'", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(timeZone);
        String formatDate = simpleDateFormat.format((java.util.Date) this.value);
        Intrinsics.checkNotNullExpressionValue(formatDate, "df.format(value)");
        return formatDate;
    }

    public ParsedSettings parseSettings(JSONObject json) throws JSONException {
        // A settings_version of exactly 3 selects LayoutSettingsParser and any other number
        // selects CompanyRepository; getInt throws JSONException if the key is missing or not
        // numeric.
        return (json.getInt("settings_version") != 3 ? new CompanyRepository() : new LayoutSettingsParser()).buildSettings((ValueType) this.value, json);
    }

    public String toJson() { return toJsonString(); }

    public String toJsonString() {
        SerializerHolder holder = SerializerHolder.instance;
        Object value = this.value;
        // A null value fails here, before the serializer is reached.
        Intrinsics.checkNotNullParameter(value, "value");
        String json = SerializerHolder.lazySerializer.getValue().toJson(value);
        Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(value)");
        return json;
    }
}
