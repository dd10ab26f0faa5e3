package com.zoho.livechat.android.modules.messages.ui.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.actions2.ImageViewerLambda
import app.chat.actions2.loadImageFlow
import com.zoho.livechat.android.models.a_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import messagesdata.ChatRepository
import obrevel.MessagePageLoader

/**
 * The image viewer's state: the images of a chat (its image messages whose file is on the device),
 * oldest first, kept current as messages come and go.
 */
class ImageViewerViewModel : ViewModel() {

    @JvmField
    val repository: Lazy<ChatRepository> = lazy { ChatRepository.getInstance() }

    @JvmField
    val state: Lazy<MessagePageLoader> = lazy { ImageViewerLambda(this, 0).invoke() as MessagePageLoader }

    @JvmField
    val listStateFlow = MutableStateFlow<List<a_2>>(emptyList())

    /** The chat's images. */
    fun b(): StateFlow<List<a_2>> = listStateFlow

    /** What the viewer hears of: the chat's images, each time they change. */
    fun events(): StateFlow<List<a_2>> = listStateFlow

    /** Starts following the images of the chat. */
    fun load(chatId: String) {
        viewModelScope.launch { loadImageFlow(chatId) }
    }
}
