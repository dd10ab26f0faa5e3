/*
 * Holds the attributes of a conversation in final fields: name, extra info, a display picture in
 * raw and encoded form, a department list and a map of custom secret fields. The two constructors
 * take the same six values in different argument orders, and the first simply delegates to the
 * second. equals, hashCode and toString cover all six fields. filterDepartments matches the held
 * departments against a list from the server by id.
 */
package app.chat.model;

import com.zoho.livechat.android.modules.core.domain.entities.Channel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import xo.a_2;

public final class ConversationAttributes {
    public final String name;

    public final String additionalInfo;

    /**
     * Typed as Object, so any picture representation can be stored. equals and hashCode rely on
     * its own equals and hashCode.
     */
    public final Object displayPicture;

    public final List<Channel.Department> departments;

    public final String encodedDisplayPicture;

    /**
     * A raw Map. It is printed in full by toString and takes part in equals and hashCode.
     */
    public final Map customSecretFields;

    /** The same attributes in the order ChatAvatarLoader gives them (the encoded picture before the departments). */
    public ConversationAttributes(String name, String additionalInfo, Object displayPicture, String encodedDisplayPicture, List<Channel.Department> departments, Map customSecretFields) {
        this(name, additionalInfo, displayPicture, departments, encodedDisplayPicture, customSecretFields);
    }

    /**
     * The list and map are stored as passed, with no copy, so later changes the caller makes to
     * them show through this object and alter its hashCode.
     */
    public ConversationAttributes(String name, String additionalInfo, Object displayPicture, List<Channel.Department> departments, String encodedDisplayPicture, Map customSecretFields) {
        this.name = name;
        this.additionalInfo = additionalInfo;
        this.displayPicture = displayPicture;
        this.departments = departments;
        this.encodedDisplayPicture = encodedDisplayPicture;
        this.customSecretFields = customSecretFields;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversationAttributes)) {
            return false;
        }
        ConversationAttributes conversationAttributes = (ConversationAttributes) obj;
        // Compares the six fields pairwise with a_2.g in declaration order, and stops at the first
        // pair that fails.
        return a_2.g(this.name, conversationAttributes.name) && a_2.g(this.additionalInfo, conversationAttributes.additionalInfo) && a_2.g(this.displayPicture, conversationAttributes.displayPicture) && a_2.g(this.departments, conversationAttributes.departments) && a_2.g(this.encodedDisplayPicture, conversationAttributes.encodedDisplayPicture) && a_2.g(this.customSecretFields, conversationAttributes.customSecretFields);
    }

    public final String getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final Map getCustomSecretFields() {
        return this.customSecretFields;
    }

    public final List<Channel.Department> getDepartments() {
        return this.departments;
    }

    public final Object getDisplayPicture() {
        return this.displayPicture;
    }

    public final String getEncodedDisplayPicture() {
        return this.encodedDisplayPicture;
    }

    // Maps each configured department to the server department with the same id, skipping unknown ids.
    public final ArrayList<Channel.Department> filterDepartments(List<Channel.Department> serverDepartments) {
        Object candidate;
        a_2.p(serverDepartments, "serverDepartments");
        Iterable iterable = this.departments;
        // A null department list gives null rather than an empty list. An empty list gives an
        // empty ArrayList.
        if (iterable == null) {
            return null;
        }
        Iterator it = iterable.iterator();
        ArrayList<Channel.Department> arrayList = new ArrayList<>();
        while (it.hasNext()) {
            Object current = it.next();
            Iterator serverIterator = serverDepartments.iterator();
            // This is a linear scan of the server list for each configured department. The first
            // server entry whose id matches wins, and candidate is null when none matches.
            while (true) {
                if (!serverIterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = serverIterator.next();
                if (a_2.g(((Channel.Department) candidate).getId(), ((Channel.Department) current).getId())) {
                    break;
                }
            }
            // The order follows the configured list and duplicates are kept. With configured ids
            // [3, 7, 3, 9] and server ids [7, 3], the result is the server entries for 3, 7 and 3;
            // id 9 is dropped.
            Channel.Department department = (Channel.Department) candidate;
            if (department != null) {
                arrayList.add(department);
            }
        }
        return arrayList;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public final int hashCode() {
        String str = this.name;
        // Each field adds its hashCode, or 0 when null, and the running sum is multiplied by 31
        // before the next field. With only name "a" (hash 97) set: 97·31 = 3007, then 93217,
        // 2889727, 89581537, and 2777027647. That last value overflows int and wraps to
        // -1517939649, the final result.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.additionalInfo;
        int iHashCode2 = (iHashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        Object obj = this.displayPicture;
        int iHashCode3 = (iHashCode2 + (obj == null ? 0 : obj.hashCode())) * 31;
        List<Channel.Department> list = this.departments;
        int iHashCode4 = (iHashCode3 + (list == null ? 0 : list.hashCode())) * 31;
        String str3 = this.encodedDisplayPicture;
        int iHashCode5 = (iHashCode4 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Map map = this.customSecretFields;
        return iHashCode5 + (map != null ? map.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The printed label is SalesIQConversationAttributes, not the class name. The secret-field
        // map is printed in full.
        return "SalesIQConversationAttributes(name=" + this.name + ", additionalInfo=" + this.additionalInfo + ", displayPicture=" + this.displayPicture + ", departments=" + this.departments + ", encodedDisplayPicture=" + this.encodedDisplayPicture + ", customSecretFields=" + this.customSecretFields + ')';
    }
}
