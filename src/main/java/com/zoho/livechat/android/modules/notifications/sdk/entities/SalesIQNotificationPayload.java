/*
 * Turns a tapped notification's payload into a Parcel and back. writeToParcel writes the
 * subclass's simple name, then the strings that subclass's fields() lists, then the department
 * that department() finds. CREATOR reads the same things in the same order and picks the subclass
 * by that name. So fields(), department() and the reading branch for a kind must change together.
 */
package com.zoho.livechat.android.modules.notifications.sdk.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What an SDK push (or the SDK's own chat notification) is about, handed to the app when it is
 * tapped: a chat message, the end of a chat, a call, or a visitor-history (link/image) push. It
 * travels in the notification's intent as the "payload" extra.
 */
public abstract class SalesIQNotificationPayload implements Parcelable {

    /** A conversation's department: its id and name. */
    public static class Department {
        public final String id;
        public final String name;

        public Department(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** An operator's message in a chat. */
    public static final class Chat extends SalesIQNotificationPayload {
        public final String message;
        public final String userId;
        public final String chatId;
        public final String title;
        public final String lastMessageUid;
        public final String messageUid;
        public final String senderId;
        public final String senderName;
        public final Department department;

        public Chat(String message, String userId, String chatId, String title, String lastMessageUid,
                String messageUid, String senderId, String senderName, Department department) {
            this.message = message;
            this.userId = userId;
            this.chatId = chatId;
            this.title = title;
            this.lastMessageUid = lastMessageUid;
            this.messageUid = messageUid;
            this.senderId = senderId;
            this.senderName = senderName;
            this.department = department;
        }

        /**
         * Inside each payload class the name Department means that class's own subclass, so its
         * field and constructor take that subclass. Only the id and the name are parcelled, and
         * CREATOR rebuilds the matching subclass.
         */
        public static final class Department extends SalesIQNotificationPayload.Department {
            public Department(String id, String name) {
                super(id, name);
            }
        }

        @Override
        Object[] fields() {
            // These eight strings are read back as f[0] to f[7] in this order, so the order must
            // match the Chat constructor's.
            return new Object[]{message, userId, chatId, title, lastMessageUid, messageUid, senderId, senderName};
        }
    }

    /** The end of a chat. */
    public static final class EndChatDetails extends SalesIQNotificationPayload {
        public final String message;
        public final String userId;
        public final String chatId;
        public final String title;
        public final Department department;

        public EndChatDetails(String message, String userId, String chatId, String title, Department department) {
            this.message = message;
            this.userId = userId;
            this.chatId = chatId;
            this.title = title;
            this.department = department;
        }

        public static final class Department extends SalesIQNotificationPayload.Department {
            public Department(String id, String name) {
                super(id, name);
            }
        }

        @Override
        Object[] fields() {
            // These four strings are read back as f[0] to f[3] for the EndChatDetails constructor.
            return new Object[]{message, userId, chatId, title};
        }
    }

    /** A call from an operator: invited, missed or cancelled. */
    public static final class Call extends SalesIQNotificationPayload {
        public enum Operation {
            INCOMING, MISS, CANCEL
        }

        public final String message;
        public final String userId;
        public final String chatId;
        public final String title;
        public final Operation operation;
        public final Department department;

        public Call(String message, String userId, String chatId, String title, Operation operation,
                Department department) {
            this.message = message;
            this.userId = userId;
            this.chatId = chatId;
            this.title = title;
            this.operation = operation;
            this.department = department;
        }

        public static final class Department extends SalesIQNotificationPayload.Department {
            public Department(String id, String name) {
                super(id, name);
            }
        }

        @Override
        Object[] fields() {
            // The operation travels as its constant name and comes back through
            // Operation.valueOf(f[4]), so it must be set before parcelling. For example, MISS is
            // written as "MISS".
            return new Object[]{message, userId, chatId, title, operation.name()};
        }
    }

    /** A push from the visitor's history: a link with an optional image. */
    public static final class VisitorHistory extends SalesIQNotificationPayload {
        public final String imageUrl;
        public final String targetLink;
        public final String title;
        public final String message;

        public VisitorHistory(String imageUrl, String targetLink, String title, String message) {
            this.imageUrl = imageUrl;
            this.targetLink = targetLink;
            this.title = title;
            this.message = message;
        }

        @Override
        Object[] fields() {
            // These four strings are read back in this order by CREATOR's default branch.
            return new Object[]{imageUrl, targetLink, title, message};
        }
    }

    /** The string fields in constructor order (the department apart), as they are parcelled. */
    abstract Object[] fields();

    /**
     * The department sits on three subclasses under different fields, so the writer finds it here.
     * It is null for VisitorHistory and for any payload built without one, and then only a 0 flag
     * is written.
     */
    Department department() {
        if (this instanceof Chat) {
            return ((Chat) this).department;
        } else if (this instanceof EndChatDetails) {
            return ((EndChatDetails) this).department;
        } else if (this instanceof Call) {
            return ((Call) this).department;
        }
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The simple class name, such as "Call", is the tag CREATOR switches on. Renaming a
        // subclass changes both what is written and which branch reads it.
        dest.writeString(getClass().getSimpleName());
        Object[] fields = fields();
        // The count goes first so that the reader knows how many strings to read before it reaches
        // the department flag.
        dest.writeInt(fields.length);
        for (Object field : fields) {
            dest.writeString((String) field);
        }
        Department department = department();
        // A Call with a department and operation MISS writes "Call", 5, five strings ending in
        // "MISS", then 1, the id and the name. Without a department it writes 0 and nothing after
        // it.
        dest.writeInt(department != null ? 1 : 0);
        if (department != null) {
            dest.writeString(department.id);
            dest.writeString(department.name);
        }
    }

    public static final Creator<SalesIQNotificationPayload> CREATOR = new Creator<SalesIQNotificationPayload>() {
        @Override
        public SalesIQNotificationPayload createFromParcel(Parcel source) {
            String kind = source.readString();
            // The array takes the written count, so the reader stays aligned with the department
            // flag that follows the strings.
            String[] f = new String[source.readInt()];
            for (int i = 0; i < f.length; i++) {
                f[i] = source.readString();
            }
            boolean hasDepartment = source.readInt() == 1;
            // The id and name are read only when the flag was 1, matching the writer's order.
            String departmentId = hasDepartment ? source.readString() : null;
            String departmentName = hasDepartment ? source.readString() : null;
            // Each branch passes the strings by position, in the same order its class's fields()
            // listed them.
            switch (kind) {
                case "Chat":
                    return new Chat(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7],
                            hasDepartment ? new Chat.Department(departmentId, departmentName) : null);
                case "EndChatDetails":
                    return new EndChatDetails(f[0], f[1], f[2], f[3],
                            hasDepartment ? new EndChatDetails.Department(departmentId, departmentName) : null);
                case "Call":
                    return new Call(f[0], f[1], f[2], f[3], Call.Operation.valueOf(f[4]),
                            hasDepartment ? new Call.Department(departmentId, departmentName) : null);
                // Any tag other than the three names above is read as a VisitorHistory from its
                // first four strings.
                default:
                    return new VisitorHistory(f[0], f[1], f[2], f[3]);
            }
        }

        @Override
        public SalesIQNotificationPayload[] newArray(int size) {
            return new SalesIQNotificationPayload[size];
        }
    };
}
