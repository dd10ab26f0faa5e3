package sync

import app.auth.JwtAuthHandler
import app.session.SessionHolder
import app.sync.FactoryLookup
import app.sync.SyncManager
import auth.AuthenticationRepository
import authmodels.AuthenticationType
import authmodels.SalesIQAuth
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import preferences.PreferenceHelper

/**
 * The visitor's JWT sign-in repository: the auth the app set, the preferences the tokens are kept
 * in (the local source), the server's sign-in endpoints (the remote source) and the manager that
 * runs one sign-in at a time. One instance, built under [lock].
 */
class SyncClient : AuthenticationRepository {

    /** Holds the auth the app set last. */
    class AuthHolder {
        @JvmField
        @Volatile
        var auth: SalesIQAuth? = null
    }

    val authHolder = AuthHolder()

    @Suppress("UNCHECKED_CAST")
    val localSource: SessionHolder by lazy(FactoryLookup.SESSION_FACTORY as () -> SessionHolder)

    @Suppress("UNCHECKED_CAST")
    val remoteSource: JwtAuthHandler by lazy(FactoryLookup.JWT_FACTORY as () -> JwtAuthHandler)

    val syncer = SyncManager(this)

    val preferences: PreferenceHelper get() = localSource.preferences()

    /**
     * Signs the visitor in with [auth], which becomes the current auth. A refused sign-in gives
     * the server's error.
     */
    suspend fun authenticate(auth: SalesIQAuth, type: AuthenticationType): SalesIQResult<Unit> {
        authHolder.auth = auth
        @Suppress("UNCHECKED_CAST")
        return syncer.sync(type) as SalesIQResult<Unit>
    }

    companion object {
        @JvmField
        val lock = Any()

        @JvmField
        var instance: SyncClient? = null
    }
}
