/*
 * Orders pairs of objects for sorting, with the kind fixed at construction choosing both the rule
 * and the element type expected. Kinds 0, 4 and 5 compare views through compareViews. The other
 * kinds read a rank, order, timestamp, name, online flag, id or string content from their own
 * element type. A kind paired with the wrong element type fails with ClassCastException at the
 * casts.
 */
package e0;

import android.os.Message;
import android.view.View;

import com.google.android.gms.internal.measurement.u4_2;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment;

import java.util.Comparator;
import java.util.WeakHashMap;

import app.knowledgebase.CategoryResource;
import androidx.viewpager.widget.ViewPager;
import c5.OrderedChild;
import fq.RankedItem;
import n4.OrderedItem;
import n4.SnapEntry;
import t0.ViewBackgroundCache;
import androidx.core.view.ViewCompat;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator implements Comparator {
    /**
     * Selects the comparison rule; kinds above 15 fall to the RankedItem rule at the end of
     * compare.
     */
    public final int kind;

    public SortComparator(int i) {
        this.kind = i;
    }

    /**
     * Used by compare for kinds 0, 4 and 5, and switches on the same kind value, so kind 5 lands
     * in the default rule here.
     */
    public final int compareViews(View view, View view2) {
        int i = this.kind;
        int i2 = -1;
        switch (i) {
            case 0:
                WeakHashMap weakHashMap = ViewBackgroundCache.tagMap;
                float elevation = ViewCompat.getZ(view);
                float elevation2 = ViewCompat.getZ(view2);
                // Higher elevation sorts first.
                if (!(elevation > elevation2)) {
                    // Equal Z values give 0. Example: Z 8 against Z 2 returns -1, so the raised
                    // view leads.
                    return elevation < elevation2 ? 1 : 0;
                }
                return i2;
            case 4:
                // Both children must carry ViewPager layout params or the cast throws.
                ViewPager.LayoutParams childLayoutParams = (ViewPager.LayoutParams) view.getLayoutParams();
                ViewPager.LayoutParams childLayoutParams2 = (ViewPager.LayoutParams) view2.getLayoutParams();
                boolean z = childLayoutParams.isDecor;
                boolean z2 = childLayoutParams2.isDecor;
                // A decor child sorts after a non-decor one: if the first is decor the result is
                // 1, otherwise -1.
                if (z != z2) {
                    if (z) {
                        i2 = 1;
                    }
                    return i2;
                }
                // Children with the same decor status go by ascending position; positions 2 and 5
                // give -3.
                return childLayoutParams.position - childLayoutParams2.position;
            default:
                // Views with a smaller top, higher on screen, come first.
                return view.getTop() - view2.getTop();
        }
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int i = this.kind;
        int i2 = 0;
        Long l = null;
        switch (i) {
            case 0:
                return compareViews((View) obj, (View) obj2);
            case 1:
                OrderedItem orderedItem = (OrderedItem) obj;
                OrderedItem orderedItem2 = (OrderedItem) obj2;
                return orderedItem.rank - orderedItem2.rank;
            case 2:
                SnapEntry snapEntry = (SnapEntry) obj;
                SnapEntry snapEntry2 = (SnapEntry) obj2;
                // Entries whose recyclerView is null sort after those that have one.
                boolean z = snapEntry.recyclerView == null;
                boolean z2 = snapEntry2.recyclerView == null;
                if (z != z2) {
                    return z ? 1 : -1;
                } else if (snapEntry.visible == snapEntry2.visible) {
                    // If both match there, visible entries precede hidden ones (line below).
                    // Operands are reversed so the larger position leads: positions 3 and 7 give
                    // 4, putting the entry at 7 first.
                    int i3 = snapEntry2.position - snapEntry.position;
                    if (i3 != 0) {
                        return i3;
                    }
                    int i4 = snapEntry.index - snapEntry2.index;
                    // If the positions tie, the smaller index comes first; equal indexes make the
                    // entries equal.
                    return i4 != 0 ? i4 : i2;
                } else {
                    // Visible sorts before not visible.
                    return snapEntry.visible ? -1 : 1;
                }
            case 3:
                OrderedChild orderedChild = (OrderedChild) obj;
                OrderedChild orderedChild2 = (OrderedChild) obj2;
                return orderedChild.order - orderedChild2.order;
            case 4:
                return compareViews((View) obj, (View) obj2);
            case 5:
                return compareViews((View) obj, (View) obj2);
            case 6:
                Message message = (Message) obj;
                Message message2 = (Message) obj2;
                // Each message is reduced to its when time, first message's time passed first.
                return u4_2.f(Long.valueOf(message.getWhen()), Long.valueOf(message2.getWhen()));
            case 7:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                return comparable.compareTo(comparable2);
            case 8:
                String str = ((CategoryResource) obj).categoryName;
                String str2 = ((CategoryResource) obj2).categoryName;
                return u4_2.f(str, str2);
            case 9:
                Boolean bool = Boolean.TRUE;
                // Testing against TRUE makes a null isOnline count as offline. The second
                // department's flag is passed first, unlike kinds 12 and 13 onward ordering. Kinds
                // 10 and 11 do the same.
                return u4_2.f(Intrinsics.areEqual(((Channel.Department) obj2).isOnline(), bool), Intrinsics.areEqual(((Channel.Department) obj).isOnline(), bool));
            case 10:
                Boolean bool2 = Boolean.TRUE;
                return u4_2.f(Intrinsics.areEqual(((Channel.Department) obj2).isOnline(), bool2), Intrinsics.areEqual(((Channel.Department) obj).isOnline(), bool2));
            case 11:
                Boolean bool3 = Boolean.TRUE;
                return u4_2.f(Intrinsics.areEqual(((Channel.Department) obj2).isOnline(), bool3), Intrinsics.areEqual(((Channel.Department) obj).isOnline(), bool3));
            case 12:
                return u4_2.f(((ResourceDepartment) obj).getId(), ((ResourceDepartment) obj2).getId());
            case 13:
                com.zoho.livechat.android.modules.messages.domain.entities.Message message3 = (com.zoho.livechat.android.modules.messages.domain.entities.Message) obj2;
                // A null message yields a null time instead of throwing; the second message's time
                // is again passed first.
                Long valueOf = message3 != null ? Long.valueOf(message3.getServerTime()) : null;
                com.zoho.livechat.android.modules.messages.domain.entities.Message message4 = (com.zoho.livechat.android.modules.messages.domain.entities.Message) obj;
                if (message4 != null) {
                    l = Long.valueOf(message4.getServerTime());
                }
                return u4_2.f(valueOf, l);
            case 14:
                com.zoho.livechat.android.modules.messages.domain.entities.Message message5 = (com.zoho.livechat.android.modules.messages.domain.entities.Message) obj2;
                Long valueOf2 = message5 != null ? Long.valueOf(message5.getServerTime()) : null;
                com.zoho.livechat.android.modules.messages.domain.entities.Message message6 = (com.zoho.livechat.android.modules.messages.domain.entities.Message) obj;
                if (message6 != null) {
                    l = Long.valueOf(message6.getServerTime());
                }
                return u4_2.f(valueOf2, l);
            case 15:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                Intrinsics.checkNotNullParameter(str3, "a");
                Intrinsics.checkNotNullParameter(str4, "b");
                // Compares from the fifth character on, then by length.
                int min = Math.min(str3.length(), str4.length());
                // Strings of four characters or fewer skip the loop and compare by length alone.
                // Differences in the first four characters are ignored, so "abcdX" and "wxyzX"
                // return 0.
                for (int i8 = 4; i8 < min; i8++) {
                    char charAt = str3.charAt(i8);
                    char charAt2 = str4.charAt(i8);
                    if (charAt != charAt2) {
                        // Example: "abcdX" against "abcdA" compares 'X' with 'A' and returns 1.
                        return Intrinsics.compare(charAt, charAt2) < 0 ? -1 : 1;
                    }
                }
                int length = str3.length();
                int length2 = str4.length();
                if (length == length2) {
                    return 0;
                }
                // With a shared tail the shorter string comes first, so "abcdE" precedes "abcdEF".
                return length < length2 ? -1 : 1;
            default:
                // Any kind above 15 orders by the RankedItem rank.
                return u4_2.f(((RankedItem) obj).rank, ((RankedItem) obj2).rank);
        }
    }
}
