/*
 * Reads one preference: it turns the key into its string form with StringUtils.keyOf and passes
 * that, with true, to the static PreferenceHelper.read.
 */
package dranetix;

import keys.PreferenceKey;

import app.settings.PreferenceStore;
import preferencesdomain.CommonPreferences;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import kotlin.jvm.internal.Intrinsics;

import preferences.PreferenceHelper;

import utils.StringUtils;

public final class PreferenceReader {
    public final CommonPreferences preferences;

    public PreferenceReader(PreferenceStore commonPreferencesRepository) {
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.preferences = commonPreferencesRepository;
    }

    public final SalesIQResult getPreference(PreferenceKey preferenceKey) {
        Intrinsics.checkNotNullParameter(preferenceKey, "preferenceKey");
        PreferenceStore store = (PreferenceStore) this.preferences;
        // getClass() here and on the helper only throws NullPointerException on null; read is
        // static, so the helper instance is used for nothing beyond that check.
        store.getClass();
        PreferenceHelper helper = store.getStore();
        String key = StringUtils.keyOf(preferenceKey);
        helper.getClass();
        return PreferenceHelper.read(key, true);
    }
}
