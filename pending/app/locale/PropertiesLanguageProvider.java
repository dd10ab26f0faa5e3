/*
 * Supplies the language setting from the shared properties model and falls back to the device's
 * language when the model holds none. Writes go straight to the model, so a later read returns the
 * stored value instead of the device default.
 */
package app.locale;

import com.onesignal.user.internal.properties.PropertiesModel;
import com.onesignal.user.internal.properties.PropertiesModelStore;
import kotlin.jvm.internal.Intrinsics;
import language.LanguageContext;
import org.jetbrains.annotations.NotNull;

public final class PropertiesLanguageProvider implements LanguageContext {

    @NotNull
    private final PropertiesModelStore _propertiesModelStore;

    @NotNull
    private DeviceLanguageProvider deviceLanguageProvider;

    public PropertiesLanguageProvider(@NotNull PropertiesModelStore _propertiesModelStore) {
        Intrinsics.checkNotNullParameter(_propertiesModelStore, "_propertiesModelStore");
        this._propertiesModelStore = _propertiesModelStore;
        this.deviceLanguageProvider = new DeviceLanguageProvider();
    }

    @Override
    @NotNull
    public String getLanguage() {
        String language = ((PropertiesModel) this._propertiesModelStore.getModel()).getLanguage();
        // A null model language counts as unset, so the device provider answers. An empty string
        // is not null and is returned as it is.
        return language == null ? this.deviceLanguageProvider.getLanguage() : language;
    }

    @Override
    public void setLanguage(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        ((PropertiesModel) this._propertiesModelStore.getModel()).setLanguage(value);
    }
}
