package com.google.crypto.tink.shaded.protobuf;

import android.view.View;

/**
 * The view binding of an image viewer page (layout siq_chat_image_preview) under the name R8 gave
 * it: W the page's root, X its zoomable image.
 */
public final class j_2 {
    public final View W;
    public final View X;

    public j_2(View root, View image) {
        this.W = root;
        this.X = image;
    }
}
