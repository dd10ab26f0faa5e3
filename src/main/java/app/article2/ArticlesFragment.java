package app.article2;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.LocationSuggestionAdapter;
import app.receiver2.MultiReceiver;
import app.chatapi.LiveChatApiThread;
import app.message.MessageType;
import listeners.SelectionListener;

/**
 * The location card's picker, shown over the chat: the place typed in, the places the maps search
 * finds for it (their list filled in by MultiReceiver mode 12 on the search's "locationreceiver"
 * broadcast) and a done button; the typed or tapped place goes to [selectionCallback] as the
 * card's answer and the picker closes.
 */
public class ArticlesFragment extends Fragment {
    /** Left over from the fragment's companion; its tap-stopping listener reads it. */
    public static int instanceId;

    public SelectionListener selectionCallback;
    public LocationSuggestionAdapter suggestionAdapter;
    private MultiReceiver receiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // Taps on the picker stop at it and don't reach the chat under it.
        layout.setOnClickListener(new app.launcher.OpenChatClickListener(2));
        EditText place = new EditText(inflater.getContext());
        place.setHint(com.appsbunches.alreefstore.R.string.livechat_widgets_location_select);
        place.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                String query = text.toString().trim();
                if (!query.isEmpty()) {
                    LiveChatApiThread search = new LiveChatApiThread();
                    search.payload = query;
                    search.start();
                }
            }
        });
        Button done = new Button(inflater.getContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> onPlaceSelected(place.getText().toString().trim()));
        RecyclerView places = new RecyclerView(inflater.getContext());
        places.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        suggestionAdapter = new LocationSuggestionAdapter();
        suggestionAdapter.locationProvider = this;
        places.setAdapter(suggestionAdapter);
        receiver = new MultiReceiver(12, this);
        LocalBroadcastManager.getInstance(inflater.getContext()).registerReceiver(receiver, new IntentFilter("locationreceiver"));
        layout.addView(place);
        layout.addView(done);
        layout.addView(places);
        return layout;
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /** A place typed in or picked from the list answers the card, and the picker closes. */
    public void onPlaceSelected(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (selectionCallback != null) {
            selectionCallback.onSelected(text, MessageType.WidgetLocation, text);
        }
        getParentFragmentManager().popBackStack();
    }
}
