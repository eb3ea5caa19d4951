/*
 * Thin layer over a survey data store: it reads the status key as a String and writes values,
 * stamping last_touched with the current time before each write.
 */
package app.survey.state;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import module.BaseModule;

import java.util.Date;

public final class SurveyStateStore extends BaseModule {

    public final SurveyDataStore dataStore;

    public SurveyStateStore(SurveyDataStore dataStore, int mode) {
        this.dataStore = dataStore;
    }

    public String getStatus() {
        return dataStore.get(String.class, "status");
    }

    public void recordValue(String key, Object value) {
        dataStore.set("last_touched", new Date());
        dataStore.set(key, value);
    }
}
