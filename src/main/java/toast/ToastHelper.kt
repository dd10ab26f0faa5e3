package toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import appcontext.AppContextHolder

/**
 * Short messages on screen, shown with the application context from any thread. Callers pass
 * either a string resource and a duration, or a duration and a text.
 */
object ToastHelper {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(messageResId: Int, duration: Int) {
        val context = AppContextHolder.getContext() ?: return
        show(duration, context.getString(messageResId))
    }

    @JvmStatic
    fun show(duration: Int, text: String?) {
        if (text.isNullOrEmpty()) return
        val context = AppContextHolder.getContext() ?: return
        mainHandler.post { Toast.makeText(context, text, duration).show() }
    }

    @JvmStatic
    fun showToast(messageResId: Int, duration: Int) = show(messageResId, duration)

    @JvmStatic
    fun showToast(duration: Int, text: String?) = show(duration, text)
}

/** The resource-and-duration toast as a top-level function (`showToast(resId, 0)`). */
fun showToast(messageResId: Int, duration: Int) = ToastHelper.show(messageResId, duration)
