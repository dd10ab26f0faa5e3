package repository

import android.app.Application
import app.chat.service.ChatStateHolder
import app.error.ErrorMapper
import app.error.FeatureArea
import app.error.InvalidResourceError
import app.knowledgebase.ArticleReaction
import app.knowledgebase3.KnowledgeBaseDataSource
import com.zoho.livechat.android.modules.common.data.local.MobilistenDatabase
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import local.ArticlesLocalDataSource
import network.NetworkTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import prefs.ChatPreferences
import usecases.GetArticleUseCase
import usecases.GetArticlesUseCase
import usecases.GetCategoriesUseCase
import usecases.SyncArticlesUseCase

/**
 * The articles repository against the server stand-in: articles and categories are synced into
 * the store and read back as the lists' rows; an article the server does not have maps to the
 * invalid-resource error; what the visitor did with an article outlives a sync; a stored article's
 * content is in its file.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlesRepositoryTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    private lateinit var dao: KnowledgeBaseDataSource
    private lateinit var local: ArticlesLocalDataSource
    private lateinit var repository: ChatStateHolder

    @Before
    fun setUp() {
        NetworkTestSupport.startServer()
        NetworkTestSupport.registerDevice()
        ChatPreferences.getPreferences().edit().putString("screenname", NetworkTestSupport.SCREEN).commit()
        // The database is in memory and rebuilt before each test, so no rows carry over between
        // tests.
        dao = MobilistenDatabase.inMemory(application).articlesDao()
        local = ArticlesLocalDataSource(dao)
        repository = ChatStateHolder(application, local)
    }

    @Test
    fun syncedCategoriesAndArticlesAreReadBackFromTheStore() = runBlocking {
        // The categories of department "1" come back as a flow of lists; first() takes the list
        // the store holds now.
        val categories = GetCategoriesUseCase(repository).getCategories("1", null).data!!.first()
        assertEquals(listOf(Triple("10", "Orders", 2)), categories.map { Triple(it.id, it.title, it.total) })

        // The sync must succeed first, because the list below is read back from the store.
        assertTrue(SyncArticlesUseCase(repository).syncArticles(departmentId = "1", categoryId = "10").isSuccess)
        // The category id comes before the department id here, the reverse of the named arguments
        // to syncArticles above.
        val articles = GetArticlesUseCase(repository).getArticles("10", "1", false).data!!.first()
        assertEquals(listOf("How to place an order", "Paying for an order"), articles.map { it.title })
        assertEquals("en", articles[0].language!!.code)
    }

    @Test
    fun aStoredArticlesContentIsWrittenToItsFile() = runBlocking {
        // Fetching article 101 stores its row, and the row's localMeta holds the path of the file
        // with the body.
        assertTrue(repository.getArticle("101").isSuccess)
        val stored = dao.getArticle("101").first()!!
        assertEquals("We take cards and cash on delivery.", File(stored.localMeta!!).readText())
    }

    @Test
    fun anArticleTheServerDoesNotHaveIsAnInvalidResource() = runBlocking {
        val result = GetArticleUseCase(repository).getArticle("999")
        assertEquals(1019, result.error!!.code)
        // Error code 1019 maps, for the knowledge-base area, to the single InvalidResourceError
        // instance, so identity is checked.
        assertSame(InvalidResourceError.INSTANCE, ErrorMapper.map(result.error, FeatureArea.KnowledgeBase))
    }

    @Test
    fun whatTheVisitorDidWithAnArticleOutlivesASync() = runBlocking {
        // Two stored articles of category 10 that the server no longer lists; the visitor opened one.
        local.syncArticles("1", "10", false, listOf(ArticleEntity("90", "1", "10"), ArticleEntity("91", "1", "10")))
        // This view time is a marker checked after the syncs.
        local.updateLastViewedTime("90", 1_700_000_000_000L)

        // Articles 100 and 101 come from the server. Article 91 is dropped because the server no
        // longer lists it. Article 90, which has a view time, is kept.
        assertTrue(repository.syncArticles("1", "10", false).isSuccess)
        // The reaction is set between two syncs, so the second sync must keep it.
        assertTrue(repository.updateReaction("101", "en", ArticleReaction.Liked).isSuccess)
        assertTrue(repository.syncArticles("1", "10", false).isSuccess)

        // The DAO takes department, category, an unnamed null and false, in a different order from
        // GetArticlesUseCase. Rows are keyed by id.
        val stored = dao.getArticles("1", "10", null, false).first().associateBy { it.id }
        assertEquals(setOf("90", "100", "101"), stored.keys)
        assertEquals(1_700_000_000_000L, stored["90"]!!.lastViewedTime)
        // ArticleReaction.Liked is stored as the text "liked".
        assertEquals("liked", stored["101"]!!.ratedType)
    }
}
