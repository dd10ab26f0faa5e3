/*
 * Each function forwards directly to a SalesIQChat property, with nothing cached or converted, so
 * every read reflects the chat's current state.
 */
package messagesdata

import com.zoho.livechat.android.models.SalesIQChat

// SalesIQChat's fields under the accessor names the messages repository uses.
internal fun SalesIQChat.getConvID() = convID
internal fun SalesIQChat.getVisitorid() = visitorid
internal fun SalesIQChat.getChid() = chid
internal fun SalesIQChat.getRchatid() = rchatid
internal fun SalesIQChat.getDeptid() = deptid
/**
 * Writes into the chat object itself, so a later getDeptid on the same instance returns this id;
 * null passes through unchanged.
 */
internal fun SalesIQChat.setDeptid(id: String?) { deptid = id }
internal fun SalesIQChat.getDepartmentName() = departmentName
/**
 * Like setDeptid, this changes the shared chat object in place.
 */
internal fun SalesIQChat.setDepartmentName(name: String?) { departmentName = name }
internal fun SalesIQChat.getAttenderName() = attenderName
internal fun SalesIQChat.getAttenderid() = attenderid
internal fun SalesIQChat.isTriggeredChat() = isTriggeredChat
internal fun SalesIQChat.isBotAttender() = isBotAttender
