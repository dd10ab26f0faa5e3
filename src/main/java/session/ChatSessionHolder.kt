package session

import android.app.Application
import app.settings.PreferenceStore
import repository.BrandRepository
import state.LiveChatState

/** Hands out the chat session's state (one per process). */
object ChatSessionHolder {

    @JvmStatic
    fun getState(): LiveChatState = LiveChatState

    /** The session's state, under the name the form and message-action use cases call. */
    @JvmStatic
    fun getInstance(): LiveChatState = LiveChatState

    /** The session's state, under the name SessionResetLambda calls. */
    @JvmStatic
    fun getSession(): LiveChatState = LiveChatState

    /** The brand repository (forms, availability) of the application; one per process. */
    @JvmStatic
    fun createChatSession(application: Application): BrandRepository = BrandRepository.getInstance(application)

    /** The brand repository, under the name ServiceFactory 0 calls. */
    @JvmStatic
    fun getChatSession(application: Application): BrandRepository = createChatSession(application)

    /** The SDK's common preferences, under the name ServiceFactory 3 calls. */
    @JvmStatic
    fun getSessionStore(application: Application): PreferenceStore = createSettings(application)

    /** The SDK's common preferences of the application; one per process. */
    @JvmStatic
    fun createSettings(application: Application): PreferenceStore = PreferenceStore.getInstance(application)

    /** The SDK's common preferences of the application, under the name the launcher's suppliers call. */
    @JvmStatic
    fun create(application: Application): PreferenceStore = createSettings(application)

    /** The common repository (the debug-log sender); one per process. */
    @JvmStatic
    fun createForApplication(application: Application): commonrepository.CommonRepository =
        commonrepository.CommonRepository.getInstance()
}
