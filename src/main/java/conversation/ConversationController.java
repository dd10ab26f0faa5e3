package conversation;

import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Hashtable;

import app.jobs.TaskRunnable;
import core.PropertyChangeListener;
import core.WmsListener;
import prefs.ChatPreferences;
import wmsconnector.WmsConnector;

/**
 * Hears the operators' messages on the real-time channel while the app is in the background and
 * shows each as the SDK's chat notification (TaskRunnable case 3). Every push, and every property
 * change the channel's listener is told of, goes on to the listener that was set before it.
 */
public final class ConversationController implements WmsListener, PropertyChangeListener {
    /** The controller listening on the real-time channel; null before {@link #listen()}. */
    public static volatile ConversationController instance;

    private final WmsListener next;

    private ConversationController(WmsListener next) {
        this.next = next;
    }

    /** Puts a controller in front of the real-time channel's listener, once. */
    public static synchronized ConversationController listen() {
        if (instance == null) {
            instance = new ConversationController(WmsConnector.listener);
            WmsConnector.listener = instance;
        }
        return instance;
    }

    @Override
    public void handleEvent(Hashtable data, String type) {
        if ("message".equals(type) && "operator".equals(data.get("sender")) && !ChatPreferences.isForeground) {
            SalesIQChat chat = LiveChatUtil.getChat(LiveChatUtil.getString(data.get("chat_id")));
            if (chat == null) {
                chat = LiveChatUtil.getChatFromConvID(LiveChatUtil.getString(data.get("conversation_id")));
            }
            if (chat != null) {
                LiveChatUtil.submitTaskToExecutorServiceSafely(new TaskRunnable(this, chat,
                        LiveChatUtil.getString(data.get("display_name")), LiveChatUtil.getString(data.get("message")), 3));
            }
        }
        if (next != null) {
            next.handleEvent(data, type);
        }
    }

    @Override
    public void onPropertyChanged(java.io.Serializable value, String key) {
        if (next instanceof PropertyChangeListener) {
            ((PropertyChangeListener) next).onPropertyChanged(value, key);
        }
    }
}
