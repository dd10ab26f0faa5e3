package dialogs

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The SDK's alert dialogs: a Material dialog builder for the context, and one call that builds and
 * shows a message dialog with up to two buttons (each with its own text colour), listeners and
 * cancel rules. Calls compiled against the default arguments pass a mask after the last argument:
 * bit i set means argument i takes its default.
 */
object AlertDialogs {

    /** Corner radii (8 values, px) of the dialogs' button backgrounds. */
    @JvmField
    val buttonRadii: Lazy<FloatArray> = lazy {
        val radius = 8f * Resources.getSystem().displayMetrics.density
        FloatArray(8) { radius }
    }

    /**
     * A Material dialog builder for the context. A context whose theme is not a Material one (the
     * app's is AppCompat) gets the Material bridge theme on top, which the builder needs.
     */
    @JvmStatic
    fun getDialogBuilder(context: Context): MaterialAlertDialogBuilder {
        val surface = TypedValue()
        val themed = if (context.theme.resolveAttribute(com.google.android.material.R.attr.colorSurface, surface, true)) {
            context
        } else {
            ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_DayNight_Bridge)
        }
        return MaterialAlertDialogBuilder(themed)
    }

    @JvmStatic
    fun createBuilder(context: Context): MaterialAlertDialogBuilder = getDialogBuilder(context)

    @JvmStatic
    fun create(context: Context): MaterialAlertDialogBuilder = getDialogBuilder(context)

    /**
     * Builds and shows the dialog; null when there is no context or its activity is going away.
     * A button is added only with its text; its colour, when given, is set once the dialog shows.
     * A message holding links gets clickable links. A dialog that is not cancelable can't be
     * cancelled by a touch outside either.
     */
    @JvmStatic
    fun showDialog(
        context: Context?,
        title: CharSequence? = null,
        message: CharSequence? = null,
        positiveText: CharSequence? = null,
        positiveListener: DialogInterface.OnClickListener? = null,
        positiveColor: Int? = null,
        negativeText: CharSequence? = null,
        negativeListener: DialogInterface.OnClickListener? = null,
        negativeColor: Int? = null,
        showListener: DialogInterface.OnShowListener? = null,
        dismissListener: DialogInterface.OnDismissListener? = null,
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = true,
        cancelListener: DialogInterface.OnCancelListener? = null
    ): AlertDialog? {
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) {
            return null
        }
        val builder = getDialogBuilder(context)
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        positiveText?.let { builder.setPositiveButton(it, positiveListener) }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        builder.setCancelable(cancelable)
        cancelListener?.let { builder.setOnCancelListener(it) }
        dismissListener?.let { builder.setOnDismissListener(it) }
        val dialog = builder.create()
        // Dialog.setCanceledOnTouchOutside(true) would make a non-cancelable dialog cancelable.
        dialog.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside)
        dialog.setOnShowListener { shown ->
            positiveColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
            negativeColor?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it) }
            if (message is Spanned && message.getSpans(0, message.length, ClickableSpan::class.java).isNotEmpty()) {
                dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
            }
            showListener?.onShow(shown)
        }
        dialog.show()
        return dialog
    }

    /** showDialog with a default-argument mask in place of the cancel listener. */
    @JvmStatic
    fun showDialog(
        context: Context?, title: CharSequence?, message: CharSequence?,
        positiveText: CharSequence?, positiveListener: DialogInterface.OnClickListener?, positiveColor: Int?,
        negativeText: CharSequence?, negativeListener: DialogInterface.OnClickListener?, negativeColor: Int?,
        showListener: DialogInterface.OnShowListener?, dismissListener: DialogInterface.OnDismissListener?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, mask: Int
    ): AlertDialog? {
        fun <T> arg(index: Int, value: T, default: T): T = if (mask and (1 shl index) != 0) default else value
        return showDialog(
            context,
            arg(1, title, null), arg(2, message, null),
            arg(3, positiveText, null), arg(4, positiveListener, null), arg(5, positiveColor, null),
            arg(6, negativeText, null), arg(7, negativeListener, null), arg(8, negativeColor, null),
            arg(9, showListener, null), arg(10, dismissListener, null),
            arg(11, cancelable, true), arg(12, canceledOnTouchOutside, true), null
        )
    }

    /** The same dialog under the other names callers use. */
    @JvmStatic
    fun show(
        context: Context?, title: CharSequence?, message: CharSequence?,
        positiveText: CharSequence?, positiveListener: DialogInterface.OnClickListener?, positiveColor: Int?,
        negativeText: CharSequence?, negativeListener: DialogInterface.OnClickListener?, negativeColor: Int?,
        showListener: DialogInterface.OnShowListener?, dismissListener: DialogInterface.OnDismissListener?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, cancelListener: DialogInterface.OnCancelListener?
    ): AlertDialog? = showDialog(
        context, title, message, positiveText, positiveListener, positiveColor, negativeText, negativeListener,
        negativeColor, showListener, dismissListener, cancelable, canceledOnTouchOutside, cancelListener
    )

    @JvmStatic
    fun show(
        context: Context?, title: CharSequence?, message: CharSequence?,
        positiveText: CharSequence?, positiveListener: DialogInterface.OnClickListener?, positiveColor: Int?,
        negativeText: CharSequence?, negativeListener: DialogInterface.OnClickListener?, negativeColor: Int?,
        showListener: DialogInterface.OnShowListener?, dismissListener: DialogInterface.OnDismissListener?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, mask: Int
    ): AlertDialog? = showDialog(
        context, title, message, positiveText, positiveListener, positiveColor, negativeText, negativeListener,
        negativeColor, showListener, dismissListener, cancelable, canceledOnTouchOutside, mask
    )

    @JvmStatic
    fun showAlertDialog(
        context: Context?, title: CharSequence?, message: CharSequence?,
        positiveText: CharSequence?, positiveListener: DialogInterface.OnClickListener?, positiveColor: Int?,
        negativeText: CharSequence?, negativeListener: DialogInterface.OnClickListener?, negativeColor: Int?,
        showListener: DialogInterface.OnShowListener?, dismissListener: DialogInterface.OnDismissListener?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, mask: Int
    ): AlertDialog? = showDialog(
        context, title, message, positiveText, positiveListener, positiveColor, negativeText, negativeListener,
        negativeColor, showListener, dismissListener, cancelable, canceledOnTouchOutside, mask
    )

    @JvmStatic
    fun createAlertDialog(
        context: Context?, title: CharSequence?, message: CharSequence?,
        positiveText: CharSequence?, positiveListener: DialogInterface.OnClickListener?, positiveColor: Int?,
        negativeText: CharSequence?, negativeListener: DialogInterface.OnClickListener?, negativeColor: Int?,
        showListener: DialogInterface.OnShowListener?, dismissListener: DialogInterface.OnDismissListener?,
        cancelable: Boolean, canceledOnTouchOutside: Boolean, mask: Int
    ): AlertDialog? = showDialog(
        context, title, message, positiveText, positiveListener, positiveColor, negativeText, negativeListener,
        negativeColor, showListener, dismissListener, cancelable, canceledOnTouchOutside, mask
    )
}
