package xo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zoho.livechat.android.models.b_2;
import java.util.ArrayList;
import org.junit.Test;

/** The phone card's country list that an emptied search restores: every code, sorted by name. */
public class DefaultCountriesTest {
    @Test
    public void everyCodeSortedByName() {
        a_2.countries = null;
        ArrayList<b_2> items = a_2.getDefaultItems();
        assertEquals(a_2.countries.size(), items.size());
        assertEquals("Afghanistan", items.get(0).X);
        assertEquals("+93", items.get(0).W);
        for (int i = 1; i < items.size(); i++) {
            assertTrue(items.get(i - 1).compareTo(items.get(i)) <= 0);
        }
        boolean india = false, canada = false, unitedStates = false;
        for (b_2 item : items) {
            india |= item.W.equals("+91") && item.X.equals("India");
            // Countries that share a code are each listed.
            canada |= item.W.equals("+1") && item.X.equals("Canada");
            unitedStates |= item.W.equals("+1") && item.X.equals("United States");
        }
        assertTrue(india && canada && unitedStates);
    }
}
