/*
 * Prefixes messages with a symbol and writes them to Android Log under the PlatformLib tag, but
 * only while AppContextHolder.debugEnabled is set. A single PlatformLogger is shared under the
 * names companion, Companion and INSTANCE, and the static d and record methods forward to it.
 * Debug and info calls differ only in their symbol. An error with an exception goes to Log.e along
 * with the throwable, while an error without one falls back to a debug-level line.
 */
package platform.log;

import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;

import nc.AppContextHolder;

public final class PlatformLog {
    public static final PlatformLogger companion = new PlatformLogger((DefaultConstructorMarker) null);
    public static final PlatformLogger Companion = companion, INSTANCE = companion;

    public static void d(String message) { companion.logDebug(message); }

    public static void record(String message, Exception exception) { companion.logError(message, exception); }

    public static final class PlatformLogger {
        public static final PlatformLogger Companion = PlatformLog.companion;

        public PlatformLogger(DefaultConstructorMarker marker) {
        }

        public final void logDebug(String message) {
            logDebugIfEnabled("🐞", message);
        }

        public final void d(String message) { logDebug(message); }

        public final void log(String message) { logInfo(message); }

        public final void write(String message) { logInfo(message); }

        public final void log(String message, Exception exception) { logError(message, exception); }

        public final void logInfo(String message) {
            logDebugIfEnabled("🔷️", message);
        }

        public final void logError(String message, Exception exception) {
            if (AppContextHolder.debugEnabled) {
                if (exception != null) {
                    // Passing the throwable to Log.e adds its stack trace to the log output.
                    Log.e("PlatformLib", decorate("💜‼️", message), exception);
                } else {
                    // Without an exception the error is logged at debug level under its own
                    // symbol.
                    logDebugIfEnabled("💜", message);
                }
            }
        }

        public final void logDebugIfEnabled(String symbol, String message) {
            if (AppContextHolder.debugEnabled) {
                Log.d("PlatformLib", decorate(symbol, message));
            }
        }

        /**
         * Joins the symbol and the message with one space, so symbol "X" and message "ready" give
         * "X ready".
         */
        public final String decorate(String symbol, String message) {
            return symbol + " " + message;
        }
    }
}
