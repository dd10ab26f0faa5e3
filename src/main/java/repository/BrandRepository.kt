package repository

import android.app.Application
import app.brand.FormVisibilityCheck
import app.brand.entities.Brand
import app.chat.status.ChatStatus
import app.result.CodedResult
import app.result.ResultHolder
import app.settings.PreferenceStore
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import domain.BrandStore
import errors.ApiError
import keys.PreferenceKey
import preferences.PreferenceHelper
import session.ChatSessionHolder

/**
 * The brand's forms and operator availability. A form is fetched from the server once per
 * availability status and kept in the session (ChatSessionHolder.forms, keyed "online",
 * "offline", "call_online", "call_offline") for the form use cases to read; the brands'
 * availability is stored as the app's chat status (PreferenceKey.AppChatStatus).
 */
class BrandRepository private constructor(
    private val application: Application,
    private val remoteDataSource: BrandRemoteDataSource = BrandRemoteDataSource(),
) : BrandStore {

    private val settings get() = PreferenceHelper.getInstance(application)

    /**
     * The form for the status: the session's copy unless forceRefresh (or none is kept), else the
     * server's, which then replaces the session's copy. downForId names the department or operator
     * the form is asked for; it is only logged with a failure.
     */
    suspend fun getForm(forceRefresh: Boolean, downForId: String?, appStatus: ChatStatus): SalesIQResult<Form?> {
        val key = com.bumptech.glide.c_2.I1(appStatus)
        val state = ChatSessionHolder.getInstance()
        val cached = state.forms?.get(key)
        if (!forceRefresh && cached != null) {
            return SalesIQResult(cached)
        }
        val screenName = settings.getScreenName()
            ?: return SalesIQResult(ApiError(IllegalStateException("screenName must not be null for forms (GET), for " + downForId)))
        val result = remoteDataSource.getForm(screenName, key)
        val error = result.error
        if (error != null) {
            return SalesIQResult(error)
        }
        val form = result.data
        synchronized(state) {
            val forms = state.forms ?: HashMap<String, Form>().also { state.forms = it }
            if (form != null) forms[key] = form else forms.remove(key)
        }
        // The form's first question is the one the visitor answers next.
        state.formMessage = form?.messages?.firstOrNull()
        return SalesIQResult(form)
    }

    /**
     * Whether the session's form for the status is to be shown, with no department, operator or
     * down department given (see FormVisibilityCheck).
     */
    @Suppress("UNCHECKED_CAST")
    fun isVisible(appStatus: ChatStatus): SalesIQResult<Boolean> =
        FormVisibilityCheck(this).isFormVisible(appStatus, null, null, false) as SalesIQResult<Boolean>

    /**
     * Asks the server whether the brands' operators are online (online when any brand's are), and
     * stores it as the app's chat status. The value is a Pair(changed, online): changed is false
     * when the status stored before was the same. A failure holds a CodedResult.
     */
    suspend fun fetchBrands(brands: List<Brand>): ResultHolder {
        val screenName = settings.getScreenName() ?: return ResultHolder(CodedResult.DEFAULT)
        val result = remoteDataSource.getBrands(screenName, brands.map { it.id })
        val error = result.error
        if (error != null) {
            return ResultHolder(if (error.exception != null) CodedResult.NO_INTERNET else CodedResult.FAILURE)
        }
        val online = result.data.orEmpty().any { it.isOnline == true }
        val known = PreferenceStore.contains(PreferenceKey.AppChatStatus)
        val changed = !known || PreferenceStore.getBoolean(PreferenceKey.AppChatStatus, false) != online
        if (changed) {
            PreferenceStore.putBoolean(PreferenceKey.AppChatStatus, online).apply(true)
        }
        return ResultHolder(Pair(changed, online))
    }

    companion object {
        @JvmField
        @Volatile
        var instance: BrandRepository? = null

        private val lock = Any()

        @JvmStatic
        @JvmOverloads
        fun getInstance(application: Application = AppContextHolder.getApplication()): BrandRepository =
            instance ?: synchronized(lock) { instance ?: BrandRepository(application).also { instance = it } }
    }
}
