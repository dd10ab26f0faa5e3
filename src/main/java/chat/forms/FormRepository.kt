/*
 * Reads and writes the brand's stored forms through Room and returns each outcome as an ApiResult.
 * getFormByStatus runs a one-parameter select on the forms table, and saveForm runs a write inside
 * a transaction. Both reach the DAO through the lazily built database field, and both log any
 * thrown error before returning.
 */
package chat.forms

import android.os.CancellationSignal

import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlin.lazy

import androidx.room.RoomSQLiteQuery

import rh.LiveChatDatabase
import appcontext.AppContextHolder
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase

import app.telemetry.DatabaseCallable

import com.zoho.livechat.android.modules.common.result.SalesIQResult as ApiResult
import androidx.room.CoroutinesRoom

/** The `forms` table: the brand's form for each brand status type, stored as JSON. */
class FormRepository {

    /**
     * This is built on first access, so the application must be available by the first read or
     * write; later calls reuse the same DAO.
     */
    val  database = lazy { MobilistenDatabase.getInstance(AppContextHolder.getApplication()).formsDao() }

    companion object {
        private val lock = Any()
        internal var instance: FormRepository? = null
    }

    suspend fun getFormByStatus(status: String): ApiResult<FormEntity?> {
        val result = runCatching {
            val dao: LiveChatDatabase = database.value
            val query = RoomSQLiteQuery.acquire("SELECT * FROM forms WHERE brand_status_type = ?", 1)
            query.bindString(1, status)
            // Passing false runs the read without a transaction, and the cast also accepts a null
            // result.
            val form: FormEntity? = CoroutinesRoom.execute(
                dao.db,
                false,
                CancellationSignal(),
                DatabaseCallable(dao, query, 4)
            ) as FormEntity?
            form
        }.onFailure {
            LiveChatUtil.log(it)
        }
        return com.bumptech.glide.d_2.R0(result)
    }

    suspend fun saveForm(form: FormEntity): ApiResult<Unit> {
        val result: Result<Unit> = runCatching {
            val dao: LiveChatDatabase = database.value
            // Passing true makes Room run this write inside a transaction.
            CoroutinesRoom.execute(dao.db, true, DatabaseCallable(dao, form, 3))
            Unit
        }.onFailure {
            LiveChatUtil.log(it)
        }
        return com.bumptech.glide.d_2.R0(result)
    }
}
