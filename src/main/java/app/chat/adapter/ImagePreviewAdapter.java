/*
 * Pager adapter that shows each attachment in the attachments list as its own page, a zoomable
 * image loaded from that attachment's local file. The list starts empty and is replaced from
 * outside, and getCount follows its size. instantiateItem builds a page, starts the image load,
 * adds the page root to the container and returns that root as the page's key. isViewFromObject
 * matches views against that key by identity, and destroyItem removes the same root. The chat id
 * and the callback given to the constructor are kept in fields for other code to read.
 */
package app.chat.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.w0_2;

import kotlin.jvm.functions.Function0;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.ui.customviews.ZoomableImageView;

import fab.FabImageLoadListener;

import images.ImageLoader;

import java.io.File;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import pager.ViewPagerAdapter;

import res.ColorResolver;
import res.ThemeCache;

import androidx.viewbinding.ViewBindings;

public final class ImagePreviewAdapter extends ViewPagerAdapter {
    public final String chatId;
    /**
     * Starts as the empty list, so the pager shows no pages until a list is assigned; each element
     * is cast to a_2 and read for its file f.
     */
    public List attachments = EmptyList.INSTANCE;
    public final Function0 store;

    public ImagePreviewAdapter(String str, w0_2 callback) {
        this.chatId = str;
        this.store = callback;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object item) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(item, "item");
        // The item is the LinearLayout root returned by instantiateItem, so the cast holds for any
        // page this adapter created.
        viewGroup.removeView((LinearLayout) item);
    }

    @Override
    public final int getCount() {
        return this.attachments.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // Inflated without a parent so that the root can be added to the container explicitly once
        // its image load has been set up.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.siq_chat_image_preview, (ViewGroup) null, false);
        ZoomableImageView zoomableImageView = (ZoomableImageView) ViewBindings.findChildViewById(view, R.id.imageview_viewpager);
        // When the layout lacks the image view, the method throws a NullPointerException that
        // carries the resource name.
        if (zoomableImageView != null) {
            com.google.crypto.tink.shaded.protobuf.j_2 binding = new com.google.crypto.tink.shaded.protobuf.j_2((LinearLayout) view, zoomableImageView);
            zoomableImageView.setScaleType(ImageView.ScaleType.MATRIX);
            ZoomableImageView zoomableImageView2 = (ZoomableImageView) binding.X;
            zoomableImageView2.e0 = false;
            zoomableImageView2.c();
            zoomableImageView2.invalidate();
            // The position must be below getCount, so it indexes the current attachments list
            // directly.
            com.zoho.livechat.android.models.a_2 attachment = (com.zoho.livechat.android.models.a_2) this.attachments.get(position);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            ZoomableImageView zoomableImageView3 = (ZoomableImageView) binding.X;
            File file = attachment.f;
            // The load listener receives the binding, this adapter and the attachment, so it can
            // act on the page and its data once loading ends.
            FabImageLoadListener fabImageLoadListener = new FabImageLoadListener(binding, this, attachment, 1);
            String absolutePath = file.getAbsolutePath();
            Resources resources = viewGroup.getContext().getResources();
            Resources.Theme theme = viewGroup.getContext().getTheme();
            ThreadLocal threadLocal = ThemeCache.localValue;
            Intrinsics.checkNotNull(zoomableImageView3);
            // The image is loaded from the attachment's file and also gets its absolute path; the
            // colour siq_white is resolved against the container's theme before the call.
            ImageLoader.loadImage(zoomableImageView3, file, null, false, false, fabImageLoadListener, ColorResolver.getColor(resources, R.color.siq_white, theme), null, absolutePath, null, true, 2716);
            // The page must be attached to the container before it is returned, because the pager
            // only displays views that were added in this step.
            viewGroup.addView((LinearLayout) binding.W);
            LinearLayout rootLayout = (LinearLayout) binding.W;
            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
            return rootLayout;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.imageview_viewpager)));
    }

    @Override
    public final boolean isViewFromObject(View view, Object item) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(item, "any");
        // Pages match their keys by identity, because instantiateItem returns the very root view
        // it added.
        return view == item;
    }

    @Override
    public final void finishItemUpdate(ViewGroup viewGroup, Object item) {
        Intrinsics.checkNotNullParameter(viewGroup, "container");
        Intrinsics.checkNotNullParameter(item, "item");
    }
}
