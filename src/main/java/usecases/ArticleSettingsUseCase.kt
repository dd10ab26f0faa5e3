package usecases

import app.chat.service.ChatStateHolder
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.LiveChatUtil
import preferences.PreferenceHelper

/** The channel's article settings (resources.article): whether votes are taken and creators' pictures shown. */
class ArticleSettingsUseCase(@JvmField val repository: ChatStateHolder) {

    fun getAllowLikes(): SalesIQResult<Boolean> = setting("allow_likes")

    fun getShowCreatorImage(): SalesIQResult<Boolean> = setting("show_creator_image")

    /** The setting's value; false when the settings or the key are missing. */
    private fun setting(key: String): SalesIQResult<Boolean> = try {
        SalesIQResult(com.bumptech.glide.d_2.e(PreferenceHelper.getResourceConfig()?.get(key)) ?: false)
    } catch (e: Exception) {
        LiveChatUtil.log(e)
        SalesIQResult.failure(e)
    }
}
