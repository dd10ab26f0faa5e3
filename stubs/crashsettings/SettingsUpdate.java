// Stand-in for library code R8 merged into the plugin dispatcher: Crashlytics' settings update.
package crashsettings;

public class SettingsUpdate {
}
