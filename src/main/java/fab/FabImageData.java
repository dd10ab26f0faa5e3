/*
 * Value holder for an image to load for the FAB: the model, a cache key and a fallback drawable.
 * Equality, hashing and the text form all cover these three fields.
 */
package fab;

import android.graphics.drawable.Drawable;

import text.StringUtil;
import util.CommonUtils;

public final class FabImageData {
    public final String cacheKey;
    public final Drawable defaultImage;
    public final Object model;

    public FabImageData(String model, String cacheKey, Drawable drawable) {
        this.model = model;
        this.cacheKey = cacheKey;
        this.defaultImage = drawable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FabImageData)) {
            return false;
        }
        FabImageData fabImageData = (FabImageData) obj;
        // All three fields go through CommonUtils.areEqual, so two instances with the same model
        // and key but different Drawable objects are equal only if those drawables compare equal.
        if (!CommonUtils.areEqual(this.model, fabImageData.model) || !CommonUtils.areEqual(this.cacheKey, fabImageData.cacheKey) || !CommonUtils.areEqual(this.defaultImage, fabImageData.defaultImage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object currentModel = this.model;
        int defaultImageHash = 0;
        int modelHash;
        if (currentModel == null) {
            modelHash = 0;
        } else {
            modelHash = currentModel.hashCode();
        }
        // A null model and a null drawable each count as 0. For example, with both null the result
        // is combineHash(cacheKey, 0, 31) + 0.
        int combined = StringUtil.combineHash(this.cacheKey, modelHash * 31, 31);
        Drawable drawable = this.defaultImage;
        if (drawable != null) {
            defaultImageHash = drawable.hashCode();
        }
        return combined + defaultImageHash;
    }

    @Override
    public final String toString() {
        return "ImageData(model=" + this.model + ", cacheKey=" + this.cacheKey + ", defaultImage=" + this.defaultImage + ")";
    }
}
