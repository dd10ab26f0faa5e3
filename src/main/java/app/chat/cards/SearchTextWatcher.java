package app.chat.cards;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.chat.adapter.SalesIqListAdapter;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.b_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Set;

/**
 * One watcher shared by two search fields, chosen by mode. Mode 0 expects owner to be a
 * ChatCardViewHolder and target the "no match" TextView. Any other mode expects target to be a
 * SalesIqListAdapter and ignores owner.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final Object owner;
    public final Object target;

    public SearchTextWatcher(Object owner, Object target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Only onTextChanged does work. These two callbacks exist because TextWatcher requires them.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
        Object obj = this.target;
        switch (i4) {
            case 0:
                // Trimming makes whitespace-only input count as empty, which restores the full
                // option list.
                int length = charSequence.toString().trim().length();
                Object obj2 = this.owner;
                if (length > 0) {
                    ChatCardViewHolder chatCardViewHolder = (ChatCardViewHolder) obj2;
                    // The no-match label becomes VISIBLE (0) only when filtering returns no
                    // options, and GONE (8) otherwise.
                    if (ChatCardViewHolder.filterOptions(charSequence, chatCardViewHolder.inputOptions).size() == 0) {
                        ((TextView) obj).setVisibility(0);
                    } else {
                        ((TextView) obj).setVisibility(8);
                    }
                    DropdownPopup dropdownPopup3 = chatCardViewHolder.dropdownPopup;
                    dropdownPopup3.entries = ChatCardViewHolder.filterOptions(charSequence, chatCardViewHolder.inputOptions);
                    dropdownPopup3.refresh();
                    return;
                }
                // With an empty query the popup shows every input option again. The no-match label
                // is hidden.
                ((TextView) obj).setVisibility(8);
                ChatCardViewHolder chatCardViewHolder2 = (ChatCardViewHolder) obj2;
                DropdownPopup dropdownPopup4 = chatCardViewHolder2.dropdownPopup;
                dropdownPopup4.entries = chatCardViewHolder2.inputOptions;
                dropdownPopup4.refresh();
                return;
            default:
                if (charSequence.toString().trim().length() > 0) {
                    SalesIqListAdapter salesIqListAdapter = (SalesIqListAdapter) obj;
                    // Despite its name, this value is only trimmed. Each comparison lowercases it
                    // at the point of use.
                    String lowerCase = charSequence.toString().trim();
                    ArrayList arrayList = new ArrayList<>();
                    // Dialling codes keyed by country name, parsed once on first use
                    if (xo.a_2.countries == null) {
                        // Some values hold several codes in one string, such as "+1-787, 1-939",
                        // and countries that share a code each keep it, so "+1" yields Canada and
                        // United States.
                        xo.a_2.countries = (Hashtable) c_2.N0(xo.a_2.COUNTRIES_JSON);
                    }
                    // A match is a case-insensitive substring of the country name or a substring
                    // of the code. For example, "ind" matches India and Indonesia, and "+44"
                    // matches "+44", "+44-1481", "+44-1534" and "+44-1624".
                    for (String str : (Set<String>) xo.a_2.countries.keySet()) {
                        String string = LiveChatUtil.getString(xo.a_2.countries.get(str));
                        if (str.toLowerCase().contains(lowerCase.toLowerCase()) || string.contains(lowerCase.toLowerCase())) {
                            arrayList.add(new b_2(string, str));
                        }
                    }
                    // Hashtable iteration order is unspecified, so sorting gives the results a
                    // repeatable display order.
                    Collections.sort(arrayList);
                    // A fresh list replaces the adapter's items on every keystroke, so earlier
                    // results are never mutated.
                    salesIqListAdapter.items = arrayList;
                    salesIqListAdapter.refresh();
                    return;
                }
                // An empty query restores the default list instead of showing every country.
                SalesIqListAdapter adapter = (SalesIqListAdapter) obj;
                adapter.items = xo.a_2.getDefaultItems();
                adapter.refresh();
                return;
        }
    }
}
