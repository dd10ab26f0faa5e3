package countries;

import java.util.ArrayList;
import java.util.Hashtable;

import com.zoho.livechat.android.models.b_2;

/**
 * The phone card's countries: the picker's list (name and dialling code) and the table of
 * dialling codes by ISO country code, which the card fills on first use.
 */
public final class CountryCodes {
    /** Dialling codes by upper-case ISO country code ("AE" -> "+971"); null until first used. */
    public static Hashtable codeMap;

    /** Every country of the picker, sorted by name. */
    public static ArrayList<b_2> getCountryList() {
        return xo.a_2.getDefaultItems();
    }
}
