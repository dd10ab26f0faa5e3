// Stand-in for Crashlytics' metadata file store (user id, custom keys, rollouts of a session).
package storage;

import java.util.List;
import java.util.Map;

public final class UserProfileStore {
    public void setUserId(String sessionId, String userId) {
    }

    public void setAttributes(String sessionId, Map attributes, boolean internal) {
    }

    public void setTags(String sessionId, List tags) {
    }
}
