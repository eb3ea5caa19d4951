/*
 * Looks up one server by id in the core database and copies it into a Server holding its id, name,
 * host, client id and client secret. Returns null when the DAO finds no row.
 */
package app.storage;

import app.model.ServerModel;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;

	public final class ServerByIdQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

		public final String serverId;

		@Override
		public Object invoke(Object o) {
			String serverId1 = serverId;
			RoomCoreDatabase database = (RoomCoreDatabase) o;

			ServerModel server = database.serverDao().get(serverId1);
			if (server != null) {
				ServerModel it = server;

				// The Server is a new object, separate from the DAO's model.
				return new Server(it.getServerId(), it.getName(), it.getHost(), it.getClientId(), it.getClientSecret());
			} else {
				return null;
			}
		}

		public ServerByIdQuery(String serverId) {
			super(1);
			this.serverId = serverId;
		}
	}
