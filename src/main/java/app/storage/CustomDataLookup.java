/*
 * Looks up one custom data value in the response database passed to invoke, using the key captured
 * at construction, and returns whatever the DAO's get returns.
 */
package app.storage;

import com.brabelia.mobilesdk.database.providers.room.RoomResponseDatabase;

public final class CustomDataLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

	public final String key;

	@Override
	public Object invoke(Object o) {
		String key1 = key;
		RoomResponseDatabase it = (RoomResponseDatabase) o;

		return it.customDataDao().get(key1);
	}

	public CustomDataLookup(String key) {
		super(1);
		this.key = key;
	}
}
