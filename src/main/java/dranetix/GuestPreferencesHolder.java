/*
 * Keeps the preference store, typed as CommonPreferences, after checking that the constructor
 * argument is not null; no other behaviour is declared.
 */
package dranetix;

import app.settings.PreferenceStore;
import preferencesdomain.CommonPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class GuestPreferencesHolder {
    public final CommonPreferences preferences;

    public GuestPreferencesHolder(PreferenceStore commonPreferencesRepository) {
        Intrinsics.checkNotNullParameter(commonPreferencesRepository, "commonPreferencesRepository");
        this.preferences = commonPreferencesRepository;
    }
}
