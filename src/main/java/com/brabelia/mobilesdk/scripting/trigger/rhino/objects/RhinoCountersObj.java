/*
 * Holds four fixed counters and exposes them to Rhino scripts as read-only properties
 * completesCurrentHour, completesCurrentDay, completesCurrentWeek and completesTotal through
 * JSGetter-annotated getters. Values are set once by the four-argument constructor, and the
 * no-argument constructor leaves every counter at 0.0. Call load with a scope before a script
 * reads the object.
 */
package com.brabelia.mobilesdk.scripting.trigger.rhino.objects;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.annotations.JSGetter;

import kotlin.jvm.internal.Intrinsics;

public final class RhinoCountersObj extends ScriptableObject {
    private double hour;
    private double day;
    private double week;
    private double total;

    public RhinoCountersObj() {
    }

    public RhinoCountersObj(double hour, double day, double week, double total) {
        this.hour = hour;
        this.day = day;
        this.week = week;
        this.total = total;
    }

    @JSGetter("completesCurrentDay")
    public final double getDayTotal() {
        return this.day;
    }

    @Override
    public String getClassName() {
        return "RhinoCountersObj";
    }

    @JSGetter("completesCurrentHour")
    public final double getHourTotal() {
        return this.hour;
    }

    @JSGetter("completesTotal")
    public final double getTotal() {
        return this.total;
    }

    @JSGetter("completesCurrentWeek")
    public final double getWeekTotal() {
        return this.week;
    }

    public final void load(Scriptable scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        setParentScope(scope);
        // The prototype is looked up under the name getClassName returns, so that name must match
        // the one this class is registered under in the given scope.
        setPrototype(ScriptableObject.getClassPrototype(scope, getClassName()));
    }
}
