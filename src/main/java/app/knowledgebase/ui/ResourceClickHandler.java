/*
 * Handles a click on a knowledge-base resource according to its type. Article and category
 * resources go to openResource, and department resources do nothing. Any other
 * SalesIQResource.Data is opened as an article by id. Before opening, it starts an article sync
 * task when the fragment is in category view and records the current view mode on the fragment.
 * The result is always Unit.
 */
package app.knowledgebase.ui;

import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

import app.knowledgebase.ArticleResource;
import app.knowledgebase.CategoryResource;
import app.knowledgebase.DepartmentResource;
import app.knowledgebase.articles.ArticlesSyncTask;
import checks.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ResourceClickHandler extends Lambda implements Function1 {
    public final HostFragment fragment;

    public ResourceClickHandler(HostFragment hostFragment) {
        super(1);
        this.fragment = hostFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        SalesIQResource salesIQResource = (SalesIQResource) obj;
        Intrinsics.checkNotNullParameter(salesIQResource, "resource");
        if (salesIQResource instanceof ArticleResource) {
            HostFragment.openResource$default(this.fragment, salesIQResource);
        } else if (salesIQResource instanceof CategoryResource) {
            HostFragment.openResource$default(this.fragment, salesIQResource);
        } else if (!(salesIQResource instanceof DepartmentResource) && (salesIQResource instanceof SalesIQResource.Data)) {
            // The sync task is launched and not awaited, so the article opens while it runs.
            if (this.fragment.isCategoryView) {
                ArticlesViewModel viewModel = this.fragment.getViewModel();
                String id = ((SalesIQResource.Data) salesIQResource).getId();
                Intrinsics.checkNotNullParameter(id, "articleId");
                BuildersKt.launch(com.bumptech.glide.d_2.g0(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ArticlesSyncTask(viewModel, id, null));
            }
            SalesIQResource.Data data = (SalesIQResource.Data) salesIQResource;
            // Remembered before the article opens; ViewModelStateCollector reads wasCategoryView
            // and skips its loading and refresh step while it is true.
            this.fragment.wasCategoryView = this.fragment.isCategoryView;
            SalesIQActivity hostActivity = this.fragment.getHostActivity();
            // Without a host activity this reset is skipped, but the article is still opened.
            if (hostActivity != null) {
                hostActivity.j0 = null;
                hostActivity.k0 = false;
            }
            this.fragment.openArticle(data.getId());
        }
        return Unit.INSTANCE;
    }
}
