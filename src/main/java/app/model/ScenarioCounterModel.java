/*
 * Holds a scenario id, a required value string and four counts, all read-only after construction,
 * with equality and hashing over all six fields. The counts are stored as given, with no check on
 * sign or on how the hour, day, week and total figures relate to each other.
 */
package app.model;

import kotlin.jvm.internal.Intrinsics;

public final class ScenarioCounterModel {

    private long scenarioId;

    private String value;

    private long currentHourCount;

    private long currentDayCount;

    private long currentWeekCount;

    private long totalCount;

    public ScenarioCounterModel(long scenarioId, String value, long currentHourCount, long currentDayCount, long currentWeekCount, long totalCount) {
        Intrinsics.checkNotNullParameter(value, "value");

        this.scenarioId = scenarioId;
        this.value = value;
        this.currentHourCount = currentHourCount;
        this.currentDayCount = currentDayCount;
        this.currentWeekCount = currentWeekCount;
        this.totalCount = totalCount;
    }

    public final long getCurrentDayCount() {
        return currentDayCount;
    }

    public final long getCurrentHourCount() {
        return currentHourCount;
    }

    public final long getCurrentWeekCount() {
        return currentWeekCount;
    }

    public final long getScenarioId() {
        return scenarioId;
    }

    public final long getTotalCount() {
        return totalCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ScenarioCounterModel)) return false;

        ScenarioCounterModel otherScenarioCounterModel = (ScenarioCounterModel) o;
        // Compares the fields in declaration order and returns false at the first mismatch, so two
        // records for the same scenario id that differ in any single count are unequal.
        if (scenarioId != otherScenarioCounterModel.scenarioId) return false;
        if (!Intrinsics.areEqual(value, otherScenarioCounterModel.value)) return false;
        if (currentHourCount != otherScenarioCounterModel.currentHourCount) return false;
        if (currentDayCount != otherScenarioCounterModel.currentDayCount) return false;
        if (currentWeekCount != otherScenarioCounterModel.currentWeekCount) return false;
        if (totalCount != otherScenarioCounterModel.totalCount) return false;

        return true;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by XORing its upper 32 bits into the lower ones, the same
        // result as Long.hashCode; e.g. scenarioId 3 gives 3, and 1L<<32 gives 1. The fields are
        // then chained with multiplier 31 in the same order that equals checks them.
        int result = (int) (scenarioId ^ (scenarioId >>> 32));
        result = 31 * result + value.hashCode();
        result = 31 * result + (int) (currentHourCount ^ (currentHourCount >>> 32));
        result = 31 * result + (int) (currentDayCount ^ (currentDayCount >>> 32));
        result = 31 * result + (int) (currentWeekCount ^ (currentWeekCount >>> 32));
        result = 31 * result + (int) (totalCount ^ (totalCount >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RoomScenarioCounterModel(scenarioId=" + scenarioId + ", value=" + value + ", currentHourCount=" + currentHourCount + ", currentDayCount=" + currentDayCount + ", currentWeekCount=" + currentWeekCount + ", totalCount=" + totalCount + ")";
    }
}
