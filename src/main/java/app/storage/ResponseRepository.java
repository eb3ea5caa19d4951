package app.storage;

import app.database.RoomDatabaseFactory;
import app.database2.ResponseDatabaseHolder;
import app.error.SdkException;
import app.model.FinalKeyValueModel;
import app.model.ImmutableKeyValueModel;
import app.model.KeyValueModel;
import com.brabelia.mobilesdk.database.domain.ResponseDb;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomResponseDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements [ResponseDb] on top of the response database of a single respondent, reached
 * through [ResponseDatabaseHolder]. Respondent values are stored as [KeyValueModel],
 * response controls as [ImmutableKeyValueModel] and responses as [FinalKeyValueModel].
 */
	public final class ResponseRepository extends ResponseDatabaseHolder implements ResponseDb {

		/**
		 * The only public constructor. It takes a [RoomDatabaseFactory] passed on the super constructor
		 * of [ResponseDatabaseHolder].
		 */
		public ResponseRepository(RoomDatabaseFactory roomDatabaseFactory) {
			// All reads and writes below go to the response database picked by serverId, surveyId
			// and respondentGuid through withResponseDatabase.
			super(roomDatabaseFactory);
		}

		/**
		 * Returns a single custom data value in a database identified by serverID surveyID, and
		 * respondentGuid.
		 *
		 * @throws SdkException
		 */
		@Override
		public String getCustomData(String serverId, String surveyId, String respondentGuid, String key) throws SdkException {
			// The cast to String holds because CustomDataLookup returns whatever
			// customDataDao().get yields for the key.
			return (String) withResponseDatabase(serverId,
					surveyId,
					respondentGuid,
					new CustomDataLookup(key));
		}

		/**
		 * Returns all custom data values in a database identified by [serverId], [surveyId], and
		 * [respondentGuid].
		 *
		 * @throws SdkException
		 */
		@Override
		public Map<String, String> getCustomData(String serverId, String surveyId, String respondentGuid) throws SdkException {

			// The cast holds because AllCustomDataQuery always returns a LinkedHashMap of key to
			// value, empty when there are no rows.
			return
					(Map<String, String>) withResponseDatabase(serverId,
							surveyId,
							respondentGuid,
							AllCustomDataQuery.INSTANCE)
			;
		}

		/**
		 * Returns all specific respondent values in a database identified by [serverId], [surveyId],
		 * and [respondentGuid].
		 *
		 * @throws SdkException
		 */
		@Override
		public Map<String, String> getRespondentValue(String serverId, String surveyId, String respondentGuid) throws SdkException {
			return (Map<String, String>) withResponseDatabase(serverId,
					surveyId,
					respondentGuid,
					RespondentValueQuery.INSTANCE);
		}

		/**
		 * Returns response values in a database identified by [serverId], [surveyId], and [respondentGuid].
		 *
		 * @throws SdkException
		 */
		@Override
		public Map<String, String> getResponse(String serverId, String surveyId, String respondentGuid) throws SdkException {

			return (Map<String, String>) withResponseDatabase(serverId,
					surveyId,
					respondentGuid,
					ResponseQuery.INSTANCE);
		}

		/**
		 * Returns control values in a database identified by [serverId], [surveyId], and [respondentGuid].
		 *
		 * @throws SdkException
		 */
		@Override
		public Map<String, String> getResponseControl(String serverId, String surveyId, String respondentGuid) throws SdkException {
			return (Map<String, String>) withResponseDatabase(serverId,
					surveyId,
					respondentGuid,
					ResponseControlQuery.INSTANCE);
		}

		/**
		 * Updates a set of custom data in a database identified by [serverId], [surveyId], and
		 * [respondentGuid]. The values are replaced based on their key; null values are skipped.
		 *
		 * @throws SdkException
		 */
		@Override
		public void updateCustomData(String serverId, String surveyId, String respondentGuid, Map<String, String> customData) throws SdkException {

			// Entries whose value is null are skipped, so they neither clear nor change the stored
			// value for that key.
			withResponseDatabase(serverId,
					surveyId,
					respondentGuid,
					new CustomDataUpdate(customData));
		}

		/**
		 * Replaces respondentValues in the database identified by the serverId, surveyId, and
		 * respondentGuid parameters.
		 *
		 * @throws SdkException
		 */
		@Override
		public void updateRespondentValue(String serverId, String surveyId, String respondentGuid, Map<String, String> respondentValue) throws SdkException {
			final class RespondentValueUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
				RespondentValueUpdate() {
					super(1);
				}

				@Override
				public Object invoke(Object o) {
					RoomResponseDatabase database = (RoomResponseDatabase) o;
					final RoomResponseDao dao = database.responseDao();
					// Rows for the incoming keys are deleted before inserting. Stored keys missing
					// from respondentValue are kept. Unlike custom data, null values are not
					// filtered here.
					dao.deleteRespondentValue(toKeyList(ResponseRepository.this, respondentValue));

					for (Map.Entry<String, String> set : respondentValue.entrySet()) {
						dao.insertRespondentValue(new KeyValueModel(set.getKey(), set.getValue()));
					}

					return kotlin.Unit.INSTANCE;
				}
			}
			withResponseDatabase(serverId, surveyId, respondentGuid, new RespondentValueUpdate());
		}

		/**
		 * Replaces responseControls and responses in the database identified by the serverId, surveyId, and respondentGuid
		 * parameters.
		 *
		 * @throws SdkException
		 */
		@Override
		public void updateResponse(String serverId, String surveyId, String respondentGuid, Map<String, String> responseControl, Map<String, String> response) throws SdkException {
			final class ResponseUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
				ResponseUpdate() {
					super(1);
				}

				@Override
				public Object invoke(Object o) {
					RoomResponseDatabase database = (RoomResponseDatabase) o;
					final RoomResponseDao dao = database.responseDao();
					// Both tables are cleared for their own keys before any insert. A key that
					// appears in only one map is removed and rewritten only in that table.
					dao.deleteResponseControls(toKeyList(ResponseRepository.this, responseControl));
					dao.deleteResponses(toKeyList(ResponseRepository.this, response));

					// Response controls are stored as ImmutableKeyValueModel and responses as
					// FinalKeyValueModel. Each map goes only to its own table.
					for (Map.Entry<String, String> set : responseControl.entrySet()) {
						dao.insertResponseControl(new ImmutableKeyValueModel(set.getKey(), set.getValue()));
					}

					for (Map.Entry<String, String> set : response.entrySet()) {
						dao.insertResponse(new FinalKeyValueModel(set.getKey(), set.getValue()));
					}

					return kotlin.Unit.INSTANCE;
				}
			}
			withResponseDatabase(serverId, surveyId, respondentGuid, new ResponseUpdate());
		}

		/**
		 * Returns the keys in the map's iteration order. An empty map gives an empty list.
		 */
		public static List toKeyList(ResponseRepository repository, Map<String, String> map) {
			ArrayList arrayList = new ArrayList(map.size());

			for (Map.Entry<String,String> set : map.entrySet()) {
				arrayList.add(set.getKey());
			}

			return arrayList;
		}
	}
