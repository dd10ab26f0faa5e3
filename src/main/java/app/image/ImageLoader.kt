package app.image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads an image from its address as a bitmap (the chat's avatar, ChatAvatarLoader), off the main thread. */
object ImageLoader {
    suspend fun load(context: Context, url: String): SalesIQResult<Bitmap> = withContext(Dispatchers.IO) {
        try {
            SalesIQResult.success(Glide.with(context.applicationContext).asBitmap().load(url).submit().get())
        } catch (e: Exception) {
            SalesIQResult.failure(e)
        }
    }
}
