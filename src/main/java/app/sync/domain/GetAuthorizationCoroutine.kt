/*
 * Returns an authorization header for a server. It reuses the cached access token while that token
 * is unexpired, and otherwise requests a new one with the server's client id and secret. The whole
 * body runs under mutex, so concurrent callers wait, and a caller that follows a refresh finds the
 * new token instead of requesting again. Tokens are kept in accessTokens by serverId.
 */
package app.sync.domain

import auth.AccessToken
import survey.config.ClientCredentials
import app.db.DbContext
import app.error.SdkException
import kotlinx.coroutines.sync.withLock
import app.api.response.AccessTokenResponse
import util.wrapDate
import util.addMinutes
import util.formatIso
import java.util.Date

internal suspend fun AuthSync.getAuthorization(serverId: String): String {
    mutex.withLock {
        val context: DbContext = DbContext.instance
            ?: throw Exception("☠️ DbContext is not configured. Please configure.")

        val server = context.getServerDb().getServer(serverId)
            ?: throw SdkException("Failed to get server")

        // Both values must be present before any cached token is even looked at.
        if (server.`getClientId$mobilesdk_release`().isEmpty() || server.`getClientSecret$mobilesdk_release`().isEmpty()) {
            throw SdkException("Client information is missing.")
        }

        val token: AccessToken? = accessTokens[serverId]

        if (token != null && token.accessToken.isNotEmpty()) {
            val expiredDate: Date? = token.parseExpireAt()

            // A null expiry, as when it cannot be parsed, counts as expired and forces a refresh.
            if (expiredDate != null && Date() < expiredDate) {
                return token.getAuthorizationHeader()
            }
        }

        val clientCredentials = ClientCredentials(server.`getClientId$mobilesdk_release`(), server.`getClientSecret$mobilesdk_release`())

        val result = requestProvider().getAuthToken(serverId, clientCredentials)

        val tokenResponse: AccessTokenResponse = result.toJson(AccessTokenResponse::class.java)

        // The token is treated as expired 15 minutes before its lifetime ends.
        val newExpiredDate = Date().wrapDate().addMinutes((tokenResponse.getExpiresIn() / 60) - 15).wrapDate()

        accessTokens[serverId] = AccessToken(
            tokenResponse.getAccessToken(),
            newExpiredDate.formatIso(),
            tokenResponse.getTokenType()
        )

        return accessTokens[serverId]!!.getAuthorizationHeader()
    }
}
