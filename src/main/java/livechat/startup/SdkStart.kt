package livechat.startup

import android.app.Application
import com.zoho.livechat.android.listeners.InitListener
import config.InitConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lifecycle.ApplicationManager

/** Starts the SDK with the app's keys: the init flow runs on the main thread, as it must. */
fun initSdk(application: Application, appKey: String, accessKey: String, listener: InitListener?) {
    CoroutineScope(Dispatchers.Main).launch {
        InitSdkLambda(
            null, "", appKey, accessKey, application, ApplicationManager.currentActivity, listener, InitConfig()
        )()
    }
}
