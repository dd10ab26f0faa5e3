package stores

import android.content.Context
import app.auth2.JwtAuthManager
import sync.SyncClient

/*
 * The holders behind app.auth2.JwtAuthManager's entry points, one per ServiceFactory kind; each
 * is built on the one SyncClient and hands it on as its client.
 */

/** Behind hasRefreshToken. */
class AccessStore(@JvmField val client: SyncClient)

/** Behind the profile holder. */
class AuthStore(@JvmField val client: SyncClient)

/** Behind the token holder. */
class CacheStore(@JvmField val client: SyncClient)

/** Behind getCurrentAuth. */
class ProfileStore(@JvmField val client: SyncClient)

/** Behind the session holder. */
class RefreshStore(@JvmField val client: SyncClient)

/** Behind authenticate. */
class SessionStore(@JvmField val client: SyncClient) {
    /** The chat's session store (chat.injection.ServiceFactory), on the one client. */
    constructor(@Suppress("UNUSED_PARAMETER") context: Context) : this(JwtAuthManager.getClient())
}

/** Behind setAuth. */
class SettingsStore(@JvmField val client: SyncClient)

/** Behind isAccessTokenValid. */
class UserStore(@JvmField val client: SyncClient) {
    /** The chat's user store (chat.injection.ServiceFactory), on the one client. */
    constructor(@Suppress("UNUSED_PARAMETER") context: Context) : this(JwtAuthManager.getClient())
}
