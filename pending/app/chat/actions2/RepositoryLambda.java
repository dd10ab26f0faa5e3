/*
 * Creates one message, conversation or brand use case for a ChatViewModel, chosen by the index
 * given at construction; each invoke builds a new object around the repository the view model
 * returns at that moment.
 */
package app.chat.actions2;

import app.brand.BrandSync;
import app.brand.FormFetcher;
import conversationusecases.StartNewConversation;
import app.conversations.ConversationsSender;
import obrevel.MessageEditor;
import obrevel.MessageFactory;
import obrevel.MessageRatingStore;
import obrevel.MessageRecorder;
import obrevel.MessageRetryer;
import obrevel.MessageSaver;
import obrevel.MessageSearchIndexer;
import obrevel.MessageSubscriber;
import com.zoho.livechat.android.modules.messages.ui.viewmodels.ChatViewModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RepositoryLambda extends Lambda implements Function0 {
   /**
    * 0 to 10 map to specific use cases; any other value, negatives included, gives a
    * MessageSubscriber.
    */
   public final int index;
   public final ChatViewModel viewModel;

   public RepositoryLambda(ChatViewModel viewModel, int index) {
      super(0);
      this.index = index;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch (this.index) {
      case 0:
         return new MessageRatingStore(this.viewModel.getMessagesRepository());
      case 1:
         return new MessageRecorder(this.viewModel.getMessagesRepository());
      case 2:
         return new MessageFactory(this.viewModel.getMessagesRepository());
      case 3:
         // Indexes 3 and 8 are the only ones on the conversations repository.
         return new ConversationsClearer(this.viewModel.getConversationsRepository());
      case 4:
         // Indexes 4 and 5 are the only ones on the brand repository; every other branch uses the
         // messages repository.
         return new BrandSync(this.viewModel.getBrandRepository());
      case 5:
         return new FormFetcher(this.viewModel.getBrandRepository());
      case 6:
         return new MessageSaver(this.viewModel.getMessagesRepository());
      case 7:
         return new MessageSearchIndexer(this.viewModel.getMessagesRepository());
      case 8:
         return new ConversationsSender(this.viewModel.getConversationsRepository());
      case 9:
         return new MessageEditor(this.viewModel.getMessagesRepository());
      case 10:
         return new MessageRetryer(this.viewModel.getMessagesRepository());
      // Unmatched indexes fall here and get a MessageSubscriber over the messages repository.
      default:
         return new MessageSubscriber(this.viewModel.getMessagesRepository());
      }
   }
}
