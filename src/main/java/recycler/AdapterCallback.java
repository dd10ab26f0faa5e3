package recycler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.cards.CardImagesAdapter;

/**
 * Follows a card's image carousel ([kind] 2: the display card's CardImagesAdapter): when the
 * carousel settles, the card's scroll offset becomes the element shown, which its actions act on.
 */
public final class AdapterCallback extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public AdapterCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (position != RecyclerView.NO_POSITION) {
            CardImagesAdapter adapter = (CardImagesAdapter) owner;
            if (adapter.owner.scrollOffset != position) {
                adapter.owner.scrollOffset = position;
                if (adapter.owner.actionsAdapter != null) {
                    adapter.owner.actionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
