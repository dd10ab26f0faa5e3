// Stand-in for one of the crash reporter's settings JSON transforms, under the name the code uses.
package subtle;

import org.json.JSONObject;

import settings.AppSettings;
import settings.SettingsTransform;

public class JobFactory implements SettingsTransform {
    public JobFactory(int kind) {
    }

    @Override
    public AppSettings parse(ChatSessionHolder clock, JSONObject json) {
        return new AppSettings();
    }
}
