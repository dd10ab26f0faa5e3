package livechat.startup

import prefs.ChatPreferences

/**
 * Records the app's own id for the visitor ("cvuid", sent at device registration); an empty id
 * leaves the visitor anonymous.
 */
internal class VisitorSetupLambda(
    private val visitorId: String,
) {
    operator fun invoke() {
        val editor = ChatPreferences.getPreferences().edit()
        if (visitorId.isEmpty()) editor.remove("cvuid") else editor.putString("cvuid", visitorId)
        editor.commit()
    }
}
