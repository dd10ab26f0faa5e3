/*
 * Bundles many one-argument callbacks into one Function1, with the behaviour chosen by the kind
 * fixed at construction. invoke casts its argument to the type that kind expects. It then either
 * ignores the value and returns Unit, tests or converts it, or runs a side effect such as clearing
 * stored chat settings or refreshing conversations. The argument must match the kind, because a
 * non-null value of another type throws ClassCastException at the cast.
 */
package app.chatapi;

import android.content.SharedPreferences;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.chat4.ChatFragment;
import app.launcher.LauncherManager;
import app.result.CodedResult;
import audio.playback.ConversationManager;
import com.zoho.livechat.android.utils.LiveChatUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import lifecycle.ApplicationManager;
import prefs.ChatPreferences;

import java.util.Hashtable;

public final class DispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke. Values 0 to 28 have their own cases, and any other value takes
     * the default, which expects a kotlin.Result.
     */
    public final int kind;

    public DispatchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            // Kinds 0 to 4 only cast the Boolean and return Unit, so the value itself has no
            // effect.
            case 0: {
                Boolean flag = (Boolean) value;
                return unit;
            }
            case 1: {
                Boolean flag = (Boolean) value;
                return unit;
            }
            case 2: {
                Boolean flag = (Boolean) value;
                return unit;
            }
            case 3: {
                Boolean flag = (Boolean) value;
                return unit;
            }
            case 4: {
                Boolean flag = (Boolean) value;
                return unit;
            }
            case 5: {
                // Returns true only when the fragment is a ChatFragment. A null argument gives
                // false, since instanceof is false for null.
                Fragment fragment = (Fragment) value;
                return Boolean.valueOf(fragment instanceof ChatFragment);
            }
            case 6: {
                CodedResult codedResult = (CodedResult) value;
                Handler handler = ApplicationManager.handler;
                // Any code other than 6301 clears the stored screen name, app id and channel,
                // marks embedding as not allowed, resets the initialised flag and updates the
                // launcher with false. Code 6301 leaves all of this untouched and still returns
                // Unit.
                if (codedResult.getCode() != 6301) {
                    SharedPreferences.Editor editor = ChatPreferences.getPreferences().edit();
                    editor.remove("screenname");
                    editor.remove("app_id");
                    editor.remove("android_channel");
                    editor.putBoolean("embednotallowed", true);
                    // apply updates the preferences in memory at once and writes them to disk in
                    // the background, so the steps below do not wait for the disk.
                    editor.apply();
                    ApplicationManager.isInitialised = false;
                    LauncherManager.updateLauncher(false);
                }
                return unit;
            }
            case 7: {
                Float number = (Float) value;
                // intValue truncates toward zero, so 3.9f gives 3 and -3.9f gives -3. NaN gives 0.
                return Integer.valueOf(number.intValue());
            }
            case 8: {
                Float number = (Float) value;
                // Same truncation as kind 7, but returned as text: 12.7f becomes "12".
                return String.valueOf(number.intValue());
            }
            case 9: {
                Float number = (Float) value;
                return Integer.valueOf(number.intValue());
            }
            case 10:
                // Returns the value stored under "id", or null when the table has no such key.
                return ((Hashtable) value).get("id");
            case 11: {
                Boolean flag = (Boolean) value;
                // The Boolean is ignored: completion is logged and conversations are refreshed
                // whatever its value.
                LiveChatUtil.log("Conversations call completed");
                ConversationManager.refreshConversations();
                return unit;
            }
            case 12: {
                Boolean flag = (Boolean) value;
                return unit;
            }
            case 13: {
                // Kinds 13 to 28 and the default accept a kotlin.Result, discard it and return
                // Unit.
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 14: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 15: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 16: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 17: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 18: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 19: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 20: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 21: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 22: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 23: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 24: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 25: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 26: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 27: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            case 28: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
            default: {
                kotlin.Result result = (kotlin.Result) value;
                return unit;
            }
        }
    }
}
