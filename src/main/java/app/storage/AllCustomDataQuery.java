/*
 * Loads every custom data row from the response database passed to invoke and returns a
 * LinkedHashMap from key to value, in the order the DAO returns the rows. It holds no state, so
 * the one shared INSTANCE serves every call.
 */
package app.storage;

import app.model.CustomDataModel;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

public final class AllCustomDataQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final AllCustomDataQuery INSTANCE = new AllCustomDataQuery();

	@Override
	public Object invoke(Object o) {
		RoomResponseDatabase database = (RoomResponseDatabase) o;

		Iterable iterable = database.customDataDao().getAll();

		// capacity is never below 16
		Map map = new LinkedHashMap(Math.max(m7.b_2.t(lc.h_2.T(iterable, 10)), 16));
		for (Object element : iterable) {
			CustomDataModel it = (CustomDataModel)element;
			// If two rows share a key, the later row's value replaces the earlier one in the map.
			map.put(it.getKey(), it.getValue());
		}

		return map;
	}

	public AllCustomDataQuery() {
		super(1);
	}
}
