/*
 * Declares three parallel groups of operations, one each for KeyValueModel, FinalKeyValueModel and
 * ImmutableKeyValueModel rows. Each group lists all rows, inserts one row, and deletes a batch of
 * rows given a list of String ids.
 */
package com.brabelia.mobilesdk.database.providers.room.dao;

import app.model.FinalKeyValueModel;
import app.model.ImmutableKeyValueModel;
import app.model.KeyValueModel;

import java.util.List;

public interface RoomResponseDao {
    List<KeyValueModel> getRespondentValue();

    List<FinalKeyValueModel> getResponse();

    List<ImmutableKeyValueModel> getResponseControl();

    void insertRespondentValue(KeyValueModel model);
    void insertResponse(FinalKeyValueModel model);
    void insertResponseControl(ImmutableKeyValueModel model);

    void deleteRespondentValue(List<String> ids);
    void deleteResponses(List<String> ids);
    void deleteResponseControls(List<String> ids);
}
