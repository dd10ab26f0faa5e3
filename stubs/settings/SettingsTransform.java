// Stand-in for the crash reporter's settings JSON transform.
package settings;

import org.json.JSONException;
import org.json.JSONObject;

import subtle.ChatSessionHolder;

public interface SettingsTransform {
    AppSettings parse(ChatSessionHolder clock, JSONObject json) throws JSONException;
}
