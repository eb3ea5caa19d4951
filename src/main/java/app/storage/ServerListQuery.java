/*
 * Returns every server in the core database as a list of Server objects, one per row and in the
 * DAO's order, each with its id, name, host, client id and client secret copied. An empty table
 * gives an empty list.
 */
package app.storage;

import app.model.ServerModel;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;

import java.util.ArrayList;

	public final class ServerListQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

		/**
		 * It holds no state, so this one shared instance serves every call.
		 */
		public static final ServerListQuery INSTANCE = new ServerListQuery();

		@Override
		public Object invoke(Object o) {
			RoomCoreDatabase database = (RoomCoreDatabase) o;

			Iterable iterable = database.serverDao().get();

			ArrayList arrayList = new ArrayList(lc.h_2.T(iterable, 10));

			for (Object element : iterable) {
				ServerModel it = (ServerModel)element;
				Server destination = new Server(it.getServerId(), it.getName(), it.getHost(), it.getClientId(), it.getClientSecret());
				arrayList.add(destination);
			}

			return arrayList;
		}

		public ServerListQuery() {
			super(1);
		}
	}
