package app.storage;

import app.database.providers.DatabaseProvider;
import app.database.RoomDatabaseFactory;
import app.error.SdkException;
import com.brabelia.mobilesdk.database.domain.ServerDb;
import com.brabelia.mobilesdk.database.externals.Server;

import java.util.List;

	public final class ServerRepository extends DatabaseProvider implements ServerDb {

		/**
		 * Creates a convenience wrapper for the server core database.
		 *
		 * @param roomDatabaseFactory a [RoomDatabaseFactory] responsible to build the server core database
		 */
		public ServerRepository(RoomDatabaseFactory roomDatabaseFactory) {
			super(roomDatabaseFactory);
		}

		/**
		 * Creates a new server or updates one based on "uniqueness" of the name.
		 *
		 * @param name the server name
		 * @param host the server host
		 * @param clientId the clientId to be used for that service
		 * @param clientSecret the clientSecret to be used for that service
		 *
		 * @return the updated server with this name or a new server if its a unique name
		 *
		 * @throws SdkException
		 */
		@Override
		public Server createOrUpdate(String name, String host, String clientId, String clientSecret) throws SdkException {
			// Matching is by name only. For an existing server with this name, host, clientId and
			// clientSecret are overwritten and its serverId is kept.
			return (Server) withCoreDatabase(new ServerCreateOrUpdate(name, host, clientId, clientSecret));
		}

		/**
		 * Gets a server by serverId
		 *
		 * @param serverId the record serverId of the record
		 *
		 * @return a server or null if non found
		 *
		 * @throws SdkException
		 */
		@Override
		public Server getServer(String serverId) throws SdkException {
			// Returns null when no row has this serverId.
			return (Server) withCoreDatabase(new ServerByIdQuery(serverId));
		}

		/**
		 * Gets a server by [host], [clientId], and [clientSecret]
		 *
		 * @param host Server host name
		 * @param clientId Server client id
		 * @param clientSecret Server client secret
		 *
		 * @return the server or null if not found
		 */
		@Override
		public Server getServer(String host, String clientId, String clientSecret) throws SdkException {
			// Matches on host, clientId and clientSecret rather than on name. Returns null when
			// getBySecret finds no row.
			return (Server) withCoreDatabase(new ServerBySecretQuery(host, clientId, clientSecret));
		}

		/**
		 * Gets a list of all servers
		 *
		 * @return a list of servers or an empty list if none exist
		 */
		@Override
		public List<Server> getServerList() throws SdkException {
			// Never null. Each stored row is copied into a new Server.
			return (List<Server>) withCoreDatabase(ServerListQuery.INSTANCE);
		}
	}
