package app.api.response;

import com.google.gson.annotations.SerializedName;

/**
 * Completion counters for one scenario and its survey, as a total and per week, day and hour.
 */
public final class ScenarioCounter2 {

    // Scenario id.
    @SerializedName("scenarioId")
    private  long scenarioId;

    // Survey id associated with this scenario
    @SerializedName("surveyId")
    private  String surveyId;

    // Current 'total' counter value for this scenario.
    @SerializedName("completesTotal")
    private  long completesTotal;

    // Current 'current week' counter value for this scenario.
    @SerializedName("completesCurrentWeek")
    private  long completesCurrentWeek;

    // Current 'current day' counter value for this scenario.
    @SerializedName("completesCurrentDay")
    private  long completesCurrentDay;

    // Current 'current hour' counter value for this scenario.
    @SerializedName("completesCurrentHour")
    private  long completesCurrentHour;

    public final long getScenarioId() {
        return scenarioId;
    }

    public final String getSurveyId() {
        return surveyId;
    }

    /**
     * Values are passed through as received; nothing here checks that hour, day, week and total
     * are consistent with each other.
     */
    public final long getCompletesTotal() {
        return completesTotal;
    }

    public final long getCompletesCurrentWeek() {
        return completesCurrentWeek;
    }

    public final long getCompletesCurrentDay() {
        return completesCurrentDay;
    }

    public final long getCompletesCurrentHour() {
        return completesCurrentHour;
    }

}
