package com.zoho.livechat.android.models;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The attributes an app sets on a conversation (its title, extra info, Base64 display picture and
 * secret fields), stored in the conversation's extras. The fields keep the short names the code reads.
 */
public final class g_2 {
    /** Extra information shown under the title. */
    @SerializedName("additional_info")
    public String a;
    /** The conversation's title (name). */
    @SerializedName("name")
    public String b;
    /** The display picture, Base64 encoded. */
    @SerializedName("display_picture")
    public String c;
    /** Secret fields, sent to the server but not stored. */
    @SerializedName("custom_secret_fields")
    public Map d;

    public g_2() {
    }

    public g_2(String name, String additionalInfo, String encodedDisplayPicture, Map customSecretFields) {
        this.b = name;
        this.a = additionalInfo;
        this.c = encodedDisplayPicture;
        this.d = customSecretFields;
    }
}
