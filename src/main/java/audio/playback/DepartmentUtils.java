package audio.playback;

import app.chat.model.ConversationAttributes;
import com.zoho.livechat.android.modules.core.domain.entities.Channel;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import app.chat2.ChatConfig;
import app.di.ServiceLocator;
import kotlin.collections.CollectionsKt;
import json.GsonProvider;
import prefs.ChatPreferences;

/**
 * Helper class to retrieve
 * <ul>
 * <li>
 * Department IDs tied to names
 * {@link #getDepartmentIdByName(String)}
 * </li>
 * <li>
 * Department names tied to respective IDs
 * {@link #getDepartmentNameById(String)}
 * </li>
 * <li>
 * The departments available for a chat
 * {@link #getAvailableDepartments(String, String, boolean)}
 * </li>
 * <li>
 * The {@link Channel.Department} with a given id
 * {@link #findDepartmentById(String)}
 * </li>
 * </ul>
 */
public abstract class DepartmentUtils {

    /**
     * @return {@link Channel.Department} object with matching unique {@code id}
     * <p>null</p> otherwise
     */
    public static Channel.Department findDepartmentById(String int_departmentId) {
        Channel.Department department = null;
        Channel channel = ServiceLocator.getChannel();
        if (channel != null && channel.getChatDepartments() != null) {
            // Uses the first department whose id equals the given id exactly. A null id matches
            // nothing.
            department = (Channel.Department) CollectionsKt.firstOrNull(channel.getChatDepartments(),
                    new SwitchingFunction(int_departmentId, 0));
        }
        return department;
    }

    /** {@link #findDepartmentById(String)}, under the name the messages repository calls. */
    public static Channel.Department getDepartment(String departmentId) {
        return findDepartmentById(departmentId);
    }

    /** {@link #getAvailableDepartments(String, String, boolean)}, typed, under the name the messages repository calls. */
    @SuppressWarnings("unchecked")
    public static List<Channel.Department> getDepartments(String departmentId, String chatId, boolean filterByTrigger) {
        return (List<Channel.Department>) getAvailableDepartments(departmentId, chatId, filterByTrigger);
    }

    /**
     * Match {@code departmentName} with self's equivalent department entry
     *
     * @param departmentName field queried
     *
     * @return id of the department with a matching {@code name} else {@code null}
     */
    public static String getDepartmentIdByName(String departmentName) {
        String departmentId = null;
        try {
            Hashtable<String, Object> channel = LiveChatUtil.getAndroidChannel();
            if (channel != null) {
                // Assumes the channel lists departments as a list of hashtables. A missing list
                // throws a NullPointerException, which is caught below, so the result is null.
                ArrayList<Hashtable<String, Object>> departments =
                        (ArrayList<Hashtable<String, Object>>) channel.get("departments");
                for (int i = 0; i < departments.size(); i++) {
                    Hashtable<String, Object> dept = departments.get(i);
                    // Names are compared case-insensitively and the first match wins. A null
                    // departmentName throws, is logged and gives null.
                    if (departmentName.equalsIgnoreCase(LiveChatUtil.getString(dept.get("name")))) {
                        departmentId = LiveChatUtil.getString(dept.get("id"));
                        break;
                    }
                }
            }
        }
        catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return departmentId;
    }

    /**
     * Match {@code departmentId} with self's equivalent department entry
     *
     * @param departmentId field queried
     *
     * @return name of the department with a matching {@code id} else {@code null}
     */
    public static String getDepartmentNameById(String departmentId) {
        String departmentName = null;
        try {
            Hashtable<String, Object> channel = LiveChatUtil.getAndroidChannel();
            if (channel != null) {
                try {
                    ArrayList<Hashtable<String, Object>> departments =
                            (ArrayList<Hashtable<String, Object>>) channel.get("departments");
                    for (int i = 0; i < departments.size(); i++) {
                        Hashtable<String, Object> dept = departments.get(i);
                        // Unlike findDepartmentById, this compares ids case-insensitively.
                        if (departmentId.equalsIgnoreCase(LiveChatUtil.getString(dept.get("id")))) {
                            departmentName = LiveChatUtil.getString(dept.get("name"));
                            break;
                        }
                    }
                }
                catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }
        catch (Exception e) {
            LiveChatUtil.log(e);
        }
        return departmentName;
    }

    /**
     * Departments available for a chat: the channel's departments, narrowed to the trigger
     * departments saved for {@code chatId} when {@code filterByTrigger} is set, then by the
     * conversation attributes of {@code chatId}, then by {@link ZohoSalesIQ.Chat#getDepts()},
     * and finally to the department with {@code departmentId}, if present.
     *
     * @param departmentId id of the only department to keep, if found
     * @param chatId chat whose trigger departments and attributes are used
     * @param filterByTrigger whether the saved trigger departments are applied
     */
    public static List getAvailableDepartments(String departmentId, String chatId,
                                               boolean filterByTrigger) {

        // Falls back to an empty list when there is no channel or it has no departments. Every
        // filter below then returns an empty list. The filters only reassign depts and never
        // modify the list they were given.
        List<Channel.Department> depts =
                ServiceLocator.getChannel() != null && ServiceLocator.getChannel().getChatDepartments() != null ?
                        ServiceLocator.getChannel().getChatDepartments() : new ArrayList();

        // The trigger filter runs only when it is requested and a stored map exists. With a null
        // chatId nothing matches, so depts is left unchanged.
        if (filterByTrigger && ChatPreferences.getPreferences() != null && ChatPreferences.getPreferences()
                .getString("trigger_departments", null) != null) {
            List<String> triggerDepts2 = null;
            if (ChatPreferences.getPreferences() != null && chatId != null) {
                String mappedTriggerDepts =
                        ChatPreferences.getPreferences().getString("trigger_departments", null);
                // The stored preference is a JSON object that maps chat ids to their trigger
                // departments.
                HashMap<String, String> mappedTriggerDeptList =
                        (HashMap<String, String>) xo.a_2.y(GsonProvider.gson,
                                mappedTriggerDepts, HashMap.class);
                if (mappedTriggerDeptList != null) {
                    triggerDepts2 = (List<String>) com.bumptech.glide.c_2.N0(mappedTriggerDeptList.get(chatId));
                }
            }
            List<Channel.Department> triggerBasedDepts = new ArrayList();
            for (Channel.Department department : depts) {
                if (triggerDepts2 != null && triggerDepts2.contains(department.getId())) {
                    triggerBasedDepts.add(department);
                }
            }
            // An empty match keeps the previous list instead of leaving no departments.
            if (!triggerBasedDepts.isEmpty()) {
                depts = triggerBasedDepts;
            }
        }

        ConversationAttributes conversationAttributes = ChatConfig.getConversationAttributes(chatId);

        if (conversationAttributes != null) {
            // Wrapped only to check whether any departments are set on the attributes.
            ConversationAttributes attributes =
                    new ConversationAttributes(conversationAttributes.name,
                            conversationAttributes.additionalInfo, conversationAttributes.displayPicture,
                            conversationAttributes.departments, conversationAttributes.encodedDisplayPicture,
                            conversationAttributes.customSecretFields);
            if (attributes.getDepartments() != null && !attributes.getDepartments().isEmpty()) {
                // Returns straight away, so the saved departments and departmentId do not narrow
                // this result.
                return conversationAttributes.filterDepartments(depts);
            }
        }

        List<Channel.Department> filteredByDepts = new ArrayList();
        if (ZohoSalesIQ.Chat.getDepts() != null) {
            List<String> savedDepartments = ZohoSalesIQ.Chat.getDepts();
            for (Channel.Department department : depts) {
                // Saved departments are matched by name, not id. Departments with a blank id are
                // dropped.
                if (savedDepartments.contains(department.getName())) {
                    if (department.getId() != null && !department.getId().trim().isEmpty()) {
                        filteredByDepts.add(department);
                    }
                }
            }
            // As with the trigger filter, an empty match leaves depts unchanged.
            if (!filteredByDepts.isEmpty()) {
                depts = filteredByDepts;
            }
        }

        // If no department has this id, depts is returned unchanged rather than empty.
        if (departmentId != null) {
            filteredByDepts = new ArrayList<>();
            Iterator<Channel.Department> it = depts.iterator();
            while (it.hasNext()) {
                Channel.Department dept = it.next();
                if (dept.getId() != null && dept.getId().equals(departmentId)) {
                    filteredByDepts.add(dept);
                    // The result then holds exactly one department.
                    depts = filteredByDepts;
                    break;
                }
            }
        }

        return depts;
    }
}
