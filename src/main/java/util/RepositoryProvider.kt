package util

import android.app.Application
import commonrepository.CommonRepository
import session.ChatSessionHolder

/** The SDK's repositories of an application, under the name the start-up's provider step calls. */
object RepositoryProvider {
    /** The common repository (the debug-log sender); one per process. */
    @JvmStatic
    fun commonRepository(application: Application): CommonRepository = ChatSessionHolder.createForApplication(application)
}
