/*
 * Reads all response control rows from the response database passed to invoke and returns them as
 * a LinkedHashMap from key to value, in the DAO's row order. It holds no state, so the one shared
 * INSTANCE serves every call.
 */
package app.storage;

import app.model.ImmutableKeyValueModel;
import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ResponseControlQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public static final ResponseControlQuery INSTANCE = new ResponseControlQuery();

	@Override
	public Object invoke(Object o) {
		RoomResponseDatabase database = (RoomResponseDatabase) o;

		Iterable iterable = database.responseDao().getResponseControl();

		// capacity is never below 16
		Map map = new LinkedHashMap(Math.max(m7.b_2.t(lc.h_2.T(iterable, 10)), 16));
		for (Object element : iterable) {
			ImmutableKeyValueModel it = (ImmutableKeyValueModel)element;
			// If two rows share a key, the later row's value replaces the earlier one.
			map.put(it.getKey(), it.getValue());
		}

		return map;
	}

	public ResponseControlQuery() {
		super(1);
	}
}
