/*
 * Immutable Gson value (JSON names text and has_reactions) pairing text with a reaction flag;
 * equals, hashCode and toString all use both fields.
 */
package app.message;

import com.google.gson.annotations.SerializedName;

public final class DisplayName {
    @SerializedName("has_reactions")
    private final boolean hasReactions;
    @SerializedName("text")
    private final String text;

    public DisplayName(String text, boolean hasReactions) {
        this.text = text;
        this.hasReactions = hasReactions;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DisplayName)) {
            return false;
        }
        DisplayName displayName = (DisplayName) obj;
        return xo.a_2.g(this.text, displayName.text) && this.hasReactions == displayName.hasReactions;
    }

    public final boolean getHasReactions() {
        return this.hasReactions;
    }

    public final String getText() {
        return this.text;
    }

    public int hashCode() {
        String text = this.text;
        // Null text hashes as 0; e.g. null text with reactions gives 0*31+1 = 1, without reactions
        // 0.
        return ((text == null ? 0 : text.hashCode()) * 31) + (this.hasReactions ? 1 : 0);
    }

    public String toString() {
        return "DisplayName(text=" + this.text + ", hasReactions=" + this.hasReactions + ")";
    }

    /**
     * Keeps the given instance's hasReactions and swaps only text; the argument must be non-null
     * because its field is read.
     */
    public static DisplayName withText(DisplayName displayName, String text) {
        return new DisplayName(text, displayName.hasReactions);
    }
}
