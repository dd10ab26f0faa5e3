/*
 * Builds and shows a styled Material Snackbar with colors from the current SalesIQ theme mode,
 * margins, padding, the app typeface and a fade animation. It can also add a tappable icon view at
 * its end that dismisses it. Every step runs inside one try, and show is the last call, so any
 * earlier failure is only logged and no snackbar appears.
 */
package audio.playback

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.graphics.drawable.Drawable
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import com.appsbunches.alreefstore.R
import com.bumptech.glide.c_2
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import prefs.ChatPreferences
import kotlinx.coroutines.CoroutineScope
import java.util.Arrays
import xo.a_2

internal suspend fun CoroutineScope.showSnackbar(
    view: View,
    messageRes: Int,
    length: Int,
    anchorView: View?,
    icon: Any?
) {
    try {
        // The themed context is used only for color lookups, while the icon view is built from the
        // plain view context.
        val themedContext = ContextThemeWrapper(view.context, ZohoSalesIQ.getStyleForCurrentThemeMode())
        val snackbar = Snackbar.make(view, messageRes, length)
        val sbView = snackbar.view as ViewGroup

        anchorView?.let { snackbar.setAnchorView(it) }
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_FADE)

        val hasIcon = icon != null
        val iconSize = c_2.h0(24)
        val baseGap = c_2.h0(16)
        val baseRadius = c_2.j0(4)
        val iconGap = baseGap + iconSize
        // The text's end padding leaves room for the icon. With an icon it is baseGap + baseGap +
        // iconSize, covering the icon's end margin, its width and one gap. Without an icon it is
        // just baseGap.
        val paddingEnd = baseGap + (if (hasIcon) iconGap else 0)

        val paletteColor = ResourcesCompat.getColor(
            themedContext.resources,
            R.color.grey_dark,
            themedContext.theme
        )

        val layoutParams = sbView.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.setMargins(baseGap, baseGap, baseGap, baseGap)
        sbView.layoutParams = layoutParams
        // The Snackbar view's padding is zeroed so the text view's own padding below sets the
        // spacing.
        sbView.setPadding(0, 0, 0, 0)
        a_2.d(sbView, c_2.h0(8), paletteColor, 28)

        val textView = sbView.findViewById<TextView>(R.id.snackbar_text)

        textView.setTextColor(
            ResourcesCompat.getColor(
                themedContext.resources,
                R.color.primary_text_color_dark,
                themedContext.theme
            )
        )


        textView.setTypeface(ChatPreferences.getInstance().typeface)
        textView.setPadding(baseGap, 0, paddingEnd, 0)

        // A non-null icon that is not a Drawable still adds an empty view that dismisses on tap.
        if (hasIcon) {
            val iconView = ImageView(view.context)
            if (icon is Drawable) {
                iconView.setImageDrawable(icon)
            }
            iconView.setOnClickListener { snackbar.dismiss() }
            // All eight entries get baseRadius, so every value passed on is the same.
            val cornerRadius = FloatArray(8).also { Arrays.fill(it, 0, 8, baseRadius) }
            a_2.U(iconView, paletteColor, cornerRadius, null, false, 0, 28)

            val iconParams = FrameLayout.LayoutParams(iconSize, iconSize)
            iconParams.gravity = Gravity.CENTER_VERTICAL or Gravity.END
            iconParams.marginEnd = c_2.h0(16)
            sbView.addView(iconView, iconParams)
        }

        snackbar.show()
    } catch (t: Throwable) {
        LiveChatUtil.log(t)
    }
}
