/*
 * Stores surveys per serverId and surveyId. createOrUpdate records the version, the AnswerState
 * and a deleted flag, and getDeletedSurveyList is a read separate from getSurveyList. deleteSurvey
 * and cleanupSurvey are distinct operations, and like every method here they declare SdkException.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.Survey;

import java.util.List;

import app.error.SdkException;
import app.survey.state.AnswerState;

public interface SurveyDb {
    List<Survey> getSurveyList() throws SdkException;
    List<Survey> getDeletedSurveyList() throws SdkException;
    Survey getSurvey(String serverId, String surveyId) throws SdkException;
    void createOrUpdate(String serverId, String surveyId, int version, AnswerState answerState, boolean deleted) throws SdkException;
    void deleteSurvey(String serverId, String surveyId) throws SdkException;
    void cleanupSurvey(String serverId, String surveyId) throws SdkException;
}
