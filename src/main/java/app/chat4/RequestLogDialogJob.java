/*
 * Coroutine block that builds and shows a request-log dialog listing the given items. A
 * MaterialAlertDialogBuilder supplies two buttons that share one listener. A DialogButtonStyler is
 * filled with the context, dialog, items, container and list, and serves both as the dialog's show
 * listener and as the source for the TextAdapter. The list view is attached before show() and the
 * window is resized after it. The block touches views directly, so it has to run on the main
 * thread.
 */
package app.chat4;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;
import audio.playback.EmulatedTypefaceSpan;
import chat.feedback.DialogButtonStyler;
import chat.feedback.TextAdapter;
import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import prefs.ChatPreferences;
import dialogs.AlertDialogs;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class RequestLogDialogJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ArrayList logItems;
    public final ChatFragment viewModel;

    public RequestLogDialogJob(ChatFragment chatFragment, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = chatFragment;
        this.logItems = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestLogDialogJob(this.viewModel, this.logItems, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        RequestLogDialogJob job = (RequestLogDialogJob) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.onesignal.notifications.internal.registration.impl.b_2 requestLogButtonListener;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.c_2.G1(obj);
        Context context = this.viewModel.getActivity();
        // One listener instance serves both buttons; the dialog passes it the index of the pressed
        // button.
        requestLogButtonListener = new com.onesignal.notifications.internal.registration.impl.b_2(this.viewModel, this.logItems, 4);
        MaterialAlertDialogBuilder dialogBuilder = AlertDialogs.getDialogBuilder(context);
        AppContextHolder appContextHolder = MobilistenInitProvider.W;
        // Button labels are read through the application context, while the title is read from the
        // activity.
        dialogBuilder.setPositiveButton(AppContextHolder.getAppContext().getString(R.string.livechat_requestlog_positive_button), requestLogButtonListener);
        dialogBuilder.setNegativeButton(AppContextHolder.getAppContext().getString(R.string.livechat_requestlog_negative_button), requestLogButtonListener);
        final AlertDialog dialog = dialogBuilder.create();
        DialogButtonStyler buttonStyler = new DialogButtonStyler();
        buttonStyler.items = new ArrayList<>();
        buttonStyler.context = context;
        buttonStyler.dialog = dialog;
        Window window = dialog.getWindow();
        // The rounded background is skipped when the dialog has no window.
        if (window != null) {
            window.setBackgroundDrawable(com.bumptech.glide.c_2.F0(context, R.drawable.siq_mobilisten_alert_dialog_background_with_rounded_corners));
        }
        dialog.setOnShowListener(buttonStyler);
        ArrayList arrayList = this.logItems;
        // Replaces the empty list assigned above with the log items the adapter will show.
        buttonStyler.items = arrayList;
        Typeface typeface = ChatPreferences.getInstance().typeface;
        EmulatedTypefaceSpan span = new EmulatedTypefaceSpan(typeface);
        String string = context.getString(R.string.livechat_requestlog_title);
        SpannableString spannableString = new SpannableString(string);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the span built from ChatPreferences' typeface
        // covers every character of the title.
        spannableString.setSpan(span, 0, spannableString.length(), 33);
        dialog.setTitle(spannableString);
        buttonStyler.container = new RelativeLayout(context);
        buttonStyler.list = new RecyclerView(context, null);
        // A fixed size tells RecyclerView that item changes do not alter the list's own size, so
        // it can skip a relayout on updates.
        buttonStyler.list.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        buttonStyler.list.setLayoutManager(layoutManager);
        TextAdapter adapter = new TextAdapter(buttonStyler);
        buttonStyler.list.setAdapter(adapter);
        buttonStyler.container.addView(buttonStyler.list);
        // -1 is MATCH_PARENT on both axes, so the list fills the RelativeLayout, which is itself
        // set to fill below.
        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(-1, -1);
        buttonStyler.list.setLayoutParams(listParams);
        // Padding values go through ChatPreferences.dp: 24 left, 16 top, 24 right and 24 bottom.
        buttonStyler.list.setPadding(ChatPreferences.dp(24.0F), ChatPreferences.dp(16.0F), ChatPreferences.dp(24.0F), ChatPreferences.dp(24.0F));
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -1);
        buttonStyler.container.setLayoutParams(containerParams);
        // Sets the dialog's custom view directly on its controller
        // Assigned before show(), since the dialog builds its content when it is first shown.
        dialog.setView(buttonStyler.container);
        dialog.show();
        // Width is getScreenWidth() less dp(60), and height is getScreenHeight() divided by 1.5
        // and truncated. With a width of 1080 and dp(60) of 180 the result is 900; a height of
        // 2400 gives 1600.
        int screenWidth = ChatPreferences.getScreenWidth() - ChatPreferences.dp(60.0F);
        int screenHeight = (int) (((double) ChatPreferences.getScreenHeight()) / 1.5d);
        Window dialogWindow = dialog.getWindow();
        // Set after show(), so the size applies to the window as it is displayed.
        dialogWindow.setLayout(screenWidth, screenHeight);
        return Unit.INSTANCE;
    }
}
