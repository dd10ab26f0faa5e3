/*
 * Supplies objects tied to the current Application through one Function0 class whose branch is
 * picked by an index fixed at construction, with eight shared instances for indexes 0 to 7. Most
 * branches read the Application from AppContextHolder, pass it to xo.a_2.m and then ask a holder
 * for the object linked to that Application: a chat session, a common session, a conversation
 * manager, a triggers manager or the ChatRepository. Index 0 returns Unit, and index 2 builds a
 * job with JobFactory without reading the Application.
 */
package app.chat.actions2;

import android.app.Application;

import app.chat.reconnect.ConversationManager;
import commonrepository.CommonRepository;
import app.conversation.ConversationRepository;
import messagesdata.ChatRepository;
import appcontext.AppContextHolder;
import app.session.ChatSessionHolder;
import app.session.JobFactory;
import app.state.AppState;
import app.triggers.TriggersManager;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {
   public static final ProviderLambda INSTANCE_0 = new ProviderLambda(0);
   public static final ProviderLambda INSTANCE_1 = new ProviderLambda(1);
   public static final ProviderLambda INSTANCE_2 = new ProviderLambda(2);
   public static final ProviderLambda INSTANCE_3 = new ProviderLambda(3);
   public static final ProviderLambda INSTANCE_4 = new ProviderLambda(4);
   public static final ProviderLambda INSTANCE_5 = new ProviderLambda(5);
   public static final ProviderLambda INSTANCE_6 = new ProviderLambda(6);
   public static final ProviderLambda INSTANCE_7 = new ProviderLambda(7);
   /**
    * Chooses the branch in invoke; 7 and any value outside 0 to 6 reach the default branch, which
    * returns the ChatRepository just as 5 does.
    */
   public final int index;

   public ProviderLambda(int index) {
      super(0);
      this.index = index;
   }

   /**
    * Both branches run the same steps, so the ChatRepository returned does not depend on index.
    */
   public final ChatRepository resolveInstance() {
      switch (this.index) {
      case 5: {
         ChatRepository instance = ChatRepository.INSTANCE;
         AppContextHolder holder = MobilistenInitProvider.Companion;
         Application application = AppContextHolder.getApplication();
         xo.a_2.m(application);
         return AppContextHolder.getChatRepository(application);
      }
      default: {
         ChatRepository instance = ChatRepository.INSTANCE;
         AppContextHolder holder = MobilistenInitProvider.Companion;
         Application application = AppContextHolder.getApplication();
         xo.a_2.m(application);
         return AppContextHolder.getChatRepository(application);
      }
      }
   }

   @Override
   public final Object invoke() {
      // Nothing is cached here; every call repeats the Application lookup. The return type depends
      // on index, so a caller has to cast to what its index produces.
      switch (this.index) {
      case 0:
         return Unit.INSTANCE;
      case 1: {
         AppState appState = AppState.INSTANCE;
         AppContextHolder holder = MobilistenInitProvider.Companion;
         Application application = AppContextHolder.getApplication();
         xo.a_2.m(application);
         // Index 1 returns the chat session for the Application.
         return ChatSessionHolder.getChatSession(application);
      }
      case 2: {
         ConversationRepository repository = ConversationRepository.INSTANCE;
         // Index 2 returns JobFactory.create() without reading the Application.
         return JobFactory.create();
      }
      case 3: {
         CommonRepository repository = CommonRepository.INSTANCE;
         AppContextHolder holder = MobilistenInitProvider.Companion;
         Application application = AppContextHolder.getApplication();
         xo.a_2.m(application);
         // Index 3 returns the common session from ChatSessionHolder.
         return ChatSessionHolder.getCommonSession(application);
      }
      case 4: {
         ConversationManager manager = ConversationManager.INSTANCE;
         AppContextHolder holder = MobilistenInitProvider.Companion;
         Application application = AppContextHolder.getApplication();
         xo.a_2.m(application);
         return AppContextHolder.getConversationManager(application);
      }
      case 5:
         return this.resolveInstance();
      case 6: {
         TriggersManager manager = TriggersManager.INSTANCE;
         AppContextHolder holder = MobilistenInitProvider.Companion;
         Application application = AppContextHolder.getApplication();
         xo.a_2.m(application);
         return AppContextHolder.getTriggersManager(application);
      }
      default:
         // Index 7 and any value not listed above end here and get the ChatRepository.
         return this.resolveInstance();
      }
   }
}
