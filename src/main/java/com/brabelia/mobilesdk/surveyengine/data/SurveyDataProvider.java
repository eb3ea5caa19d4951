/*
 * Persistence contract for survey data addressed by a string key. It creates and reads
 * RespondentInfo records, reads respondent values, responses, response control and custom data as
 * string maps, and writes custom data back. write stores a RespondentStatus together with three
 * SurveyDataStore instances in a single call, and load takes two strings. Every method except load
 * may throw.
 */
package com.brabelia.mobilesdk.surveyengine.data;

import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import app.ops.RespondentStatus;

import app.survey2.RespondentInfo;

import java.util.Map;

public interface SurveyDataProvider {
    void createRespondent(RespondentInfo respondentInfo) throws Exception;

    void load(String str, String str2);

    Map<String, String> readCustomData(String str) throws Exception;

    RespondentInfo readRespondent(String str) throws Exception;

    Map<String, String> readRespondentValue(String str) throws Exception;

    Map<String, String> readResponse(String str) throws Exception;

    Map<String, String> readResponseControl(String str) throws Exception;

    void write(String str, RespondentStatus respondentStatus, SurveyDataStore surveyDataStore, SurveyDataStore surveyDataStore2, SurveyDataStore surveyDataStore3) throws Exception;

    void writeCustomData(String str, Map<String, String> map) throws Exception;
}
