package com.zoho.livechat.android.modules.messages.ui.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.w0_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.adapter.ImagePreviewAdapter;
import app.imageviewer.ImagePageChangeListener;
import app.imageviewer.ImageViewerMenuListener;
import app.imageviewer.GlideImageRequestListener;
import app.imageviewer.ImageViewerLoadContinuation;
import app.receiver2.MultiReceiver;

import com.appsbunches.alreefstore.R;
import com.bumptech.glide.c_2;
import com.zoho.livechat.android.models.a_2;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ImageViewerViewModel;

import databinding.ImageViewerBinding;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import images.ImageLoader;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The full-screen viewer of a chat's images, opened on the tapped image message (extras chat_id,
 * message_id, file_path, time, display_name, file_name): swiping pages through the chat's images,
 * the toolbar names the sender and time of the one shown, its menu shares or downloads it; a tap on
 * an image shows or hides the toolbar and footer with the system bars.
 */
public class MobilistenImageViewerActivity extends AppCompatActivity {
    /** The broadcast of a tap on an image, which the viewer's receiver (MultiReceiver 9) hears. */
    public static final String TOGGLE_ACTION = "imageviewertoggle";

    /** Left over from the code's companion; read by the storage permission's result. */
    public static int i0;

    /** The screen's views, under both names the code reads them by. */
    public ImageViewerBinding W;
    public ImageViewerBinding binding;
    public ImageViewerViewModel viewModel;
    public ImagePreviewAdapter adapter;
    /** The shown image's file name, id, time and file. */
    public String b0 = "";
    public String c0;
    public long d0;
    public File e0;
    /** Whether the opening image has been shown (the entering transition started). */
    public boolean g0_3;
    /** Asks for the storage permission before a download below Android 10. */
    public ActivityResultLauncher h0;
    /** Hears the pager settle on a page. */
    private ImagePageChangeListener pageChangeListener;
    /** Whether the pager has been put on the tapped image. */
    private boolean opened;
    /** Shows or hides the toolbar and footer with the system bars on each tap. */
    private final MultiReceiver toggleReceiver = new MultiReceiver(9, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        W = binding = ImageViewerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        Bundle args = getIntent().getExtras();
        if (args != null) {
            c0 = args.getString("message_id");
            b0 = args.getString("file_name", "");
            d0 = args.getLong("time");
            String path = args.getString("file_path");
            e0 = path != null ? new File(path) : null;
            binding.toolbar.setTitle(args.getString("display_name"));
            c_2.A1(binding.toolbar, l(d0) + ", " + c_2.q0(d0));
        }
        if (e0 != null) {
            ImageLoader.load(binding.imageView, e0, null, false, false, new GlideImageRequestListener(0, this), null, null, e0.getAbsolutePath(), null, false, 0);
        }
        ImageViewerMenuListener menuListener = new ImageViewerMenuListener(this);
        h0 = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (ActivityResultCallback) menuListener);
        binding.toolbar.inflateMenu(R.menu.siq_menu_image_viewer);
        binding.toolbar.setOnMenuItemClickListener(menuListener);
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        viewModel = new ViewModelProvider(this).get(ImageViewerViewModel.class);
        adapter = new ImagePreviewAdapter(c0, new w0_2(9, this));
        binding.imagePager.setAdapter(adapter);
        // A tap on the opening image or on a page's image is broadcast to the toggle.
        LocalBroadcastManager.getInstance(this).registerReceiver(toggleReceiver, new IntentFilter(TOGGLE_ACTION));
        View.OnClickListener tap = view -> LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(TOGGLE_ACTION));
        binding.imageView.setOnClickListener(tap);
        binding.imagePager.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View page) {
                page.findViewById(R.id.imageview_viewpager).setOnClickListener(tap);
            }

            @Override
            public void onChildViewRemoved(View parent, View page) {
            }
        });
        pageChangeListener = new ImagePageChangeListener(this, args);
        binding.imagePager.addOnPageChangeListener(pageChangeListener);
        // The viewer follows its view model's events (ImageViewerLoadContinuation) while it lives.
        BuildersKt.launch(c_2.K0(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ImageViewerLoadContinuation(this).invoke(Unit.INSTANCE, (Continuation) continuation));
        if (args != null && args.getString("chat_id") != null) {
            viewModel.load(args.getString("chat_id"));
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(toggleReceiver);
        super.onDestroy();
    }

    /** The date of a time, in the locale's medium form. */
    public final String l(long time) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(time));
    }

    /** Takes the chat's images in: the pager opens on the tapped one the first time it is among them. */
    public static void k(MobilistenImageViewerActivity activity, List messages) {
        if (activity.opened || messages.isEmpty()) {
            return;
        }
        activity.opened = true;
        int position = 0;
        for (int index = 0; index < messages.size(); index++) {
            if (((a_2) messages.get(index)).a.equals(activity.c0)) {
                position = index;
            }
        }
        if (position == activity.binding.imagePager.getCurrentItem()) {
            activity.pageChangeListener.onPageSelected(position);
        } else {
            activity.binding.imagePager.setCurrentItem(position, false);
        }
    }
}
