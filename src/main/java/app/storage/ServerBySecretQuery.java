/*
 * Finds the server whose host, client id and client secret match the three captured values, as
 * decided by the DAO's getBySecret. Returns it as a Server, or null when nothing matches.
 */
package app.storage;

import app.model.ServerModel;
import com.brabelia.mobilesdk.database.externals.Server;
import com.brabelia.mobilesdk.database.providers.room.RoomCoreDatabase;

	public final class ServerBySecretQuery extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

		public final String host;
		public final String clientId;
		public final String clientSecret;

		@Override
		public Object invoke(Object o) {
			String host1 = host;
			String clientId1 = clientId;
			String clientSecret1 = clientSecret;
			RoomCoreDatabase database = (RoomCoreDatabase) o;

			// All three values go to the DAO together, and the server name plays no part in this
			// lookup.
			ServerModel server = database.serverDao().getBySecret(host1, clientId1, clientSecret1);
			if (server != null) {
				ServerModel it = server;

				return new Server(it.getServerId(), it.getName(), it.getHost(), it.getClientId(), it.getClientSecret());
			} else {
				return null;
			}
		}

		public ServerBySecretQuery(String host, String clientId, String clientSecret) {
			super(1);
			this.host = host;
			this.clientId = clientId;
			this.clientSecret = clientSecret;
		}
	}
