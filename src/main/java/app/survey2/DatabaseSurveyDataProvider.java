/*
 * Serves survey reads and writes from the local response and respondent databases reached through
 * the static DbContext.instance. load sets the server and survey ids that scope every later call,
 * and until it runs they are empty strings. Each method looks up DbContext.instance when it runs
 * and throws a plain Exception if it is null, before touching any database.
 */
package app.survey2;

import com.brabelia.mobilesdk.database.externals.SurveyRespondent;
import com.brabelia.mobilesdk.surveyengine.data.SurveyDataProvider;
import com.brabelia.mobilesdk.surveyengine.data.store.SurveyDataStore;

import app.db.DbContext;
import app.error.SdkException;
import app.ops.RespondentStatus;

import java.util.Map;

public final class DatabaseSurveyDataProvider implements SurveyDataProvider {

  public String serverId = "";
  public String surveyId = "";

  @Override
  public void write(
      String respondentGuid,
      RespondentStatus status,
      SurveyDataStore responseControlStore,
      SurveyDataStore responseStore,
      SurveyDataStore respondentValueStore
  ) throws Exception {
    // The three updates run in order: response and response-control changes, then respondent
    // values, then status. DbContext.instance is read again before each, so if it turns null
    // midway the earlier updates have already been applied and are not undone here.
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      // Only the change maps of the stores are passed, not their full contents.
      dbContext.getResponseDb().updateResponse(serverId, surveyId, respondentGuid, responseControlStore.getChangeMap(), responseStore.getChangeMap());
      DbContext dbContext1 = DbContext.instance;
      if (dbContext1 == null) {
        throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
      } else {
        dbContext1.getResponseDb().updateRespondentValue(serverId, surveyId, respondentGuid, respondentValueStore.getChangeMap());
        DbContext dbContext2 = DbContext.instance;
        if (dbContext2 == null) {
          throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
        } else {
          dbContext2.getRespondentDb().updateStatus(serverId, surveyId, respondentGuid, status);
        }
      }
    }
  }

  @Override
  public void writeCustomData(String respondentGuid, Map<String, String> customData) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      // The whole custom-data map is handed to the response database in one call.
      dbContext.getResponseDb().updateCustomData(serverId, surveyId, respondentGuid, customData);
    }
  }

  @Override
  public void createRespondent(RespondentInfo respondent) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      // Only the respondent's guid and sid are passed, scoped by the loaded server and survey ids.
      dbContext.getRespondentDb().createOrUpdate(serverId, surveyId, respondent.guid, respondent.sid);
    }
  }

  @Override
  public RespondentInfo readRespondent(String guid) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      // A guid with no stored respondent raises SdkException naming the guid; otherwise the result
      // is rebuilt from the stored guid and sid.
      SurveyRespondent respondent = dbContext.getRespondentDb().getRespondent(serverId, surveyId, guid);
      if (respondent == null) {
        throw new SdkException("Invalid respondent GUID: " + guid);
      } else {
        return new RespondentInfo(this.surveyId, respondent.getGuid(), respondent.getSid());
      }
    }
  }

  /**
   * The read methods from here on differ only in which response-database getter they call, each
   * scoped by the loaded ids and the given guid.
   */
  @Override
  public Map<String, String> readResponse(String respondentGuid) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      return dbContext.getResponseDb().getResponse(serverId, surveyId, respondentGuid);
    }
  }

  @Override
  public Map<String, String> readCustomData(String respondentGuid) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      return dbContext.getResponseDb().getCustomData(serverId, surveyId, respondentGuid);
    }
  }

  @Override
  public Map<String, String> readResponseControl(String respondentGuid) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      return dbContext.getResponseDb().getResponseControl(serverId, surveyId, respondentGuid);
    }
  }

  @Override
  public Map<String, String> readRespondentValue(String respondentGuid) throws Exception {
    DbContext dbContext = DbContext.instance;
    if (dbContext == null) {
      throw new Exception("\u2620\uFE0F" + " " + "DbContext is not configured. Please configure.");
    } else {
      return dbContext.getResponseDb().getRespondentValue(serverId, surveyId, respondentGuid);
    }
  }

  /**
   * Only stores the ids without checking them; every later read and write uses whatever was stored
   * last.
   */
  @Override
  public void load(String serverId, String surveyId) {
    this.serverId = serverId;
    this.surveyId = surveyId;
  }
}
