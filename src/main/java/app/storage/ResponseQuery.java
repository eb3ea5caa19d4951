/*
 * Reads all response rows from the response database passed to invoke and returns them as a
 * LinkedHashMap from key to value, in the DAO's row order. It holds no state, so one shared
 * INSTANCE serves every call.
 */
package app.storage;

import app.model.FinalKeyValueModel;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResponseQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final ResponseQuery INSTANCE = new ResponseQuery();

	@Override
	public Object invoke(Object o) {
		RoomResponseDatabase database = (RoomResponseDatabase) o;

		Iterable iterable = database.responseDao().getResponse();

		// capacity is never below 16
		Map map = new LinkedHashMap(Math.max(m7.b_2.t(lc.h_2.T(iterable, 10)), 16));
		for (Object element : iterable) {
			FinalKeyValueModel it = (FinalKeyValueModel)element;
			// A later row with a duplicate key overwrites the earlier value.
			map.put(it.getKey(), it.getValue());
		}

		return map;
	}

	public ResponseQuery() {
		super(1);
	}
}
