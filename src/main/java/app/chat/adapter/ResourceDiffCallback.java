/*
 * DiffUtil callback that compares an old and a new list of SalesIQResource items, element by
 * element at the positions DiffUtil asks for. It handles four concrete kinds:
 * SalesIQResource.Data, ArticleResource, CategoryResource and DepartmentResource. A pair of
 * different kinds never matches. areItemsTheSame pairs items by a key that depends on the kind,
 * and areContentsTheSame compares the fields each kind shows. For a Data pair whose title is
 * unchanged but whose view count differs, getChangePayload returns a ViewsCount payload so the row
 * can be updated in part. The callback reads the two lists given to the constructor on every call,
 * so they must stay unchanged while a diff runs.
 */
package app.chat.adapter;

import app.knowledgebase.ArticleResource;
import app.knowledgebase.CategoryResource;
import app.knowledgebase.DepartmentResource;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import utils.StringUtils;

public final class ResourceDiffCallback extends DiffUtil.Callback {
    public final List oldItems;
    public final List newItems;

    public ResourceDiffCallback(List oldData, List newData) {
        Intrinsics.checkNotNullParameter(oldData, "oldData");
        Intrinsics.checkNotNullParameter(newData, "newData");
        this.oldItems = oldData;
        this.newItems = newData;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        SalesIQResource salesIQResource = (SalesIQResource) this.oldItems.get(oldPosition);
        SalesIQResource salesIQResource2 = (SalesIQResource) this.newItems.get(newPosition);
        if ((salesIQResource instanceof SalesIQResource.Data) && (salesIQResource2 instanceof SalesIQResource.Data)) {
            SalesIQResource.Data data = (SalesIQResource.Data) salesIQResource;
            String title = data.getTitle();
            SalesIQResource.Data data2 = (SalesIQResource.Data) salesIQResource2;
            if (Intrinsics.areEqual(title, data2.getTitle())) {
                SalesIQResource.Data.Stats stats = data.getStats();
                int oldViews = StringUtils.orZero(stats != null ? Integer.valueOf(stats.getViewed()) : null);
                SalesIQResource.Data.Stats stats2 = data2.getStats();
                if (oldViews == StringUtils.orZero(stats2 != null ? Integer.valueOf(stats2.getViewed()) : null)) {
                    return true;
                }
            }
        } else {
            if ((salesIQResource instanceof ArticleResource) && (salesIQResource2 instanceof ArticleResource)) {
                ArticleResource articleResource = (ArticleResource) salesIQResource;
                String str = articleResource.title;
                ArticleResource articleResource2 = (ArticleResource) salesIQResource2;
                // Articles must agree on title, rank and total, so a change in rank alone redraws
                // the row.
                return Intrinsics.areEqual(str, articleResource2.title) && articleResource.rank == articleResource2.rank && articleResource.total == articleResource2.total;
            }
            if ((salesIQResource instanceof CategoryResource) && (salesIQResource2 instanceof CategoryResource)) {
                // Only the category name is compared, so other category fields changing do not
                // count as a content change.
                return Intrinsics.areEqual(((CategoryResource) salesIQResource).categoryName, ((CategoryResource) salesIQResource2).categoryName);
            }
            // Departments are compared only by type, so two departments of the same type always
            // have equal contents.
            if ((salesIQResource instanceof DepartmentResource) && (salesIQResource2 instanceof DepartmentResource) && ((DepartmentResource) salesIQResource).type == ((DepartmentResource) salesIQResource2).type) {
                return true;
            }
        }
        // Reached for mixed kinds and for Data pairs whose title or view count differs.
        return false;
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        SalesIQResource salesIQResource = (SalesIQResource) this.oldItems.get(oldPosition);
        SalesIQResource salesIQResource2 = (SalesIQResource) this.newItems.get(newPosition);
        if ((salesIQResource instanceof SalesIQResource.Data) && (salesIQResource2 instanceof SalesIQResource.Data)) {
            // Data items are paired by getId, so a renamed item keeps its row and only its
            // contents change.
            return Intrinsics.areEqual(((SalesIQResource.Data) salesIQResource).getId(), ((SalesIQResource.Data) salesIQResource2).getId());
        }
        if ((salesIQResource instanceof ArticleResource) && (salesIQResource2 instanceof ArticleResource)) {
            return Intrinsics.areEqual(((ArticleResource) salesIQResource).id, ((ArticleResource) salesIQResource2).id);
        }
        if ((salesIQResource instanceof CategoryResource) && (salesIQResource2 instanceof CategoryResource)) {
            return Intrinsics.areEqual(((CategoryResource) salesIQResource).categoryId, ((CategoryResource) salesIQResource2).categoryId);
        }
        if ((salesIQResource instanceof DepartmentResource) && (salesIQResource2 instanceof DepartmentResource)) {
            // The type serves as the department's key, so two departments of the same type count
            // as the same item.
            return ((DepartmentResource) salesIQResource).type == ((DepartmentResource) salesIQResource2).type;
        }
        // Items of different kinds are never the same item, so DiffUtil treats them as a removal
        // and an insertion.
        return false;
    }

    // Only a changed view count of an otherwise matching resource yields a partial-update payload
    @Override
    public final Object getChangePayload(int oldPosition, int newPosition) {
        SalesIQResource salesIQResource = (SalesIQResource) this.oldItems.get(oldPosition);
        SalesIQResource salesIQResource2 = (SalesIQResource) this.newItems.get(newPosition);
        // A null result means no payload, so the adapter gets a full rebind; this is the case for
        // every non-Data pair and for a changed title.
        List list = null;
        if ((salesIQResource instanceof SalesIQResource.Data) && (salesIQResource2 instanceof SalesIQResource.Data)) {
            SalesIQResource.Data data = (SalesIQResource.Data) salesIQResource;
            String title = data.getTitle();
            SalesIQResource.Data data2 = (SalesIQResource.Data) salesIQResource2;
            if (Intrinsics.areEqual(title, data2.getTitle())) {
                SalesIQResource.Data.Stats stats = data.getStats();
                int oldViews = StringUtils.orZero(stats != null ? Integer.valueOf(stats.getViewed()) : null);
                SalesIQResource.Data.Stats stats2 = data2.getStats();
                if (oldViews != StringUtils.orZero(stats2 != null ? Integer.valueOf(stats2.getViewed()) : null)) {
                    // Wraps the single ViewsCount marker, which the adapter can check to redraw
                    // only the view count.
                    list = com.bumptech.glide.d_2.n0(DiffPayloadType.ViewsCount);
                }
            }
        }
        return list;
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
