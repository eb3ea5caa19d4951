/*
 * An immutable value object holding four usage counts of one scenario and survey, set once in the
 * constructor and read through getters.
 */
package com.brabelia.mobilesdk.database.externals;

/**
 * The stored counts of one scenario and survey: this hour, today, this week and in total.
 */
public final class ScenarioCounter {

    private final long currentHourCount;
    private final long currentDayCount;
    private final long currentWeekCount;
    private final long totalCount;

    /**
     * The arguments go in order of hour, day, week, then total; nothing checks that they agree
     * with each other.
     */
    public ScenarioCounter(long currentHourCount, long currentDayCount, long currentWeekCount, long totalCount) {
        this.currentHourCount = currentHourCount;
        this.currentDayCount = currentDayCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }

    public  long getCurrentHourCount() {
        return this.currentHourCount;
    }

    public  long getCurrentDayCount() {
        return this.currentDayCount;
    }

    public  long getCurrentWeekCount() {
        return this.currentWeekCount;
    }

    public  long getTotalCount() {
        return this.totalCount;
    }
}
