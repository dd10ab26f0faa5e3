/*
 * A full-screen, searchable list of time zones. onCreateView installs the toolbar as the host
 * activity's action bar, loads the full list with c_2.a1(null), attaches a MultiTypeAdapter built
 * with this fragment and scrolls to the device's current zone. Each change to the search text
 * reloads timezones with c_2.a1 on the trimmed, lower-cased query and notifies the adapter.
 * Submitting the search does nothing, and the home button hides the keyboard before going back.
 */
package app.article2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.MenuExpandListener;
import app.chat.ChatRefreshController;
import app.chat.adapter.MultiTypeAdapter;
import prefs.ChatPreferences;
import androidx.appcompat.app.ActionBar;
import app.receiver2.HostActivity;
import app.timezone.TimeZoneSelectionCallback;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TimeZone;

public class TimeZonePickerFragment extends androidx.fragment.app.DialogFragment implements SearchView.OnQueryTextListener {
    public MultiTypeAdapter adapter;

    public TimeZoneSelectionCallback selectionCallback;

    public RecyclerView timezoneList;
    /**
     * Each element is a Map whose "id" entry is compared with the device's time zone ID.
     */
    public ArrayList timezones = new ArrayList();

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.clear();
        // Clearing first leaves only the search menu's items on the shared action bar.
        getActivity().getMenuInflater().inflate(R.menu.siq_menu_search, menu);
        MenuItem menuItemFindItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItemFindItem.getActionView();
        searchView.setOnQueryTextListener(this);
        searchView.setIconifiedByDefault(false);
        // Integer.MAX_VALUE removes the width cap, so the search field can span the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        ImageView imageView = (ImageView) searchView.findViewById(R.id.search_mag_icon);
        // Zero-size layout params hide the magnifier icon without removing it from the view tree.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTypeface(ChatPreferences.getInstance().regularTypeface);
        searchAutoComplete.setHint(R.string.abc_search_hint);
        menuItemFindItem.setOnActionExpandListener(new MenuExpandListener(2, this));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int index = 0;
        View viewInflate = layoutInflater.inflate(R.layout.siq_fragment_timezone_picker, viewGroup, false);
        Toolbar toolbar = (Toolbar) viewInflate.findViewById(R.id.siq_dialog_toolbar);
        toolbar.setTitle(getString(R.string.livechat_widgets_calendar_timezone));
        ((HostActivity) getActivity()).setSupportActionBar(toolbar);
        LiveChatUtil.applyFontForToolbarTitle(toolbar);
        ActionBar supportActionBar = ((HostActivity) getActivity()).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);
            // A null indicator makes the action bar fall back to the theme's default up icon.
            supportActionBar.setHomeAsUpIndicator(null);
        }
        // A null argument is the unfiltered load, unlike the query text passed on each search
        // change.
        this.timezones = c_2.a1(null);
        this.timezoneList = (RecyclerView) viewInflate.findViewById(R.id.siq_timezone_list);
        this.adapter = new MultiTypeAdapter(this);
        getActivity();
        this.timezoneList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.timezoneList.setAdapter(this.adapter);
        final RecyclerView recyclerView = this.timezoneList;
        final ArrayList arrayList = this.timezones;
        final String id = TimeZone.getDefault().getID();
        final int size = arrayList.size();
        // Position of the device's current time zone, or -1 when it is not listed.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (id.equals((String) ((Map) arrayList.get(index)).get("id"))) {
                break;
            }
            index++;
        }
        // The scroll happens once at creation; later filtering does not scroll back to the current
        // zone.
        recyclerView.scrollToPosition(index);
        setHasOptionsMenu(true);
        return viewInflate;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return false;
        }
        // Hiding the keyboard first keeps the search keyboard from staying open after the picker
        // closes.
        LiveChatUtil.hideKeyboard(getView());
        getActivity().onBackPressed();
        return true;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        // The query is normalised before filtering; for example, "  Asia " becomes "asia". An
        // emptied field passes "" rather than null.
        this.timezones = c_2.a1(str.trim().toLowerCase());
        ChatRefreshController refresh = this.adapter;
        if (refresh != null) {
            refresh.notifyChanged();
            // Both paths return false, leaving the SearchView's default handling of the change in
            // place.
            return false;
        }
        return false;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        // false lets the SearchView perform its default submit action; no filtering happens here.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
