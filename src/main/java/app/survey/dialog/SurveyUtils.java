package app.survey.dialog;

import android.util.Log;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import mapping.ActionMapper;

public final class SurveyUtils
{
    /**
     * @return the ids of the two footer actions
     */
    public static int[] getButtonIds()
    {
        // ButtonIds fills indices 0 and 1 of a table this long, so this array must hold at least
        // two ids.
        return ActionMapper.values(2);
    }

    /**
     * Appends both strings to a new builder
     */
    public static StringBuilder concat(final String left, final String right)
    {
        return new StringBuilder().append(left).append(right);
    }

    /**
     * Returns an unmodifiable copy of the map
     */
    public static Map unmodifiableCopy(final HashMap from)
    {
        // Later changes to from do not show through the copy.
        return Collections.unmodifiableMap(new HashMap(from));
    }

    public static void logDebug(final String message, final char separator, final String configText, final String logTag)
    {
        Log.d(logTag, message + separator + configText);
    }
}
