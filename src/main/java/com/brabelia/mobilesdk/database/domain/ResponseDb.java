/*
 * Stores per-respondent string maps under the same serverId, surveyId and guid triple that
 * RespondentDb uses: answers, control data, custom data and respondent values. updateResponse
 * writes answers and control together, but each is read back on its own. Every method declares
 * SdkException.
 */
package com.brabelia.mobilesdk.database.domain;

import java.util.Map;

import app.error.SdkException;

public interface ResponseDb {
    void updateResponse(String serverId, String surveyId, String guid, Map<String, String> response, Map<String, String> control) throws SdkException;
    void updateCustomData(String serverId, String surveyId, String guid, Map<String, String> data) throws SdkException;
    void updateRespondentValue(String serverId, String surveyId, String guid, Map<String, String> value) throws SdkException;
    Map<String, String> getResponse(String serverId, String surveyId, String guid) throws SdkException;
    Map<String, String> getResponseControl(String serverId, String surveyId, String guid) throws SdkException;
    Map<String, String> getRespondentValue(String serverId, String surveyId, String guid) throws SdkException;
    Map<String, String> getCustomData(String serverId, String surveyId, String guid) throws SdkException;
    /**
     * Overload of getCustomData that takes one field name and returns a single String instead of
     * the whole map.
     */
    String getCustomData(String serverId, String surveyId, String guid, String field) throws SdkException;
}
