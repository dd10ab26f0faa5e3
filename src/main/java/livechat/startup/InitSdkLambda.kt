/*
 * Initialises the chat SDK from an app key, access secret and optional visitor identity, and
 * reports the result to an optional InitListener. It first checks whether the given auth input
 * matches the current JWT login or stored visitor id. If a manager already exists with the same
 * keys and no new visitor session is needed, it only re-authenticates or reports success.
 * Otherwise it strips a region suffix from the key, must run on the main thread, swaps in a new
 * ApplicationManager, runs chat setup on IO, checks the network and calls
 * MobilistenInitProvider.initialiseSdk.
 */
package livechat.startup

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.os.Looper
import errors.ApiError
import auth.AuthMode
import auth.VisitorAuth
import prefs.ChatPreferences
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.listeners.InitListener
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.LiveChatUtil
import common.CommonUtil
import config.InitConfig
import lifecycle.ApplicationManager
import coroutines.ChatCoroutineScope
import credentials.SdkKeys
import install.InstallCallback
import app.auth2.JwtAuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.lifecycle.ActivityLifecycleTracker
import network.FetchNetwork
import keys.PreferenceKey
import receivers.ConnectivityReceiver
import region.DataCenterConfig
import region.Region
import storage.PreferenceReader
import util.JobFactory

internal class InitSdkLambda(
    private val jwtAuth: VisitorAuth?,
    private val visitorId: String,
    private val appKey: String,
    private val accessSecret: String,
    private val application: Application,
    private val activity: Activity?,
    private val listener: InitListener?,
    private val config: InitConfig,
) {

    suspend operator fun invoke() {
        var cvEnabled = false
        var cvRequired = false

        val jwtAuthenticated = JwtAuthManager.isLoggedIn()
        val isJwtAuthenticated = JwtAuthManager.isLoggedIn()
        val incomingIsJwtClass = if (isJwtAuthenticated) SalesIQJWTAuth::class.java else null
        val currentClass = jwtAuth?.javaClass
        // The input matches in two cases: logged in and given exactly a SalesIQJWTAuth, or not
        // logged in with no auth and a non-empty visitorId equal to the stored CVUID. For example,
        // visitorId "v1" with stored "v1" gives true.
        val jwtInputMatch = when {
            incomingIsJwtClass != currentClass -> false
            isJwtAuthenticated -> jwtAuth is SalesIQJWTAuth
            else -> (!CommonUtil.isEmpty(visitorId) && visitorId == LiveChatUtil.getCVUID()) && !isJwtAuthenticated
        }

        // A new visitor session is flagged only when an Android channel exists and the input
        // differs from the current identity, so a matching input can take the reuse path below.
        cvEnabled = LiveChatUtil.getAndroidChannel() != null && !jwtInputMatch
        jwtAuth?.let { JwtAuthManager.setAuth(it) }

        // Being logged in with no auth passed always mismatches above, so this is set exactly when
        // that happens and a channel exists.
        if (jwtAuthenticated && cvEnabled && jwtAuth == null) {
            cvRequired = true
        }
        val cvSessionEnabled = cvEnabled
        val cvReInitRequired = cvRequired

        val existingManager = MobilistenInitProvider.applicationManager
        if (existingManager != null) {
            val storedAppKey = SdkKeys.getAppKey()
            val storedAccessKey = SdkKeys.getAccessKey()
            // Both keys are compared ignoring case. If either key differs, the code falls through
            // to a full re-initialisation.
            val isSameAppKey =
                appKey.equals(storedAppKey, ignoreCase = true) &&
                    accessSecret.equals(storedAccessKey, ignoreCase = true)
            if (isSameAppKey && !cvEnabled) {
                val currentAuth = JwtAuthManager.getCurrentAuth()
                if (currentAuth is SalesIQJWTAuth) {
                    val currentToken = currentAuth.token
                    val resp = PreferenceReader.read(
                        JwtAuthManager.authRepository.value.localSource.preferences(),
                        CommonUtil.toKey(PreferenceKey.JwtRefreshToken)
                    ).get()
                    // A failed read (ApiError, Error or null) counts as no stored refresh token.
                    val refreshToken = when (resp) {
                        is ApiError, is Error, null -> null
                        else -> resp
                    } as String?
                    // A token that differs from the stored one needs a fresh authentication
                    if (currentToken != (refreshToken ?: false)) {
                        // The listener is attached before authenticating so that callbacks raised
                        // during authentication can reach it.
                        ZohoLiveChat.getApplicationManager()?.initListener = listener
                        val result = JwtAuthManager.authenticate(currentAuth, AuthMode.Initialisation)
                        if (result.isSuccess) {
                            listener?.onInitSuccess()
                            return
                        }
                        // One retry follows a failed first attempt. Only a failed retry calls the
                        // listener here, with -1 and "Unknown error" when the error lacks a code
                        // or message.
                        val retryResult = JwtAuthManager.retryAuthentication(true, currentAuth)
                        if (!retryResult.isSuccess && listener != null) {
                            listener.onInitError(
                                retryResult.error?.code ?: -1,
                                retryResult.error?.message ?: "Unknown error"
                            )
                        }
                        return
                    }
                }
                // Without a visitor id, success is reported directly only if the SDK is enabled.
                // Otherwise the manager delivers the result, and only while the app is in the
                // foreground.
                if (CommonUtil.isEmpty(visitorId)) {
                    if (ZohoLiveChat.isSDKEnabled()) {
                        listener?.onInitSuccess()
                        MobilistenInitProvider.applicationManager?.initListener = null
                    } else {
                        MobilistenInitProvider.applicationManager
                            ?.takeIf { ActivityLifecycleTracker.isInForeground }
                            ?.deliverInitResult(listener)
                    }
                } else {
                    listener?.onInitSuccess()
                    MobilistenInitProvider.applicationManager?.initListener = null
                }
                return
            }
        }

        // The app key may end with a data centre suffix separated by "_"
        var appCode = appKey
        // Only the first "_" splits the key: "abc_eu" gives appCode "abc" and region EU. An
        // unknown suffix, as in "abc_xx", is still stripped but leaves the region unchanged.
        val p = appCode.indexOf("_")
        if (p != -1) {
            val region = appCode.substring(p + 1, appCode.length)
            appCode = appCode.substring(0, p)
            when {
                "eu".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.EU
                "cn".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.CN
                "in".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.IN
                "au".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.AU
                "jp".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.JP
                "ca".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.CA
                "sa".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.SA
                "uae".equals(region, ignoreCase = true) -> DataCenterConfig.region = Region.UAE
            }
        }

        val installCallback = InstallCallback()
        java.util.Objects.requireNonNull(application, "Context must not be null")
        // Off the main thread this throws after the region has been set but before any manager or
        // receiver changes.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw IllegalStateException("Must be called on the UI thread")
        }
        com.google.android.gms.security.ProviderInstaller.installIfNeededAsync(application, installCallback)

        // Activities tracked by an existing manager are captured before the new ApplicationManager
        // is created and written back at the end.
        val previousInterestingActivity =
            if (MobilistenInitProvider.applicationManager != null) ApplicationManager.interestingActivity else activity ?: null
        val previousVisibleActivity =
            if (MobilistenInitProvider.applicationManager != null) ApplicationManager.visibleActivity else activity ?: null

        val appContextHolder = ApplicationManager(application)
        // Job scheduling is off while the application manager is replaced and back on once the new
        // one is published.
        JobFactory.setEnabled(application, false)
        // The flag stops the connectivity receiver from being registered again on later
        // initialisations.
        if (!ApplicationManager.isReceiverRegistered) {
            val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            val connectivityReceiver = ConnectivityReceiver()
            application.registerReceiver(connectivityReceiver, intentFilter)
            ApplicationManager.isReceiverRegistered = true
        }
        MobilistenInitProvider.applicationManager = appContextHolder
        JobFactory.setEnabled(application, true)

        ChatPreferences.load()

        withContext(Dispatchers.IO) {
            InitChatLambda(application, config)()
        }

        // The scope is reset and the listener attached only after chat setup has finished on the
        // IO dispatcher.
        ChatCoroutineScope.reset()
        MobilistenInitProvider.applicationManager?.initListener = listener

        // With no connection the listener gets error 600 and is detached. initialiseSdk is skipped
        // and isInitialised is not set.
        if (!FetchNetwork.isConnected()) {
            listener?.let { l ->
                l.onInitError(600, "No network connection")
                MobilistenInitProvider.applicationManager?.initListener = null
            }
            return
        }

        // Receives the app code without its region suffix.
        MobilistenInitProvider.initialiseSdk(
            appCode,
            accessSecret,
            application,
            cvSessionEnabled,
            cvReInitRequired
        )

        if (CommonUtil.isEmpty(visitorId)) {
            withContext(Dispatchers.IO) {
                VisitorSetupLambda(visitorId)()
            }
        }

        LiveChatUtil.reInitialiseExecutorService()
        ApplicationManager.isInitialised = true

        // The init result is delivered only while the app is in the foreground.
        MobilistenInitProvider.applicationManager
            ?.takeIf { ActivityLifecycleTracker.isInForeground }
            ?.deliverInitResult(listener)

        if (previousInterestingActivity != null && ZohoLiveChat.getApplicationManager() != null) {
            ApplicationManager.interestingActivity = previousInterestingActivity
        }
        if (previousVisibleActivity != null && MobilistenInitProvider.applicationManager != null) {
            ApplicationManager.visibleActivity = previousVisibleActivity
        }
    }
}
