package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.ui.ImagePager;

/**
 * The image viewer's views: the toolbar and footer over the pager of the chat's images, and the
 * image the screen opens on (the shared element of the opening transition).
 */
public final class ImageViewerBinding {
    public final View root;
    public final Toolbar toolbar;
    public final View footer;
    public final AppCompatImageView imageView;
    public final ImagePager imagePager;

    private ImageViewerBinding(View root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.siq_chatimagesview_toolbar);
        this.footer = root.findViewById(R.id.siq_chatimagesview_footer);
        this.imageView = root.findViewById(R.id.siq_chatimagesview_image);
        this.imagePager = root.findViewById(R.id.siq_chatimagesview_pager);
    }

    public static ImageViewerBinding inflate(LayoutInflater inflater) {
        return new ImageViewerBinding(inflater.inflate(R.layout.siq_activity_image_viewer, null, false));
    }
}
