/*
 * Builds a full-screen preview of a file being shared and adds it as a window over the activity.
 * The incoming stream is first handed to WriteFileCoroutine on the IO dispatcher together with
 * fileRef. The file left in fileRef is then probed with MediaMetadataRetriever, and the MIME type
 * plus that probe choose between loading the file as an image and showing a generic file icon. The
 * back arrow and the send area get listeners that hold the window manager and the root view. Any
 * failure is logged and the preview is abandoned.
 */
package app.chat4

import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.SpannableString
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.chat.ui.ClickDispatcher
import audio.playback.EmulatedTypefaceSpan
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.LiveChatUtil
import prefs.ChatPreferences
import common.TimeUtils
import images.ImageLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import kotlin.jvm.internal.Ref
import app.imageviewer.GlideImageRequestListener

internal class ImagePreviewLoader(
    private val owner: ChatFragment,
    private val initialMimeType: String?,
    private val initialStream: InputStream?,
    private val initialFileName: String?,
    private val timestamp: Long,
) {
    /** [load] as a coroutine block, for the Java callers' launch. */
    fun job(): suspend CoroutineScope.() -> Unit = { load(this) }

    /**
     * The scope is not used for the work here; it is only passed on to the send-area listener.
     */
    suspend fun load(scope: CoroutineScope) {
        runCatching {
            val inflater = owner.layoutInflater
            val rootView: View = inflater.inflate(R.layout.siq_image_preview, null)
            val zoomImageView: ZoomableImageView = rootView.findViewById(R.id.siq_imagepreview)
            val backArrow: ImageView = rootView.findViewById(R.id.siq_imgpreview_back)
            val frameLayout: FrameLayout = rootView.findViewById(R.id.siq_imagepreview_send_layout)
            val background = com.bumptech.glide.c_2.w0(com.bumptech.glide.c_2.y0(frameLayout.context, R.attr.siq_chat_screenshot_preview_icon_background_color))
            frameLayout.background = background
            val sendIcon: ImageView = rootView.findViewById(R.id.siq_imagepreview_send_icon)
            val drawable = com.bumptech.glide.c_2.m(frameLayout.context, R.drawable.salesiq_vector_send, -1)
            sendIcon.setImageDrawable(drawable)
            val sendTitle: TextView = rootView.findViewById(R.id.siq_imgpreview_title)
            val fonts = ChatPreferences.getFonts()
            val typeface = fonts.typeface
            val titleSpan = EmulatedTypefaceSpan(typeface)
            val context = sendTitle.context
            val spannableStr = SpannableString(context.getString(R.string.livechat_messages_sharescreenshot))
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
            // extend the span.
            spannableStr.setSpan(titleSpan, 0, spannableStr.length, 33)
            sendTitle.text = spannableStr
            // fileRef starts empty, and whatever file WriteFileCoroutine leaves in it is what the
            // probe, the preview and the send listener all read.
            val fileRef = Ref.ObjectRef<File?>()
            val stringRef = Ref.LongRef()
            // stringRef starts as the current timestamp and is shared with WriteFileCoroutine and
            // the send listener.
            stringRef.element = TimeUtils.getTimestamp()
            val textSpan = EmulatedTypefaceSpan(ChatPreferences.getFonts().typeface)
            withContext(Dispatchers.IO) {
                WriteFileCoroutine(fileRef, initialStream, initialFileName, stringRef, null).invokeSuspend(Unit)
            }

            val metaRetriever = MediaMetadataRetriever()
            // Any exception from setDataSource is kept instead of rethrown; it is logged and later
            // rules out the video case.
            val setDataFailure = runCatching {
                metaRetriever.setDataSource(fileRef.element?.absolutePath)
            }.exceptionOrNull()
            setDataFailure?.let {
                LiveChatUtil.log(it)
            }
            // The retriever is released whether or not the probe succeeded, since only the success
            // of the probe is needed.
            metaRetriever.release()
            // isVideoParsed also needs the probe to have succeeded, so a video the retriever
            // cannot open falls to the file-icon branch. A null MIME type makes both flags false
            // and also leads to the file branch.
            val isImage = initialMimeType != null && gp.j_2.J0(initialMimeType, "image", false)
            val isVideoParsed = initialMimeType != null && gp.j_2.J0(initialMimeType, "video", false) && setDataFailure == null
            val path = fileRef.element?.absolutePath
            if (isImage || isVideoParsed) {
                val imageTitle = SpannableString(sendTitle.context.getString(R.string.livechat_messages_shareimage))
                imageTitle.setSpan(textSpan, 0, imageTitle.length, 33)
                sendTitle.text = imageTitle
                val listener = GlideImageRequestListener(1, zoomImageView)
                val resources = owner.resources
                val styledContext = owner.context
                val resTheme = styledContext?.theme
                val themeColor = ResourcesCompat.getColor(resources, R.color.siq_white, resTheme)
                ImageLoader.loadImage(zoomImageView, path, null, false, false, listener, themeColor, null, null, null, false, 3996)
                zoomImageView.z0 = true
                zoomImageView.e(zoomImageView.context)
            } else {
                val fileTitle = SpannableString(sendTitle.context.getString(R.string.livechat_messages_option_sharefile))
                fileTitle.setSpan(textSpan, 0, fileTitle.length, 33)
                sendTitle.text = fileTitle
                zoomImageView.z0 = true
                zoomImageView.e(zoomImageView.context)
                // Non-media files show the generic file drawable, tinted with this color, instead
                // of their content.
                val parsedColor = Color.parseColor("#333333")
                zoomImageView.setImageDrawable(com.bumptech.glide.c_2.m(owner.requireContext(), R.drawable.ic_salesiq_file_filled, parsedColor))
            }
            // Full-screen overlay window that does not take focus
            val layoutParams = WindowManager.LayoutParams().apply {
                // -1 is MATCH_PARENT for both dimensions, and type 2 is TYPE_APPLICATION.
                this.height = -1
                this.width = -1
                this.type = 2
                // 296 is FLAG_NOT_FOCUSABLE (8) + FLAG_NOT_TOUCH_MODAL (32) +
                // FLAG_LAYOUT_IN_SCREEN (256).
                this.flags = 296
            }
            // activity is null once the fragment is detached; then no window is added and both
            // listeners receive a null window manager.
            val infiniteWindow = owner.activity?.getSystemService("window")
            val windowManager = infiniteWindow as? WindowManager
            windowManager?.addView(rootView, layoutParams)
            backArrow.setOnClickListener(ClickDispatcher(windowManager, rootView, 2))
            frameLayout.setOnClickListener(FileRenameUploadListener(fileRef, stringRef, windowManager, rootView, scope, owner, initialStream, initialMimeType, timestamp, initialFileName))
        }.onFailure {
            LiveChatUtil.log(it)
        }
    }
}
