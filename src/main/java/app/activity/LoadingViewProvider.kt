/*
 * Acts as a no-argument function whose behavior depends on caseIndex. Index 0 calls the activity's
 * v(), o() and p() in that order and returns Unit. Any other index inflates the loading layout,
 * colors and labels it, attaches it to the activity's root and returns that root view.
 */
package app.activity

import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.LoadingBinding
import app.databinding.ActivitySciqBinding
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.bumptech.glide.c_2

class LoadingViewProvider(
    val activity: SalesIQActivity,
    val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                activity.v()
                activity.o()
                activity.p()
                return Unit
            }
            else -> {
                val layoutInflater: LayoutInflater = activity.layoutInflater
                val binding: ActivitySciqBinding = activity.binding
                val loadingBinding: LoadingBinding =
                    LoadingBinding.inflate(layoutInflater, binding.root as? ViewGroup)
                // The background must be a GradientDrawable, or the cast throws. Its color comes
                // from c_2.A0 called with siq_dialog_background_color and -1.0f.
                loadingBinding.loadingContainer.background.apply {
                    (this as GradientDrawable).setColor(
                        c_2.A0(
                            activity,
                            R.attr.siq_dialog_background_color,
                            -1.0f
                        )
                    )
                    loadingBinding.loadingText.text = activity.getString(R.string.livechat_common_loading)
                    loadingBinding.loadingContainer.background = this
                }
                // If the activity's binding root is not a ViewGroup, the loading view is never
                // added, yet it is still returned.
                val root: ConstraintLayout = loadingBinding.root
                (activity.binding.root as? ViewGroup)?.addView(root)
                return root
            }
        }
    }
}
