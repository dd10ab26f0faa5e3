/*
 * Shows the list of chat conversations, with an empty state and a connection banner, and keeps
 * that list current while the fragment is on screen. onCreateView gets the ConversationsViewModel
 * shared through the activity and launches a latest-messages load on the IO dispatcher.
 * onViewCreated then loads the list synchronously into the adapter, observes the view model's
 * LiveData, and opens a chat passed in the arguments. onResume and onPause register and unregister
 * a local broadcast receiver and cancel every timer in pendingRequests. refreshConversations
 * relaunches a load with the current searchQuery and runs from onPause, onRefresh and each
 * countdown tick.
 */
package app.article2;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat2.ConversationsLoader;
import app.chatapi.LiveChatApiThread;
import app.chat2.LatestMessagesLoader;
import app.chat2.RetryContinuation;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.models.SalesIQChat;
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity;
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel;
import com.zoho.livechat.android.ui.activities.ChatActivity;
import com.zoho.livechat.android.utils.LiveChatUtil;

import app.chat.ChatSdkSupplier;
import app.chat.adapter.SalesIqListAdapter;
import app.receiver2.MultiReceiver;
import app.tasks.TaskRunnable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import chat.feedback.SecondsCountdownTimer;
import connection.ConnectionState;
import connection.ConnectionStatus;
import kotlinx.coroutines.Dispatchers;
import config.DeviceConfig;
import kotlinx.coroutines.Job;
import listeners.ChatActionListener2;
import prefs.ChatPreferences;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class ConversationFragment extends BaseFragment implements ChatActionListener2 {
    public static final int DEFAULT_STATE = 0;
    /**
     * Null until onViewCreated creates it, which is why onPause checks it before refreshing and
     * why updateViewState and refreshQueuePositions must run after that point.
     */
    public SalesIqListAdapter adapter;

    public ConversationsViewModel viewModel;
    public LinearLayout conversationLayout;
    /**
     * Values must be SecondsCountdownTimer, since onResume and onPause cast each value to that
     * type, cancel it and then clear the map.
     */
    public final HashMap pendingRequests = new HashMap<>();
    public RecyclerView recyclerView;
    public ImageView emptyStateIcon;
    public ScrollView emptyStateView;
    public TextView emptyStateText;
    public TextView noInternetText;
    public LinearLayout noInternetLayout;
    /**
     * Empty means no filter. It is copied into the view model's f before every load, and
     * updateViewState uses it to choose between the search empty state and the general one.
     */
    public String searchQuery = "";
    public final MultiReceiver chatReceiver = new MultiReceiver(11, this);
    public boolean searchOpened = false;

    @Override
    public final void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The receiver is registered here and removed in onPause, so it gets "receivelivechat"
            // broadcasts only between resume and pause.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).registerReceiver(this.chatReceiver, new IntentFilter("receivelivechat"));
        }

        // Timers left from before the pause are cancelled and the map is emptied, so the resumed
        // fragment starts with no pending timers.
        for (SecondsCountdownTimer timer : (Collection<SecondsCountdownTimer>) this.pendingRequests.values()) {
            timer.cancel();
        }
        this.pendingRequests.clear();

        final ChatSdkSupplier supplier = new ChatSdkSupplier(1, this);
        // The supplier's work goes to the LiveChatUtil executor instead of running inline in
        // onResume.
        LiveChatUtil.submitTaskToExecutorServiceSafely(new TaskRunnable(this, supplier, 16));
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (getActivity() != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.chatReceiver);
        }

        for (SecondsCountdownTimer timer : (Collection<SecondsCountdownTimer>) this.pendingRequests.values()) {
            timer.cancel();
        }
        this.pendingRequests.clear();

        // A pause that comes before onViewCreated has no adapter, so it skips the refresh.
        if (this.adapter != null) {
            this.refreshConversations();
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.siq_fragment_conversation, parent, false);
        // In right-to-left layouts the whole view is mirrored by a 180-degree turn about the Y
        // axis; otherwise the rotation is reset to 0.
        if (DeviceConfig.isRtl())
            view.setRotationY(180);
        else
            view.setRotationY(0);
        // The provider is scoped to the activity, so the view model outlives this fragment's view
        // and is the same instance for anything else that asks that activity for it.
        this.viewModel = (ConversationsViewModel) new ViewModelProvider((ViewModelStoreOwner) requireActivity()).get(ConversationsViewModel.class);
        ConversationsViewModel viewModel = this.viewModel;
        String s = this.searchQuery;
        // A job left in e by an earlier onCreateView is cancelled before the new launch replaces
        // it, so recreating the view swaps the latest-messages load instead of adding a second
        // one.
        Job job = viewModel.e;
        if (job != null) {
            job.cancel(null);
        }

        viewModel.f = s;
        kotlinx.coroutines.CoroutineScope scope = com.bumptech.glide.d_2.g0(viewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        viewModel.e = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (sc, cont) -> new LatestMessagesLoader(viewModel).load(cont));
        this.recyclerView = (RecyclerView) view.findViewById(R.id.siq_conversation_view);
        this.emptyStateView = (ScrollView) view.findViewById(R.id.siq_conversation_emptystate);
        this.conversationLayout = (LinearLayout) view.findViewById(R.id.layout_conversation);
        this.emptyStateIcon = (ImageView) view.findViewById(R.id.siq_empty_state_icon);
        this.emptyStateText = (TextView) view.findViewById(R.id.siq_empty_state_text);
        this.emptyStateText.setTypeface(ChatPreferences.getFontProvider().defaultTypeface);
        this.noInternetLayout = (LinearLayout) view.findViewById(R.id.siq_noInternet_layout);
        this.noInternetText = (TextView) view.findViewById(R.id.siq_no_internet_text_view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ConversationsViewModel model = this.viewModel;
        // searchQuery is copied into f again because the loader below reads f as its filter.
        model.f = this.searchQuery;
        try {
            // runBlocking waits on the calling thread until ConversationsLoader returns, so the
            // adapter starts with the loaded list, cast to List. An interrupt during that wait is
            // rethrown as IllegalStateException.
            this.adapter = new SalesIqListAdapter((List) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (sc, cont) -> new ConversationsLoader(model, model.f).load(cont)), new ConsentDeclineCallback(this));
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        this.recyclerView.setAdapter(this.adapter);
        // updateViewState and refreshQueuePositions both read the adapter, so they can only run
        // after it is created above.
        this.updateViewState();
        this.refreshQueuePositions();
        this.recyclerView.setHasFixedSize(true);
        RecyclerView list = this.recyclerView;
        this.getActivity();
        list.setLayoutManager(new LinearLayoutManager(getActivity()));

        LiveData liveData = this.viewModel.d;
        // The observer is bound to the view's lifecycle, so observation ends when the view is
        // destroyed. With no view there is no owner, and an IllegalStateException is thrown
        // instead.
        LifecycleOwner owner = getView() == null ? null : getViewLifecycleOwner();
        if (owner == null) {
            throw new IllegalStateException("Can't access the Fragment View's LifecycleOwner for " + this + " when getView() is null i.e., before onCreateView() or after onDestroyView()");
        } else {
            liveData.observe(owner, new ConsentDeclineCallback(this));
            if (getArguments() == null) {
                return;
            }

            String chatId;
            // A chat_id argument opens ChatActivity with it as the chid extra. The key is then
            // removed, so running onViewCreated again with the same arguments does not reopen that
            // chat.
            if ((chatId = getArguments().getString("chat_id")) != null) {
                FragmentActivity activity = this.getActivity();
                Intent intent = new Intent(activity, ChatActivity.class);
                intent.putExtra("chid", chatId);
                this.startActivity(intent);
                getArguments().remove("chat_id");
            }
        }
    }

    @Override
    public final void onRefresh() {
        this.refreshConversations();
        this.refreshQueuePositions();
    }

    /**
     * Asks the server for the places of the listed conversations that wait in the queue
     * (LiveChatApiThread's queue mode stores them and reloads the list).
     */
    private void refreshQueuePositions() {
        ArrayList<String> waiting = new ArrayList<>();
        // Only chats that can show a queue and still hold a position above zero are sent. For
        // example, positions 3, 0 and 1 send the visitor ids of the first and third chats. When no
        // chat is waiting, no thread is started.
        for (Object item : this.adapter.items) {
            SalesIQChat chat = (SalesIQChat) item;
            if (chat.canShowQueue() && chat.getQueuePosition() > 0) {
                waiting.add(chat.getVisitorid());
            }
        }
        if (!waiting.isEmpty()) {
            new LiveChatApiThread(waiting).start();
        }
    }

    @Override
    public final boolean onBackPressed() {
        return false;
    }

    @Override
    public final void onSearchExpanded(MenuItem item) {
        this.searchOpened = true;
        // Only a SalesIQActivity host gets the u(8) call; any other host just sees the flag
        // change.
        if (this.getActivity() != null && this.getActivity() instanceof SalesIQActivity) {
            ((SalesIQActivity) this.getActivity()).u(8);
        }

    }

    @Override
    public final void onSearchCollapsed(MenuItem item) {
        this.searchOpened = false;
    }

    public final void updateViewState() {
        // The list is hidden first and shown again only when the adapter has items; with no items,
        // the empty-state scroll view takes the place of the conversation layout. Visibility 0 is
        // View.VISIBLE and 8 is View.GONE.
        this.recyclerView.setVisibility(8);
        if (this.adapter.getItemCount() > 0) {
            this.recyclerView.setVisibility(0);
            this.emptyStateView.setVisibility(8);
            this.conversationLayout.setVisibility(0);
        } else {
            this.emptyStateView.setVisibility(0);
            this.conversationLayout.setVisibility(8);
            // A non-empty search query picks the search empty-state text and icon, while an empty
            // query picks the general ones.
            if (!this.searchQuery.isEmpty()) {
                this.emptyStateText.setText(R.string.livechat_conversation_search_emptystate);
                this.emptyStateIcon.setImageResource(com.bumptech.glide.c_2.T0(this.getContext(), R.attr.siq_conversation_search_empty_state));
            } else {
                this.emptyStateText.setText(this.getString(R.string.livechat_conversation_emptystate));
                this.emptyStateIcon.setImageResource(com.bumptech.glide.c_2.T0(this.getContext(), R.attr.siq_conversation_empty_state));
            }
        }

        // The banner starts visible. It is hidden when update() reports CONNECTED and the internet
        // is available. With no internet it shows the waiting text, CONNECTING shows the
        // connecting text, and any other status hides it.
        this.noInternetLayout.setVisibility(0);
        if (ConnectionState.update() == ConnectionStatus.CONNECTED && ChatPreferences.isInternetAvailable()) {
            this.noInternetLayout.setVisibility(8);
        } else if (!ChatPreferences.isInternetAvailable()) {
            this.noInternetText.setText(R.string.livechat_message_waitingforconnection);
        } else if (ConnectionState.status == ConnectionStatus.CONNECTING) {
            this.noInternetText.setText(R.string.siq_message_connecting_to_server);
        } else {
            this.noInternetLayout.setVisibility(8);
        }

    }

    public final void refreshConversations() {
        ConversationsViewModel model = this.viewModel;
        model.f = this.searchQuery;
        kotlinx.coroutines.CoroutineScope scope = com.bumptech.glide.d_2.g0(model);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // The returned job is not kept, unlike the one in onCreateView, so each call launches its
        // own RetryContinuation load on the IO dispatcher.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new RetryContinuation(model, model.f, null));
    }

    @Override
    public final void onTick(int secs) {
        // Every tick reloads the list, whatever the seconds value is.
        this.refreshConversations();
    }

}
