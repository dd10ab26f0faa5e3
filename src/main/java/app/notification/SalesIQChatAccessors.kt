package app.notification

import com.zoho.livechat.android.models.SalesIQChat

// The chat's getters as the payload builder calls them (Kotlin reads the properties by name).
internal fun SalesIQChat.getVisitid() = visitid
internal fun SalesIQChat.getDeptid() = deptid
internal fun SalesIQChat.getDepartmentName() = departmentName
internal fun SalesIQChat.getChid() = chid
internal fun SalesIQChat.getConvID() = convID
