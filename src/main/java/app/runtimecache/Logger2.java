package app.runtimecache;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class Logger2 {
    public static final LoggerImpl logInstance = new LoggerImpl();

    /**
     * All flags start false, so nothing logs until a flag is set. Only debugEnabled is read in
     * this file.
     */
    public static final class LogFlags {
        public static boolean infoEnabled;
        public static boolean warnEnabled;
        public static boolean debugEnabled;
        public static boolean errorEnabled;
    }

    public static final class LoggerImpl {
        public final String formatMessage(String emoji ,String message) {
            return emoji + ' ' + message;
        }

        public final void logDebug(String message) {
            Intrinsics.checkNotNullParameter(message, "message");

            if (Logger2.LogFlags.debugEnabled) {
                Log.d("MobileSDK", formatMessage("🔶", message));
            }
        }

        /**
         * Indents by four spaces per depth level plus one separator space, so depth 2 gives nine
         * spaces before the message. A negative depth throws IllegalArgumentException, but only
         * while debug logging is on.
         */
        public final void logIndented(String message, int depth) {
            Intrinsics.checkNotNullParameter(message, "message");

            if (Logger2.LogFlags.debugEnabled) {
                final StringBuilder sb = new StringBuilder();

                // four spaces per level
                final int length = depth * 4;

                String spaces;
                if( length >= 0 )
                {
                    switch (length) {
                        case 0:
                            spaces = "";
                            break;

                        case 1:
                            spaces = " ".toString();
                            break;

                        default:
                            final char cc = (" ").charAt(0);

                            final char[] ca = new char[length];
                            for (int index = 0; index < ca.length; index++) {
                                ca[index] = cc;
                            }

                            spaces = new String(ca);
                    }
                }
                else
                {
                    throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + length + ".");
                }

                sb.append(spaces).append(' ').append(message);

                Log.d("MobileSDK", formatMessage("🔶", sb.toString()));
            }
        }

        public final void logError(String message, Throwable error) {
            if (Logger2.LogFlags.errorEnabled) {
                Log.e("MobileSDK", formatMessage("‼️", message), error);
            }
        }
    }
}
