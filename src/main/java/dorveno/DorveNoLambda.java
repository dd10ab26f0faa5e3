/*
 * Zero-argument provider whose index picks which dependency to build for a DorveNoFormViewModel.
 * Some branches build from DorveNoFormViewModel.b(viewModel), while others wrap the value read
 * from the view model's a, b or c. As a result, one provider's branch can require another value to
 * exist first. Branches that use new return a fresh object on every call, so any caching is left
 * to whoever holds this provider.
 */
package dorveno;

import com.zoho.livechat.android.modules.conversations.ui.viewmodels.DorveNoFormViewModel;

import app.brand.BrandSync;
import app.brand.FormCacheRemover;
import app.brand.FormFetcher;

import app.conversations.ConversationsReader;
import conversations.ConversationsWriter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import messagesdata.ChatRepository;

import obrevel.MessagePageLoader;
import obrevel.MessageSaver;
import obrevel.MessageSearcher;

import app.chat.reconnect.ConversationManager;

import repository.BrandRepository;

import appcontext.AppContextHolder;

import session.ChatSessionHolder;

/**
 * Inline dependency providers for DorveNoFormViewModel.
 */
public final class DorveNoLambda extends Lambda<Object> implements Function0<Object> {
    /**
     * Fixed at construction. Values 0 to 9 pick a named case, and any other value yields a
     * MessageSaver.
     */
    public final int index;
    public final DorveNoFormViewModel viewModel;

    public DorveNoLambda(final DorveNoFormViewModel viewModel, final int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            // Cases 0, 2 and 6 build from DorveNoFormViewModel.b(viewModel). The others read
            // viewModel.a, b or c and cast to ConversationManager, ChatRepository or
            // BrandRepository, so those must already hold objects of those types.
            case 0:
                final BrandRepository brandRepository = BrandRepository.instance;
                return ChatSessionHolder.createChatSession(DorveNoFormViewModel.b(this.viewModel));
            case 1:
                // This FormCacheRemover, BrandSync (case 8) and FormFetcher (case 9) all wrap the
                // same BrandRepository read from viewModel.c.
                return new FormCacheRemover((BrandRepository)this.viewModel.c.getValue());
            case 2:
                final ConversationManager conversationManager = ConversationManager.instance;
                return AppContextHolder.getConversationDatabase(DorveNoFormViewModel.b(this.viewModel));
            case 3:
                // Cases 3 and 4 and the default all wrap the same ChatRepository read from
                // viewModel.b.
                return new MessageSearcher((ChatRepository)this.viewModel.b.getValue());
            case 4:
                return new MessagePageLoader((ChatRepository)this.viewModel.b.getValue());
            case 5:
                // Cases 5 and 7 both wrap the ConversationManager read from viewModel.a.
                return new ConversationsReader((ConversationManager)this.viewModel.a.getValue());
            case 6:
                final ChatRepository chatRepository = ChatRepository.instance;
                return AppContextHolder.getMessageDatabase(DorveNoFormViewModel.b(this.viewModel));
            case 7:
                return new ConversationsWriter((ConversationManager)this.viewModel.a.getValue());
            case 8:
                return new BrandSync((BrandRepository)this.viewModel.c.getValue());
            case 9:
                return new FormFetcher((BrandRepository)this.viewModel.c.getValue());
            // Index 10 lands here, as does any negative value or any value above 10.
            default:
                return new MessageSaver((ChatRepository)this.viewModel.b.getValue());
        }
    }
}
