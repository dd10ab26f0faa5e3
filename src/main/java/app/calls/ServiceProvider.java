/*
 * No-argument factories bound to one MediaViewModel and chosen by $id: 0 wraps the view model's
 * conversation repository in a RepositoryConsumer, 1 builds a preference helper and 2 a store from
 * the app context, and any other id wraps the repository in a RepositoryWatcher.
 */
package app.calls;

import app.conversation.ConversationRepository;
import appcontext.AppContextHolder;
import kotlin.jvm.functions.Function0;
import preferences.PreferenceHelper;
import kotlin.jvm.internal.Lambda;
import app.settings.PreferenceStore;
import support.JobFactory;
import usecase.RepositoryConsumer;
import usecase.RepositoryWatcher;

public final class ServiceProvider extends Lambda implements Function0 {
    public final int $id;
    public final MediaViewModel this$0;

    public ServiceProvider(MediaViewModel mediaViewModel, int i) {
        super(0);
        this.$id = i;
        this.this$0 = mediaViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                // Reading conversationRepository$delegate's value here means the repository is
                // fetched only when this provider runs, not when it is built.
                return new RepositoryConsumer((ConversationRepository) this.this$0.conversationRepository$delegate.getValue());
            case 1: {
                PreferenceHelper preferenceHelper = PreferenceHelper.INSTANCE;
                return app.factory.JobFactory.createPreferenceHelper(MediaViewModel.getAppContext());
            }
            case 2: {
                PreferenceStore sessionStore = PreferenceStore.instance;
                return AppContextHolder.createStore(MediaViewModel.getAppContext());
            }
            default:
                return new RepositoryWatcher((ConversationRepository) this.this$0.conversationRepository$delegate.getValue());
        }
    }
}
