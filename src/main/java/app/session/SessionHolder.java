package app.session;

import preferences.PreferenceHelper;

/**
 * The local side of the visitor's JWT sign-in: the SDK's preferences, where the tokens the
 * server's sign-in yields are kept.
 */
public final class SessionHolder {

    public PreferenceHelper preferences() {
        return PreferenceHelper.INSTANCE;
    }
}
