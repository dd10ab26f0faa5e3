package app.context

import android.content.Context
import appcontext.AppContextHolder

/** The application's context, as the pre-chat form flows read it. */
object AppContext {
    @JvmStatic
    fun get(): Context = AppContextHolder.getApplication()
}
