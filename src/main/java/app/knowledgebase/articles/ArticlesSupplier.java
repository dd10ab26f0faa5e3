/*
 * Builds, per the type code given with its articles view model, a state flow, a use case, or one
 * boolean article setting. Codes 0 to 3 go through createStateFlow, and codes 6 and 7 through
 * invokeBoolean. The remaining codes build a new use case over the repository from
 * ArticlesViewModel.getRepository on every call. Settings are read through the view model's
 * settings use case.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.service.ChatStateHolder;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import kotlinx.coroutines.flow.StateFlowKt;
import preferences.PreferenceHelper;
import kotlin.Result;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ArticlesSupplier extends Lambda implements Function0 {
    /**
     * Codes 0 to 10 each have a case in invoke; any other code builds an
     * UpdateArticleActionUseCase.
     */
    public final int $type;
    public final ArticlesViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.$type) {
            case 0:
                return createStateFlow();
            case 1:
                return createStateFlow();
            case 2:
                return createStateFlow();
            case 3:
                return createStateFlow();
            case 4:
                return new usecases.GetArticlesUseCase(ArticlesViewModel.getRepository(this.viewModel));
            case 5:
                return new usecases.SyncArticlesUseCase(ArticlesViewModel.getRepository(this.viewModel));
            case 6:
                return invokeBoolean();
            case 7:
                return invokeBoolean();
            case 8:
                return new usecases.ArticleSettingsUseCase(ArticlesViewModel.getRepository(this.viewModel));
            case 9:
                return new usecases.GetCategoriesUseCase(ArticlesViewModel.getRepository(this.viewModel));
            case 10:
                return new usecases.LoadArticlesUseCase(ArticlesViewModel.getRepository(this.viewModel));
            default:
                return new usecases.UpdateArticleActionUseCase(ArticlesViewModel.getRepository(this.viewModel));
        }
    }

    public ArticlesSupplier(ArticlesViewModel articlesViewModel, int i) {
        super(0);
        this.$type = i;
        this.viewModel = articlesViewModel;
    }

    /**
     * Codes 0, 1 and 3 return flows already held by the view model, so repeated calls share one
     * flow. Code 2 builds a new flow on every call.
     */
    public final MutableStateFlow createStateFlow() {
        switch (this.$type) {
            case 0:
                return (MutableStateFlow) this.viewModel.mutableArticlesState.getValue();
            case 1:
                return (MutableStateFlow) this.viewModel.mutableCategoriesState.getValue();
            case 2:
                // The settings use case's repository is cast to ChatStateHolder; the getClass call
                // makes a null repository throw before the try.
                ChatStateHolder repository = (ChatStateHolder) ((usecases.ArticleSettingsUseCase) this.viewModel.settingsUseCase.getValue()).repository;
                repository.getClass();
                Object result = null;
                try {
                    repository.getLocalDataSource().getClass();
                    // Inside the try, a null local data source throws and is caught like any other
                    // failure.
                    result = PreferenceHelper.getStoredValue();
                } catch (Throwable th) {
                    // Any throwable is passed to c_2.c0, and its return becomes the result checked
                    // below.
                    result = c_2.c0(th);
                }
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    LiveChatUtil.log(error);
                }
                // Seeds the new state flow with the data read back from the result, after any
                // failure has been logged above.
                return StateFlowKt.MutableStateFlow(d_2.R0(result).getData());
            default:
                // Code 3, and any code other than 0 to 2, gets the recent articles state.
                return (MutableStateFlow) this.viewModel.mutableRecentArticlesState.getValue();
        }
    }

    /**
     * Code 6 reads the allow-likes setting and any other code the show-creator-image setting; a
     * null setting counts as false, so the result is never null.
     */
    public final Boolean invokeBoolean() {
        switch (this.$type) {
            case 6:
                Boolean likesAllowed = (Boolean) ((usecases.ArticleSettingsUseCase) this.viewModel.settingsUseCase.getValue()).getAllowLikes().getData();
                return Boolean.valueOf(likesAllowed == null ? false : likesAllowed.booleanValue());
            default:
                Boolean creatorImageShown = (Boolean) ((usecases.ArticleSettingsUseCase) this.viewModel.settingsUseCase.getValue()).getShowCreatorImage().getData();
                return Boolean.valueOf(creatorImageShown == null ? false : creatorImageShown.booleanValue());
        }
    }
}
