/*
 * Turns a status into what a banner shows: a message text, a colour and an icon resource chosen by
 * a type of 1, 2 or 3, and a SettingsBinding holding an event id, a title and a detailed message.
 * fromException turns an exception into such a banner. It logs the exception with PlatformUtils
 * first, puts the returned event id into the details, and then picks strings by the exception's
 * class. Every string lookup reads AppContextHolder.applicationContext, so that context must be
 * set before any banner is built from an exception.
 */
package app.banner;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;

import app.errors.ConnectionUnavailableException;
import app.errors.InvalidHostException;
import nc.AppContextHolder;
import app.platform.PlatformUtils;
import app.ui.binding.SettingsBinding;

import com.brabelia.testsdkapp.R;
import com.fenlanor.platform.generated.core.EventLogType;

import kotlin.NoWhenBranchMatchedException;

public final class BannerData {
    /**
     * Shared instance that the static fromException delegates to.
     */
    public static final BannerData.Companion Companion = new BannerData.Companion((DefaultConstructorMarker) null);
    public final String text;
    /**
     * Event id, title and detailed message; BannerService passes a binding like this to
     * EventIdDialogFragment when details are clicked.
     */
    public final SettingsBinding details;
    /**
     * Colour and drawable resource ids are both fixed by the type in the constructor.
     */
    public final int color;
    public final int icon;

    /** Type 1 is success, 2 is warning and 3 is error. */
    public BannerData(int type, String text, SettingsBinding details) {
        this.text = text;
        this.details = details;
        // A type of 0 throws a NullPointerException here, and any value other than 1, 2 or 3
        // reaches the default branch and throws, so both final fields are set only for the three
        // known types.
        if (type == 0) {
            throw null;
        }
        switch (type) {
            case 1:
                this.color = R.color.ds_safe;
                this.icon = R.drawable.ic_check_circle_24dp;
                return;
            case 2:
                this.color = R.color.ds_warning;
                this.icon = R.drawable.ic_warning_black_24dp;
                return;
            case 3:
                this.color = R.color.ds_danger;
                this.icon = R.drawable.ic_error_black_24dp;
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static BannerData fromException(Exception exception) {
        // Delegates with a null general title and a null detailed text.
        return Companion.fromException(Companion, exception, null, null, 14);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Logs first and builds second, so the banner's details carry the same event id as the log
         * entry. Example: an InvalidHostException is logged at ERROR with the exception attached.
         * It yields type 3 (danger colour, error icon) with the invalid-host string as both text
         * and title, while the detailed message stays the generic one.
         */
        public static BannerData fromException(Companion companion, Exception exception, String generalTitle, String generalDetailed, int flags) {
            boolean isNoInternet = exception instanceof ConnectionUnavailableException;
            PlatformUtils platformUtils = PlatformUtils.defaultInstance;
            String eventId;
            // A lost connection is logged at INFO with the exception's toString and no throwable.
            // Any other exception is logged at ERROR with the exception attached and with its
            // message, or "Exception thrown" when the message is null.
            if (isNoInternet) {
                String message = exception.toString();
                eventId = platformUtils.logEvent(null, message, EventLogType.INFO, MapsKt.emptyMap(), null);
            } else {
                String message = exception.getMessage();
                eventId = platformUtils.logEvent(null, message == null ? "Exception thrown" : message, EventLogType.ERROR, MapsKt.emptyMap(), exception);
            }
            // Defaults are the error type and the generic title and detailed message; the branches
            // below override only what differs.
            int type = 3;
            Context context = AppContextHolder.applicationContext;
            // An unset application context throws here instead of yielding a banner.
            if (context == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            String title = context.getResources().getString(R.string.dialog_detailed_title_something_went_wrong);
            Context context1 = AppContextHolder.applicationContext;
            if (context1 == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                throw null;
            }
            String detailed = context1.getResources().getString(R.string.dialog_detailed_message_something_went_wrong);
            String text;
            if (isNoInternet) {
                Context context2 = AppContextHolder.applicationContext;
                if (context2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                text = context2.getResources().getString(R.string.error_no_network_connection);
                Context context3 = AppContextHolder.applicationContext;
                if (context3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                title = context3.getResources().getString(R.string.dialog_detailed_title_network_issue);
                Context context4 = AppContextHolder.applicationContext;
                if (context4 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                detailed = context4.getResources().getString(R.string.dialog_detailed_message_no_connection);
                // A missing connection is shown as a warning rather than an error.
                type = 2;
            } else if (exception instanceof InvalidHostException) {
                Context context2 = AppContextHolder.applicationContext;
                if (context2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                text = context2.getResources().getString(R.string.error_site_invalid_host);
                Context context3 = AppContextHolder.applicationContext;
                if (context3 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                title = context3.getResources().getString(R.string.error_site_invalid_host);
            } else {
                Context context2 = AppContextHolder.applicationContext;
                if (context2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                    throw null;
                }
                text = context2.getResources().getString(R.string.error_something_went_wrong);
            }
            SettingsBinding details = new SettingsBinding(eventId, title, detailed);
            return new BannerData(type, text, details);
        }
    }
}
