/*
 * Tracks survey respondents, each addressed by serverId, surveyId and guid, and createOrUpdate
 * also records the sid. Four setUpdate methods mark an upload state (success, error, progress,
 * pending), separate from the RespondentStatus that updateStatus writes; SurveyRespondent carries
 * both. Reads return one respondent, or pending or deleted lists for a survey. Every method
 * declares SdkException.
 */
package com.brabelia.mobilesdk.database.domain;

import com.brabelia.mobilesdk.database.externals.SurveyRespondent;

import app.ops.RespondentStatus;

import java.util.List;

import app.error.SdkException;

public interface RespondentDb {
    void createOrUpdate(String serverId, String surveyId, String guid, String sid) throws SdkException;
    void setUpdateSuccess(String serverId, String surveyId, String guid) throws SdkException;
    void setUpdateError(String serverId, String surveyId, String guid) throws SdkException;
    void setUpdateProgress(String serverId, String surveyId, String guid) throws SdkException;
    void setUpdatePending(String serverId, String surveyId, String guid) throws SdkException;
    void cleanupRespondent(String serverId, String surveyId, String guid) throws SdkException;
    void deleteRespondent(String serverId, String surveyId, String guid) throws SdkException;
    /**
     * Takes no guid, so it is addressed to a whole survey rather than to one respondent.
     */
    void resetInProgressToUpload(String serverId, String surveyId) throws SdkException;
    SurveyRespondent getRespondent(String serverId, String surveyId, String guid) throws SdkException;
    List<SurveyRespondent> getDeletedRespondents(String serverId, String surveyId) throws SdkException;
    List<SurveyRespondent> getPendingRespondents(String serverId, String surveyId) throws SdkException;
    void updateStatus(String serverId, String surveyId, String guid, RespondentStatus status) throws SdkException;
}
