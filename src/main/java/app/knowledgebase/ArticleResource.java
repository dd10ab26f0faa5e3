/*
 * Immutable resource entry for an article that holds its id, two int positions and a title.
 */
package app.knowledgebase;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

public final class ArticleResource extends SalesIQResource {

    public final String id;
    public final int rank;
    public final int total;

    public final String title;

    public ArticleResource(String id, int rank, int total, String title) {
        super();
        xo.a_2.p(id, "id");
        this.id = id;
        this.rank = rank;
        this.total = total;
        // Only id goes to the helper call before storing; title is stored exactly as given.
        this.title = title;
    }
}
