/*
 * Declares storage for SurveyModel rows, found by guid and survey id with or without a deleted
 * flag, plus listing by that flag, insert, update and delete.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.SurveyModel;

import java.util.List;

public interface RoomSurveyDao {
    List<SurveyModel> get(boolean isDeleted);

    SurveyModel get(String guid, String surveyId, boolean isDeleted);

    SurveyModel get(String guid, String surveyId);

    void insert(SurveyModel model);

    void update(SurveyModel model);

    void delete(SurveyModel model);
}
