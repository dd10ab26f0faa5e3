package app.theme

import android.content.Context

/** Colours of the app's theme by their attribute. */
object ColorResolver {
    /** The colour the theme of [context] gives [attr] (0 without a context). */
    @JvmStatic
    fun resolveColor(context: Context?, attr: Int): Int = com.bumptech.glide.c_2.y0(context, attr)
}
