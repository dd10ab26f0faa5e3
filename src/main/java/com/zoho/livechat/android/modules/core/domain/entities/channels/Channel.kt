/*
 * Models a chat channel read from JSON by Gson, with the SerializedName alias mapping snake_case
 * keys onto properties. A Channel may hold a Widget, which holds separate text sets for offline
 * and online states.
 */
package com.zoho.livechat.android.modules.core.domain.entities.channels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops code shrinking from removing or renaming these fields, which Gson's reflection needs
 * to match the JSON keys.
 */
@Keep
data class Channel(
    @JsonKey("active") val active: Boolean?,
    @JsonKey("actual_name") val actualName: String?,
    @JsonKey("name") val name: String,
    @JsonKey("widget") val widget: Widget?
) {

    /**
     * The JSON key "default" fills the online texts.
     */
    @Keep
    data class Widget(
        @JsonKey("rotation") val rotation: String?,
        @JsonKey("theme") val theme: String?,
        @JsonKey("show_trigger_time") val showTriggerTime: Int?,
        @JsonKey("offline") val offline: OfflineContent?,
        @JsonKey("default") val default: OnlineContent?
    ) {

        // Widget texts shown while no operator is online.
        @Keep
        data class OfflineContent(
            @JsonKey("action") val action: String?,
            @JsonKey("header") val header: String?,
            @JsonKey("sub_header") val subHeader: String?
        )

        // Widget texts shown while operators are online.
        @Keep
        data class OnlineContent(
            @JsonKey("action") val action: String?,
            @JsonKey("header") val header: String?,
            @JsonKey("sub_header") val subHeader: String?
        )
    }
}
