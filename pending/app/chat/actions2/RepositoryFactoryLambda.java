/*
 * Builds use-case objects and read-only flow views for a ChatViewModel, one kind per index fixed
 * at construction. invoke switches on index, and most branches create a new use case around one of
 * the view model's repositories (messages, brand, conversations, calls, triggers or common),
 * fetched at the moment of the call. Indexes 23 to 25 go to createFlowWrapper instead, which hands
 * out one of the view model's mutable state flows as a StateFlow. Any index not listed, 29 and up
 * or negative, builds a ConversationsAction.
 */
package app.chat.actions2;

import app.brand.FormCacheRemover;
import app.brand.FormLookup;
import app.brand.MessageProvider;
import dranetix.CommonDataHolder;
import app.chat.actions2.SaveDraftMessage;
import app.conversations.ConversationsArchiver;
import app.conversations.ConversationsLoader;
import app.conversations.ConversationsNotifier;
import app.conversations.ConversationsReader;
import obrevel.ConversationMessageLoader;
import obrevel.MessageActionChecker;
import obrevel.MessageAttachmentLoader;
import obrevel.MessageCache;
import obrevel.MessageCounter;
import obrevel.MessageDeleter;
import obrevel.MessageFeedbackSender;
import obrevel.MessageFlagger;
import obrevel.MessagePageLoader;
import obrevel.MessagePinner;
import obrevel.MessageReactionStore;
import obrevel.MessageSearcher;
import obrevel.MessageSyncer;
import obrevel.MessageTranslator;
import obrevel.MessageUploader;
import app.triggers.usecases.TriggersLoader;
import app.triggers.usecases.TriggersSaver;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import usecase.CallsUseCase;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class RepositoryFactoryLambda extends Lambda implements Function0 {
   /**
    * 0 to 22 and 26 to 28 give use cases, 23 to 25 give flow views, and any other value gives a
    * ConversationsAction.
    */
   public final int index;
   /**
    * Source of every repository and flow; its getters are called on each invoke, so whatever they
    * return at that moment is what the new object wraps.
    */
   public final ChatViewModel viewModel;

   public RepositoryFactoryLambda(ChatViewModel viewModel, int index) {
      super(0);
      this.index = index;
      this.viewModel = viewModel;
   }

   /**
    * FlowKt.asStateFlow returns a read-only view that still follows every value set on the mutable
    * flow, so callers can observe it but cannot set it through this view.
    */
   public final StateFlow createFlowWrapper() {
      switch (this.index) {
      case 23: {
         MutableStateFlow stateFlow = this.viewModel.messageDataTransferProgressMutableStateFlow;
         return FlowKt.asStateFlow(stateFlow);
      }
      case 24: {
         MutableStateFlow stateFlow = this.viewModel.messagesMutableStateFlow;
         return FlowKt.asStateFlow(stateFlow);
      }
      // Reached for index 25, since invoke calls this method only for 23 to 25; the default
      // therefore means the sync-data flow.
      default: {
         MutableStateFlow stateFlow = this.viewModel.messagesSyncDataMutableStateFlow;
         return FlowKt.asStateFlow(stateFlow);
      }
      }
   }

   @Override
   public final Object invoke() {
      // Each use-case branch constructs a new object, so two calls with the same index give two
      // separate instances.
      switch (this.index) {
      case 0:
         return new ConversationMessageLoader(this.viewModel.getMessagesRepository());
      case 1:
         return new MessageDeleter(this.viewModel.getMessagesRepository());
      case 2:
         return new MessageCounter(this.viewModel.getMessagesRepository());
      case 3:
         return new FormCacheRemover(this.viewModel.getBrandRepository());
      case 4:
         return new MessageUploader(this.viewModel.getMessagesRepository());
      case 5:
         return new MessageSearcher(this.viewModel.getMessagesRepository());
      case 6:
         return new MessageProvider(this.viewModel.getBrandRepository());
      case 7:
         return new ConversationsArchiver(this.viewModel.getConversationsRepository());
      case 8:
         return new FormLookup(this.viewModel.getBrandRepository());
      case 9:
         return new MessagePinner(this.viewModel.getMessagesRepository());
      case 10:
         return new MessageSyncer(this.viewModel.getMessagesRepository());
      case 11:
         return new MessageCache(this.viewModel.getMessagesRepository());
      case 12:
         return new MessagePageLoader(this.viewModel.getMessagesRepository());
      case 13:
         return new MessageTranslator(this.viewModel.getMessagesRepository());
      case 14:
         // Index 14 is the only branch built on the calls repository.
         return new CallsUseCase(this.viewModel.getCallsRepository());
      case 15:
         // Indexes 15 and 16 are the only ones on the triggers repository.
         return new TriggersLoader(this.viewModel.getTriggersRepository());
      case 16:
         return new TriggersSaver(this.viewModel.getTriggersRepository());
      case 17:
         return new MessageReactionStore(this.viewModel.getMessagesRepository());
      case 18:
         return new ConversationsNotifier(this.viewModel.getConversationsRepository());
      case 19:
         return new ConversationsReader(this.viewModel.getConversationsRepository());
      case 20:
         return new ConversationsLoader(this.viewModel.getConversationsRepository());
      case 21:
         // Index 21 is the only branch built on the common repository.
         return new CommonDataHolder(this.viewModel.getCommonRepository());
      case 22:
         return new MessageActionChecker(this.viewModel.getMessagesRepository());
      // Indexes 23, 24 and 25 all delegate, and createFlowWrapper picks the flow from the same
      // index.
      case 23:
         return this.createFlowWrapper();
      case 24:
         return this.createFlowWrapper();
      case 25:
         return this.createFlowWrapper();
      case 26:
         return new MessageFlagger(this.viewModel.getMessagesRepository());
      case 27:
         return new MessageAttachmentLoader(this.viewModel.getMessagesRepository());
      case 28:
         return new MessageFeedbackSender(this.viewModel.getMessagesRepository());
      // Any index not matched above, negatives included, builds a ConversationsAction over the
      // conversations repository.
      default:
         return new ConversationsAction(this.viewModel.getConversationsRepository());
      }
   }
}
