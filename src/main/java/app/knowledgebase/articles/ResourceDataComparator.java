/*
 * Compares two resource data items and returns a Boolean. It returns false when either item is
 * null, or when the enabled flags or contents differ. Otherwise it is true only when both the
 * liked and disliked counts agree. A missing stats object reads as a null count on that side.
 */
package app.knowledgebase.articles;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class ResourceDataComparator extends Lambda implements Function2 {
    public static final ResourceDataComparator INSTANCE = new ResourceDataComparator(2);

    public ResourceDataComparator(int arity) {
        super(arity);
    }

    // Same when enabled flag, content and like/dislike counts all match
    @Override
    public final Object invoke(Object o, Object o1) {
        SalesIQResource.Data data = (SalesIQResource.Data) o;
        SalesIQResource.Data otherData = (SalesIQResource.Data) o1;
        SalesIQResource.Data.Stats ownDislikeStats;
        SalesIQResource.Data.Stats otherDislikeStats;
        SalesIQResource.Data.Stats otherLikeStats;
        boolean equal = true;
        // Two null items also give false, so a null never matches anything, itself included.
        // Content is compared with null-safe equals.
        if (otherData == null || data == null || data.getEnabled() != otherData.getEnabled() || !Intrinsics.areEqual(data.getContent(), otherData.getContent())) {
            return false;
        }
        SalesIQResource.Data.Stats ownLikeStats = data.getStats();
        // Missing stats become a null count; for example, stats with 0 likes against no stats
        // gives 0 against null, so the result is false.
        Integer ownLiked = (ownLikeStats == null) ? (Integer) null : Integer.valueOf(ownLikeStats.getLiked());
        otherLikeStats = otherData.getStats();
        if (!Intrinsics.areEqual(ownLiked, otherLikeStats == null ? (Integer) null : Integer.valueOf(otherLikeStats.getLiked())) || !Intrinsics.areEqual((Object) ((ownDislikeStats = data.getStats()) == null ? null : Integer.valueOf(ownDislikeStats.getDisliked())), (otherDislikeStats = otherData.getStats()) == null ? null : Integer.valueOf(otherDislikeStats.getDisliked()))) {
            equal = false;
        }
        // Only reached after enabled and content match, so equal reflects the like and dislike
        // counts alone.
        return Boolean.valueOf(equal);
    }
}
