package app.article2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.ArticleActionType
import analytics.KnowledgeBaseEvents
import app.knowledgebase.articles.SyncStatus
import com.appsbunches.alreefstore.R
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import prefs.ChatPreferences

/**
 * The article screen: the article's title, views and content (in a WebView whose links open
 * outside it), and the like and dislike buttons, which take one vote and show it with its count.
 * The app's knowledge-base listeners are told when it opens and closes.
 */
class ArticleFragment : Fragment() {

    lateinit var articleViewModel: ArticleViewModel

    @JvmField
    var articleId: String? = null

    /** Set once the visitor voted here; later taps do nothing. */
    @JvmField
    var feedbackGiven = false

    @JvmField
    var jobHandle: Job? = null

    @JvmField
    var likeIcon: ImageView? = null

    lateinit var likeIconSelected: ImageView

    @JvmField
    var dislikeIcon: ImageView? = null

    var dislikeIconSelected: ImageView? = null

    /** The icons that fade out when a vote is shown (like, dislike). */
    @JvmField
    var fadingView: View? = null

    @JvmField
    var secondFadingView: View? = null

    lateinit var thanksFeedbackView: View

    private lateinit var titleView: TextView
    private lateinit var viewsView: TextView
    private lateinit var errorView: TextView
    private lateinit var progressView: ProgressBar
    private lateinit var feedbackView: View
    private lateinit var likeCountView: TextView
    private lateinit var dislikeCountView: TextView
    lateinit var webView: WebView

    /** The article shown, as the view model last had it. */
    val articleData: SalesIQResource.Data?
        get() = articleViewModel.article

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        articleId = arguments?.getString(ARTICLE_ID)
        articleViewModel = ViewModelProvider(this)[ArticleViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.siq_fragment_article, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.siq_article_title)
        viewsView = view.findViewById(R.id.siq_article_views)
        errorView = view.findViewById(R.id.siq_article_error)
        progressView = view.findViewById(R.id.siq_article_progress)
        feedbackView = view.findViewById(R.id.siq_article_feedback)
        likeIcon = view.findViewById(R.id.siq_article_like)
        likeIconSelected = view.findViewById(R.id.siq_article_like_selected)
        dislikeIcon = view.findViewById(R.id.siq_article_dislike)
        dislikeIconSelected = view.findViewById(R.id.siq_article_dislike_selected)
        likeCountView = view.findViewById(R.id.siq_article_like_count)
        dislikeCountView = view.findViewById(R.id.siq_article_dislike_count)
        thanksFeedbackView = view.findViewById(R.id.siq_article_thanks)
        webView = view.findViewById(R.id.siq_article_webview)
        webView.webViewClient = LinkWebViewClient(this)
        webView.webChromeClient = SimpleFeedbackDialog()
        likeIcon?.setOnClickListener(ArticleVoteListener(this, 0))
        dislikeIcon?.setOnClickListener(ArticleVoteListener(this, 1))
        feedbackView.visibility = if (articleViewModel.allowLikes.value) View.VISIBLE else View.GONE

        viewLifecycleOwner.lifecycleScope.launch { ArticleLifecycleCollector(this@ArticleFragment).collect() }
        jobHandle = viewLifecycleOwner.lifecycleScope.launch { ArticleFlowCollector(this@ArticleFragment).collect() }
        if (savedInstanceState == null) {
            articleId?.let {
                articleViewModel.a(it)
                KnowledgeBaseEvents.trackArticleAction(ArticleActionType.Opened, it)
            }
        }
    }

    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) {
            KnowledgeBaseEvents.trackArticleAction(ArticleActionType.Closed, articleId)
        }
        super.onDestroy()
    }

    /** Shows the article: its title, views, content and vote counts. */
    fun showArticle(article: SalesIQResource.Data) {
        progressView.visibility = View.GONE
        errorView.visibility = View.GONE
        titleView.text = article.title
        val stats = article.stats
        viewsView.text = resources.getQuantityString(R.plurals.siq_article_views, stats?.viewed ?: 0, stats?.viewed ?: 0)
        if (!feedbackGiven) {
            likeCountView.text = (stats?.liked ?: 0).toString()
            dislikeCountView.text = (stats?.disliked ?: 0).toString()
        }
        // The style sheet the channel names (stored as "article_css") styles the content.
        val css = ChatPreferences.getPreferences()?.getString("article_css", null)
        val content = if (css != null) "<style>$css</style>${article.content.orEmpty()}" else article.content.orEmpty()
        webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
    }

    /** How the load went: the article came, could not be had, or is gone (then the screen closes). */
    fun onTaskChanged(task: SyncStatus) {
        when (SyncStatusSwitchMap.`$SwitchMap$app$sync$SyncStatus`[task.ordinal]) {
            1 -> progressView.visibility = View.GONE
            2 -> if (articleData == null) {
                progressView.visibility = View.GONE
                errorView.setText(R.string.siq_article_failed)
                errorView.visibility = View.VISIBLE
            }
            3 -> parentFragmentManager.popBackStack()
        }
    }

    /**
     * Shows the visitor's vote: [icon] fades out for [selectedIcon], the count beside it becomes
     * [count], and the thanks note fades in.
     */
    fun showFeedbackSelected(icon: ImageView?, selectedIcon: ImageView?, isDislike: Boolean, count: Int) {
        if (isDislike) secondFadingView = icon else fadingView = icon
        icon?.animate()?.alpha(0f)?.setDuration(FADE_MILLIS)?.setListener(FeedbackAnimatorListener(this, if (isDislike) 1 else 0))
        selectedIcon?.visibility = View.VISIBLE
        (if (isDislike) dislikeCountView else likeCountView).text = count.toString()
        thanksFeedbackView.animate().alpha(1f).setDuration(FADE_MILLIS).setListener(FeedbackAnimatorListener(this, 2))
    }

    companion object {
        @JvmField
        val stateMarker = 0

        const val ARTICLE_ID = "article_id"

        private const val FADE_MILLIS = 300L

        /** The screen for one article. */
        @JvmStatic
        fun newInstance(articleId: String): ArticleFragment =
            ArticleFragment().apply { arguments = Bundle().apply { putString(ARTICLE_ID, articleId) } }
    }
}
