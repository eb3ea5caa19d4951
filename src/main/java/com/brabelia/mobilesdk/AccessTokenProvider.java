/*
 * Declares a single callback that returns a token string for a server identifier.
 */
package com.brabelia.mobilesdk;

public interface AccessTokenProvider {
  String getAccessToken(String serverId);
}
