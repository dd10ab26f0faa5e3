package callbacks;

import android.widget.Toast;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener;

import app.chat.cards.ResourceCardHolder;

/**
 * The answer to opening a shared article from its card ([kind] 18: ResourceCardHolder): the
 * article opens on success; a failure (e.g. the article is not stored) shows its message.
 */
public final class IndexedCallback implements ResourceListener {
    public final int kind;
    public final Object owner;

    public IndexedCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onSuccess(SalesIQResource resource) {
    }

    @Override
    public void onFailure(int code, String message) {
        ResourceCardHolder holder = (ResourceCardHolder) owner;
        Toast.makeText(holder.itemView.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
