/*
 * Holds two static string helpers: one joins a string with the text of a Type, the other loads a
 * string resource and asserts it is non-null, naming variableName on failure.
 */
package app.trigger2;

import android.content.Context;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceStrings {
    public static String appendType(String obj, Type type) {
        return obj + type;
    }

    public static String getStringResource(Context context, int id, String variableName) {
        String string = context.getResources().getString(id);
        Intrinsics.checkNotNullExpressionValue(string, variableName);
        return string;
    }
}
