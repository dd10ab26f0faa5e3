package preferencesdomain;

/** The kind of object app.settings.PreferenceStore is: the repository of the SDK's common preferences. */
public interface CommonPreferences {
}
