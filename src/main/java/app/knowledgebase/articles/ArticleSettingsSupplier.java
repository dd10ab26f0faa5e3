/*
 * Builds, per the type code given with its article view model, either a use case over the view
 * model's repository, the view model's event flow, or one boolean article setting. The settings
 * are read from the stored resource config. Each use case is a new object created on every invoke
 * call, and each setting is read fresh on each call.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.service.ChatStateHolder;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import preferences.PreferenceHelper;
import kotlin.Result;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class ArticleSettingsSupplier extends Lambda implements Function0 {
    /**
     * Codes 0 to 6 each have a case in invoke; any other code builds an
     * UpdateArticleActionUseCase.
     */
    public final int $type;
    public final ArticleViewModel viewModel;

    @Override
    public final Object invoke() {
        switch (this.$type) {
            case 0:
                return invokeBoolean();
            case 1:
                // Each use case gets the view model's repository value, cast to ChatStateHolder.
                return new usecases.GetArticleUseCase((ChatStateHolder) this.viewModel.repository.getValue());
            case 2:
                return (MutableSharedFlow) this.viewModel.eventFlow.getValue();
            case 3:
                return invokeBoolean();
            case 4:
                return new usecases.SyncArticlesUseCase((ChatStateHolder) this.viewModel.repository.getValue());
            case 5:
                return new usecases.ArticleSettingsUseCase((ChatStateHolder) this.viewModel.repository.getValue());
            case 6:
                return new usecases.LoadArticlesUseCase((ChatStateHolder) this.viewModel.repository.getValue());
            default:
                return new usecases.UpdateArticleActionUseCase((ChatStateHolder) this.viewModel.repository.getValue());
        }
    }

    public ArticleSettingsSupplier(ArticleViewModel articleViewModel, int i) {
        super(0);
        this.$type = i;
        this.viewModel = articleViewModel;
    }

    /**
     * Code 0 reads the allow_likes key; any other code, including 3 from invoke, reads
     * show_creator_image. A missing config, missing key or caught failure yields false, so the
     * result is never null.
     */
    public final Boolean invokeBoolean() {
        switch (this.$type) {
            case 0:
                boolean likesAllowed = false;
                ChatStateHolder repository = (ChatStateHolder) ((usecases.ArticleSettingsUseCase) this.viewModel.settingsUseCase.getValue()).repository;
                // The getClass call makes a null repository throw here, before the try, so that
                // case is not caught below.
                repository.getClass();
                Object result = null;
                try {
                    // Inside the try, a null local data source throws and is caught like any other
                    // failure.
                    repository.getLocalDataSource().getClass();
                    boolean enabled = false;
                    com.google.gson.JsonObject config = PreferenceHelper.getResourceConfig();
                    com.google.gson.JsonElement element;
                    // With no config or no allow_likes key, enabled stays false; for example, a
                    // config holding only show_creator_image yields false here.
                    if (!(config == null || (element = config.get("allow_likes")) == null)) {
                        enabled = d_2.e(element);
                    }
                    result = Boolean.valueOf(enabled);
                } catch (Throwable th) {
                    // Any throwable is passed to c_2.c0, and its return becomes the result that is
                    // checked below.
                    result = c_2.c0(th);
                }
                // A Result.Failure result has its exception logged; the method still goes on to
                // read a value.
                Throwable error = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (error != null) {
                    LiveChatUtil.log(error);
                }
                // A null Boolean from getData falls back to the false set at the start.
                Boolean bool = (Boolean) d_2.R0(result).getData();
                if (bool != null) {
                    likesAllowed = bool.booleanValue();
                }
                return Boolean.valueOf(likesAllowed);
            default:
                // Same steps as the branch above, applied to the show_creator_image key.
                boolean creatorImageShown = false;
                ChatStateHolder creatorRepository = (ChatStateHolder) ((usecases.ArticleSettingsUseCase) this.viewModel.settingsUseCase.getValue()).repository;
                creatorRepository.getClass();
                Object creatorResult = null;
                try {
                    creatorRepository.getLocalDataSource().getClass();
                    boolean creatorEnabled = false;
                    com.google.gson.JsonObject creatorConfig = PreferenceHelper.getResourceConfig();
                    com.google.gson.JsonElement creatorElement;
                    if (!(creatorConfig == null || (creatorElement = creatorConfig.get("show_creator_image")) == null)) {
                        creatorEnabled = d_2.e(creatorElement);
                    }
                    creatorResult = Boolean.valueOf(creatorEnabled);
                } catch (Throwable th) {
                    creatorResult = c_2.c0(th);
                }
                Throwable creatorError = creatorResult instanceof Result.Failure ? ((Result.Failure) creatorResult).exception : null;
                if (creatorError != null) {
                    LiveChatUtil.log(creatorError);
                }
                Boolean creatorBool = (Boolean) d_2.R0(creatorResult).getData();
                if (creatorBool != null) {
                    creatorImageShown = creatorBool.booleanValue();
                }
                return Boolean.valueOf(creatorImageShown);
        }
    }
}
