package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import app.article2.TimeZonePickerFragment;
import app.article2.TimeZoneViewHolder;
import app.chat.adapter.LocationSuggestionAdapter;
import app.chat.adapter.MultiTypeAdapter;
import app.chat4.ChatFragment;
import com.zoho.livechat.android.models.c_2;

/**
 * Taps on picker rows: [kind] 6 is a row of the time-zone picker (the zone goes to the picker's
 * callback and the picker closes); 4 a row of the chat's attachment menu (its position goes to the
 * chat screen); 5 a place the location picker's search found (its label answers the card).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    public final int kind;

    public IndexedClickListener(Object owner, Object payload, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 4) {
            ((ChatFragment) ((MultiTypeAdapter) owner).host).onAttachmentOptionSelected(((RecyclerView.ViewHolder) payload).getAdapterPosition());
            return;
        }
        if (kind == 5) {
            ((LocationSuggestionAdapter) owner).locationProvider.onPlaceSelected(((c_2) payload).h);
            return;
        }
        if (kind != 6) {
            return;
        }
        TimeZonePickerFragment picker = (TimeZonePickerFragment) ((TimeZoneViewHolder) owner).adapter.host;
        if (picker.selectionCallback != null) {
            picker.selectionCallback.onTimeZoneSelected((Map) payload);
        }
        picker.dismissAllowingStateLoss();
    }
}
