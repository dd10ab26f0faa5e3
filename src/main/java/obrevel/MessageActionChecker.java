/*
 * Decides whether a message action is allowed for the current visitor and returns the answer as a
 * Boolean result. Read defers to a helper and Reply to a system property. Edit and Delete read a
 * nested message_actions config when nothing is cached, then store the answer on the chat session
 * singleton, so later calls in that session skip the config. The repository's settings are reached
 * only to null-check them.
 */
package obrevel;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import state.LiveChatState;

import app.message.MessageAction;

import messagesdata.ChatRepository;

import messagesdomain.MessageCleaner;

import com.zoho.livechat.android.modules.common.result.SalesIQResult;

import kotlin.jvm.internal.Intrinsics;

import session.ChatSessionHolder;

import preferences.PreferenceHelper;

import utils.StringUtils;

public final class MessageActionChecker {
    public final MessageCleaner messages;

    public MessageActionChecker(ChatRepository messagesRepository) {
        Intrinsics.checkNotNullParameter(messagesRepository, "messagesRepository");
        this.messages = messagesRepository;
    }

    public final SalesIQResult isActionEnabled(MessageAction messageAction) {
        Intrinsics.checkNotNullParameter(messageAction, "messageAction");
        ChatRepository chatRepository = (ChatRepository) this.messages;
        chatRepository.getClass();
        // Starts true, so an action matched by no case falls through the default and comes back
        // allowed.
        boolean isReadAllowed = true;
        switch (messageAction) {
            case Read: {
                // Read defers wholly to the static PreferenceHelper.isReadAllowed; the settings
                // call only null-checks.
                chatRepository.getSettings().getClass();
                isReadAllowed = PreferenceHelper.isReadAllowed();
                break;
            }
            case Edit: {
                chatRepository.getSettings().getClass();
                LiveChatState state = LiveChatState.instance;
                // The permission is cached on the session after the first lookup
                Boolean editEnabled = ChatSessionHolder.getInstance().editEnabled;
                // Any cached value, true or false, skips the config, so a denial sticks as long as
                // the session keeps the field.
                if (editEnabled != null) {
                    isReadAllowed = editEnabled;
                    break;
                }
                // Each level of message_actions.enabled is null-checked, so a missing config, key
                // or object leaves the Boolean null instead of throwing.
                JsonObject config = PreferenceHelper.getConfig();
                JsonElement actionsElement = config == null ? null : config.get("message_actions");
                JsonObject actions = actionsElement == null ? null : com.bumptech.glide.d_2.h(actionsElement);
                JsonElement enabledElement = actions == null ? null : actions.get("enabled");
                Boolean actionsEnabled = enabledElement == null ? null : com.bumptech.glide.d_2.e(enabledElement);
                // The result stays true only when isTrue accepts both message_actions.enabled and
                // message_actions.visitor.edit; with enabled accepted but edit rejected, false is
                // returned and cached.
                if (StringUtils.isTrue(actionsEnabled)) {
                    JsonObject visitorConfig = PreferenceHelper.getConfig();
                    JsonElement visitorActionsElement = visitorConfig == null ? null : visitorConfig.get("message_actions");
                    JsonObject visitorActions = visitorActionsElement == null ? null : com.bumptech.glide.d_2.h(visitorActionsElement);
                    JsonElement visitorElement = visitorActions == null ? null : visitorActions.get("visitor");
                    JsonObject visitor = visitorElement == null ? null : com.bumptech.glide.d_2.h(visitorElement);
                    JsonElement editElement = visitor == null ? null : visitor.get("edit");
                    Boolean editAllowed = editElement == null ? null : com.bumptech.glide.d_2.e(editElement);
                    if (!StringUtils.isTrue(editAllowed)) {
                        isReadAllowed = false;
                    }
                } else {
                    isReadAllowed = false;
                }
                // Writes the outcome back so the next Edit check returns it directly.
                ChatSessionHolder.getInstance().editEnabled = Boolean.valueOf(isReadAllowed);
                break;
            }
            case Reply:
                // Compares the system property, which defaults to "true", for exact equality;
                // "TRUE" or any other value gives false.
                isReadAllowed = Intrinsics.areEqual(System.getProperty("is_mobilisten_reply_enabled", "true"), "true");
                break;
            case Delete: {
                chatRepository.getSettings().getClass();
                LiveChatState state = LiveChatState.instance;
                // Delete mirrors Edit with its own deleteEnabled cache and the visitor.delete key;
                // the two caches never affect each other.
                Boolean deleteEnabled = ChatSessionHolder.getInstance().deleteEnabled;
                if (deleteEnabled != null) {
                    isReadAllowed = deleteEnabled;
                    break;
                }
                JsonObject config = PreferenceHelper.getConfig();
                JsonElement actionsElement = config == null ? null : config.get("message_actions");
                JsonObject actions = actionsElement == null ? null : com.bumptech.glide.d_2.h(actionsElement);
                JsonElement enabledElement = actions == null ? null : actions.get("enabled");
                Boolean actionsEnabled = enabledElement == null ? null : com.bumptech.glide.d_2.e(enabledElement);
                if (StringUtils.isTrue(actionsEnabled)) {
                    JsonObject visitorConfig = PreferenceHelper.getConfig();
                    JsonElement visitorActionsElement = visitorConfig == null ? null : visitorConfig.get("message_actions");
                    JsonObject visitorActions = visitorActionsElement == null ? null : com.bumptech.glide.d_2.h(visitorActionsElement);
                    JsonElement visitorElement = visitorActions == null ? null : visitorActions.get("visitor");
                    JsonObject visitor = visitorElement == null ? null : com.bumptech.glide.d_2.h(visitorElement);
                    JsonElement deleteElement = visitor == null ? null : visitor.get("delete");
                    Boolean deleteAllowed = deleteElement == null ? null : com.bumptech.glide.d_2.e(deleteElement);
                    if (!StringUtils.isTrue(deleteAllowed)) {
                        isReadAllowed = false;
                    }
                } else {
                    isReadAllowed = false;
                }
                ChatSessionHolder.getInstance().deleteEnabled = Boolean.valueOf(isReadAllowed);
                break;
            }
            default:
                break;
        }
        // Every path wraps the single Boolean in a new result, so this method reports no failure
        // case.
        return new SalesIQResult(Boolean.valueOf(isReadAllowed));
    }
}
