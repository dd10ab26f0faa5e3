package app.brand.entities

import com.google.gson.annotations.SerializedName

/** A brand (an app of the portal) whose operators' availability the SDK follows. */
data class Brand(
    @SerializedName("id") val id: String,
    @SerializedName("online") val isOnline: Boolean? = null,
)
