/*
 * Stores the given preference store in a final CommonPreferences field after a non-null check; the
 * class defines nothing more.
 */
package dranetix;

import app.settings.PreferenceStore;
import preferencesdomain.CommonPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesHolder {
    public final CommonPreferences preferences;

    public PreferencesHolder(PreferenceStore commonPreferencesRepository) {
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.preferences = commonPreferencesRepository;
    }
}
