/*
 * Creates or updates a server record in the core database, using the name as the lookup key. An
 * existing row with that name gets the new host, client id and client secret; otherwise a new row
 * is inserted. In both cases the stored values come back as a Server.
 */
package app.storage;

import app.model.ServerModel;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;
import com.brabelia.mobilesdk.database.providers.room.dao.RoomServerDao;

	public final class ServerCreateOrUpdate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

		public final String name;
		public final String host;
		public final String clientId;
		public final String clientSecret;

		@Override
		public Object invoke(Object o) {
			String name1 = name;
			String host1 = host;
			String clientId1 = clientId;
			String clientSecret1 = clientSecret;
			RoomCoreDatabase database = (RoomCoreDatabase) o;

			RoomServerDao dao = database.serverDao();
			// Only the name decides which branch runs, so a later call with the same name updates
			// that row and does not add a second one.
			ServerModel serverModel = dao.getByName(name1);
			if (serverModel != null) {
				ServerModel byName = serverModel;

				byName.setName(name1);
				byName.setHost(host1);
				byName.setClientId(clientId1);
				byName.setClientSecret(clientSecret1);
				dao.update(byName);

				return new Server(serverModel.getServerId(), serverModel.getName(), serverModel.getHost(), serverModel.getClientId(), serverModel.getClientSecret());
			} else {
				// A new server gets a random UUID string from DatabaseRegistrar.newUuid as its id.
				// On update, the existing server's id is kept.
				serverModel = new ServerModel(DatabaseRegistrar.newUuid("randomUUID().toString()"), name1, host1, clientId1, clientSecret1);
				dao.insert(serverModel);
				return new Server(serverModel.getServerId(), serverModel.getName(), serverModel.getHost(), serverModel.getClientId(), serverModel.getClientSecret());
			}
		}

		public ServerCreateOrUpdate(String name, String host, String clientId, String clientSecret) {
			super(1);
			this.name = name;
			this.host = host;
			this.clientId = clientId;
			this.clientSecret = clientSecret;
		}
	}
