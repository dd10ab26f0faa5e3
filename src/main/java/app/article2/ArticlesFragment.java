package app.article2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.message.MessageType;
import listeners.SelectionListener;

/**
 * The location card's picker, shown over the chat: the place typed in and a done button; the
 * place goes to [selectionCallback] as the card's answer and the picker closes.
 */
public class ArticlesFragment extends Fragment {
    public SelectionListener selectionCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        layout.setClickable(true);
        EditText place = new EditText(inflater.getContext());
        place.setHint(com.appsbunches.alreefstore.R.string.livechat_widgets_location_select);
        Button done = new Button(inflater.getContext());
        done.setText(android.R.string.ok);
        done.setOnClickListener(view -> {
            String text = place.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            if (selectionCallback != null) {
                selectionCallback.onSelected(text, MessageType.WidgetLocation, text);
            }
            getParentFragmentManager().popBackStack();
        });
        layout.addView(place);
        layout.addView(done);
        return layout;
    }
}
