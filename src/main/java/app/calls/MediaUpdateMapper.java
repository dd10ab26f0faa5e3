/*
 * Three JsonObject transforms, selected by $id, edit an object in place and return that same
 * object. When an "operation" member exists, ids 0 and 1 set "status" to the result of d_2.i on
 * it, and id 2 sets "status" to "miss". An object without "operation" comes back unchanged.
 */
package app.calls;

import checks.Checks;
import com.bumptech.glide.d_2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MediaUpdateMapper extends Lambda implements Function1 {
    public static final MediaUpdateMapper STATUS_MAPPER = new MediaUpdateMapper(0);
    public static final MediaUpdateMapper OFFLINE_MAPPER = new MediaUpdateMapper(1);
    public static final MediaUpdateMapper MISS_MAPPER = new MediaUpdateMapper(2);
    public final int $id;

    public MediaUpdateMapper(int i) {
        super(1);
        this.$id = i;
    }

    public final JsonObject invoke(JsonObject jsonObject) {
        switch (this.$id) {
            case 0:
                Checks.checkNotNullParameter(jsonObject, "$this$updateMediaToConversation");
                JsonElement jsonElement = jsonObject.get("operation");
                if (jsonElement != null) {
                    // Gson's addProperty overwrites any existing "status" member, so its old value
                    // is lost.
                    jsonObject.addProperty("status", d_2.i(jsonElement));
                }
                return jsonObject;
            case 1:
                Checks.checkNotNullParameter(jsonObject, "$this$updateMediaToConversation");
                JsonElement jsonElement2 = jsonObject.get("operation");
                if (jsonElement2 != null) {
                    jsonObject.addProperty("status", d_2.i(jsonElement2));
                }
                return jsonObject;
            default:
                Checks.checkNotNullParameter(jsonObject, "$this$updateMediaToConversation");
                JsonElement jsonElement3 = jsonObject.get("operation");
                if (jsonElement3 != null) {
                    // The result of d_2.i is not used here; only the presence of "operation"
                    // decides whether "status" becomes "miss".
                    d_2.i(jsonElement3);
                    jsonObject.addProperty("status", "miss");
                }
                return jsonObject;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                return invoke((JsonObject) obj);
            case 1:
                return invoke((JsonObject) obj);
            default:
                return invoke((JsonObject) obj);
        }
    }
}
