// Stand-in for library code R8 merged into the plugin dispatcher: Crashlytics' fetched settings.
package crashsettings;

public class SettingsData {
}
