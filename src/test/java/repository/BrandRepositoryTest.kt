package repository

import network.NetworkTestSupport
import android.app.Application
import app.brand.FormLookup
import app.brand.MessageProvider
import app.brand.entities.Brand
import app.chat.status.ChatStatus
import chatserver.ChatServer
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.domain.entities.InputCardType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.ChatPreferences
import state.LiveChatState

/**
 * The brand repository against the server stand-in: the form follows the operators' availability
 * and is kept in the session for the form use cases; the brands' status is stored and reported as
 * changed only when it flips.
 */
@RunWith(RobolectricTestRunner::class)
class BrandRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: ChatServer
    private lateinit var repository: BrandRepository

    @Before
    fun setUp() {
        server = NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        // These are static, so a form kept by an earlier test could otherwise be served without a
        // fetch.
        LiveChatState.forms = null
        LiveChatState.formMessage = null
        BrandRepository.instance = null
        repository = BrandRepository.getInstance(application)
    }

    /**
     * Gives the input-card type of each message in the form. A message without meta or card gives
     * a null entry, and a null form gives null.
     */
    private fun cards(form: Form?) = form?.messages?.map { it.meta?.inputCard?.type }

    @Test
    fun formIsFetchedOncePerStatusAndKeptForTheUseCases() = runBlocking {
        // With false as the first argument, a form already kept for the status is reused. This
        // first call has to fetch.
        val online = repository.getForm(false, null, ChatStatus.Online)
        assertTrue(online.isSuccess)
        assertEquals(listOf(InputCardType.VisitorName, InputCardType.VisitorEmail), cards(online.data))
        // MessageProvider reads from the form this repository kept, whose first message is the
        // name card.
        assertEquals(InputCardType.VisitorName, (MessageProvider(repository).message.data as Form.Message).meta?.inputCard?.type)

        // Kept: operators going offline changes nothing until a forced refresh.
        server.setOperatorsOnline(false)
        assertEquals(online.data, repository.getForm(false, null, ChatStatus.Online).data)
        // A forced refresh fetches again and gets the offline form, which adds the phone card.
        val refreshed = repository.getForm(true, null, ChatStatus.Online).data
        assertEquals(listOf(InputCardType.VisitorName, InputCardType.VisitorEmail, InputCardType.VisitorPhone), cards(refreshed))
        assertEquals(refreshed, FormLookup(repository).getForm(ChatStatus.Online).data)
        // Only the Online form was fetched, so there is nothing kept for CallOnline.
        assertNull(FormLookup(repository).getForm(ChatStatus.CallOnline).data)
    }

    @Test
    fun brandStatusIsReportedAsChangedOnlyWhenItFlips() = runBlocking {
        val brands = listOf(Brand("b1"))
        // The first value is whether the status changed, the second whether the brands are
        // available. The first fetch counts as a change, a repeat gives (false, true), and going
        // offline gives (true, false).
        assertEquals(Pair(true, true), repository.fetchBrands(brands).value)
        assertEquals(Pair(false, true), repository.fetchBrands(brands).value)
        server.setOperatorsOnline(false)
        assertEquals(Pair(true, false), repository.fetchBrands(brands).value)
        // The default is true, so the assertion fails if the status was never stored rather than
        // passing by chance.
        assertFalse(app.settings.PreferenceStore.getBoolean(keys.PreferenceKey.AppChatStatus, true))
    }
}
