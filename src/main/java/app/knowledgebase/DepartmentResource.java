/*
 * Immutable resource entry recording a resource kind, the list type it belongs to and whether it
 * is pinned.
 */
package app.knowledgebase;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

public final class DepartmentResource extends SalesIQResource {

    public final boolean pinned;

    public final ResourceKind resource;

    public final ResourceListType type;

    public DepartmentResource(ResourceKind resource, ResourceListType type, boolean pinned) {
        super();
        // The two enum arguments go to the helper call, while pinned is stored as a plain flag.
        xo.a_2.p(resource, "resource");
        xo.a_2.p(type, "type");
        this.resource = resource;
        this.type = type;
        this.pinned = pinned;
    }
}
