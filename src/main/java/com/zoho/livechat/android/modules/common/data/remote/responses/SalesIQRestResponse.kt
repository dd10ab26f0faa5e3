package com.zoho.livechat.android.modules.common.data.remote.responses

import com.google.gson.annotations.SerializedName

/**
 * The chat server's success envelope: the payload under "data", and for paged lists whether more
 * is on the server and the server time the page was read at (the next sync starts there).
 */
data class SalesIQRestResponse<T>(
    @SerializedName("data") val data: T? = null,
    @SerializedName("more_data_available") val moreDataAvailable: Boolean? = null,
    @SerializedName("sync_time") val syncTime: Long? = null
)
