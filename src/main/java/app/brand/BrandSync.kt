/*
 * Fetches brands through the repository and, when the result asks for it, posts an operator status
 * update to the ApplicationManager handler. syncBrandsFor wraps the app ID as a single Brand and
 * ignores its types argument, returning null when no app ID is set. Posting happens only on a
 * successful fetch whose first flag is true while an application manager exists. Errors raised
 * there are logged, and the fetch result is returned unchanged.
 */
package app.brand

import android.os.Handler
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil
import repository.BrandRepository as BrandRepositoryImpl
import domain.BrandStore as BrandRepository
import app.brand.entities.Brand
import app.result.ResultHolder
import lifecycle.ApplicationManager

class BrandSync(
    brandRepository: BrandRepositoryImpl,
) {
    /**
     * The repository is held as the BrandStore interface, but syncBrands casts it back to
     * repository.BrandRepository, so only that implementation works.
     */
    val brandRepository: BrandRepository = brandRepository

    /** Syncs the app's brand for the conversation kinds given (the form flows' call). */
    @JvmName("syncBrandsFor")
    suspend fun syncBrands(@Suppress("UNUSED_PARAMETER") types: Array<app.chat.adapter.ConversationType>): ResultHolder? =
        LiveChatUtil.getAppID()?.let { syncBrands(arrayOf(Brand(it))) }

    suspend fun syncBrands(brands: Array<Brand>): ResultHolder {
        val result: ResultHolder =
            (brandRepository as BrandRepositoryImpl).fetchBrands(brands.toList())
        if (result.isSuccess()) {
            // A successful value is treated as a Boolean pair: the first value gates the
            // notification, and the second is passed to OperatorStatusNotifier.
            @Suppress("UNCHECKED_CAST") val formItem = result.value as Pair<Boolean, Boolean>
            runCatching {
                if (formItem.first) {
                    val booleanValue: Boolean = formItem.second
                    if (ZohoLiveChat.getApplicationManager() != null) {
                        val handler: Handler? = ApplicationManager.getHandler()
                        handler?.post(OperatorStatusNotifier(booleanValue))
                    }
                }
            }.onFailure {
                LiveChatUtil.log(it)
            }
        }
        return result
    }
}
