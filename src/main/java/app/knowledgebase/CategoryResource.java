/*
 * Immutable resource entry holding a category id and a category name. Both are stored as given,
 * with no helper call.
 */
package app.knowledgebase;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

public final class CategoryResource extends SalesIQResource {

    public final String categoryId;

    public final String categoryName;

    public CategoryResource(String categoryId, String categoryName) {
        super();
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
