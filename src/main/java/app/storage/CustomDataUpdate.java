/*
 * Writes each entry of the captured map into the custom data table of the response database passed
 * to invoke, with one replace call per entry, and returns Unit.
 */
package app.storage;

import app.model.CustomDataModel;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomCustomDataDao;

import java.util.Iterator;
import java.util.Map;

public final class CustomDataUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	/**
	 * The map is held by reference and is not copied, so any change made to it before invoke runs
	 * is what gets written.
	 */
	public final Map<String,String> customData;

	@Override
	public Object invoke(Object o) {
		Map<String,String> customData1 = customData;
		RoomResponseDatabase it = (RoomResponseDatabase) o;

		RoomCustomDataDao customDataDao = it.customDataDao();

		Iterator<Map.Entry<String, String>> iterator = customData1.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> element = iterator.next();
			String key = element.getKey();

			String value = element.getValue();
			// Entries with a null value are skipped, so a null never reaches the DAO and the
			// stored row for that key stays as it was.
			if (value != null) {

				customDataDao.replace(new CustomDataModel(key, value));
			}
		}

		return kotlin.Unit.INSTANCE;
	}

	public CustomDataUpdate(Map<String,String> customData) {
		super(1);
		this.customData = customData;
	}
}
