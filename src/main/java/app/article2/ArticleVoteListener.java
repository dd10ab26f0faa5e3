/*
 * Handles clicks on an article's like and dislike buttons: voteAction 0 takes the like path and
 * any other value takes the dislike path. Both paths check and set the fragment's single
 * feedbackGiven flag, so only the first vote made in a fragment has any effect, whichever button
 * is tapped. When the fragment has an articleId, the reaction is sent through its ArticleViewModel
 * along with the article's language code. The fragment is then asked to show the selected icon
 * with the stored count raised by one.
 */
package app.article2;

import android.view.View;
import android.widget.ImageView;

import app.knowledgebase.ArticleReaction;
import app.runtime.RuntimeUtils;
import utils.StringUtils;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;

public final class ArticleVoteListener implements View.OnClickListener {

    /**
     * 0 selects the like path; every other value, not only 1, falls to the default (dislike) path.
     */
    public final int voteAction;

    public final ArticleFragment fragment;

    public ArticleVoteListener(ArticleFragment fragment, int voteAction) {
        this.voteAction = voteAction;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Integer num = null;
        switch (voteAction) {
            case 0:
                ArticleFragment fragment = this.fragment;
                int i = ArticleFragment.stateMarker;
                RuntimeUtils.checkParameterNotNull(fragment, "this$0");
                // feedbackGiven is shared by the like and dislike paths, so after either vote,
                // later clicks on both buttons return here without doing anything.
                if (!fragment.feedbackGiven) {
                    fragment.feedbackGiven = true;
                    String str = fragment.articleId;
                    // With a null articleId no reaction is sent, but the icon still switches and
                    // the flag stays set.
                    if (str != null) {
                        ArticleViewModel articleViewModel = fragment.articleViewModel;
                        if (articleViewModel != null) {
                            SalesIQResource.Data data = fragment.getArticleData();
                            SalesIQResource.Data.Language language;
                            // The language code is null when the article data or its language is
                            // missing; an unset view model throws instead of skipping.
                            articleViewModel.b(str, (data == null || (language = data.getLanguage()) == null) ? null : language.getCode(), ArticleReaction.Liked);
                        } else {
                            RuntimeUtils.throwUninitializedProperty("articleViewModel");
                            throw null;
                        }
                    }
                    ImageView imageView = fragment.likeIcon;
                    ImageView imageView2 = fragment.likeIconSelected;
                    // The like path checks the selected icon field directly and throws if it was
                    // never set; the dislike path below reads its icon through a getter with no
                    // check here.
                    if (imageView2 != null) {
                        SalesIQResource.Data data2 = fragment.getArticleData();
                        SalesIQResource.Data.Stats stats;
                        if (!(data2 == null || (stats = data2.getStats()) == null)) {
                            num = stats.getLiked();
                        }
                        // The shown count is the stored liked count plus one, with orZero covering
                        // a null count; for example, 4 stored shows 5. false marks this as the
                        // like variant.
                        fragment.showFeedbackSelected(imageView, imageView2, false, StringUtils.orZero(num) + 1);
                        return;
                    }
                    RuntimeUtils.throwUninitializedProperty("likeIconSelected");
                    throw null;
                }
                return;
            // Dislike path: it keeps the same flag, request and count steps as the like path, with
            // Disliked and the disliked stats.
            default:
                ArticleFragment fragment2 = this.fragment;
                int i2 = ArticleFragment.stateMarker;
                RuntimeUtils.checkParameterNotNull(fragment2, "this$0");
                if (!fragment2.feedbackGiven) {
                    fragment2.feedbackGiven = true;
                    String str2 = fragment2.articleId;
                    if (str2 != null) {
                        ArticleViewModel articleViewModel2 = fragment2.articleViewModel;
                        if (articleViewModel2 != null) {
                            SalesIQResource.Data data3 = fragment2.getArticleData();
                            SalesIQResource.Data.Language language;
                            articleViewModel2.b(str2, (data3 == null || (language = data3.getLanguage()) == null) ? null : language.getCode(), ArticleReaction.Disliked);
                        } else {
                            RuntimeUtils.throwUninitializedProperty("articleViewModel");
                            throw null;
                        }
                    }
                    ImageView imageView3 = fragment2.dislikeIcon;
                    ImageView dislikeIconSelected = fragment2.getDislikeIconSelected();
                    SalesIQResource.Data data4 = fragment2.getArticleData();
                    SalesIQResource.Data.Stats stats;
                    if (!(data4 == null || (stats = data4.getStats()) == null)) {
                        num = stats.getDisliked();
                    }
                    // true marks the dislike variant; a stored disliked count of 2 shows 3.
                    fragment2.showFeedbackSelected(imageView3, dislikeIconSelected, true, StringUtils.orZero(num) + 1);
                    return;
                }
                return;
        }
    }
}
