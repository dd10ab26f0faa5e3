package livechat.startup

import android.app.Application
import appcontext.AppContextHolder
import config.InitConfig

/** Readies the SDK for a new initialisation: its hold on the application, which its stores read. */
internal class InitChatLambda(
    private val application: Application,
    private val config: InitConfig,
) {
    operator fun invoke() {
        AppContextHolder.init(application)
    }
}
