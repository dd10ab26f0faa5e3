package app.knowledgebase.articles;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.savedstate.SavedStateRegistry;

import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel;

/**
 * Builds the knowledge-base list's view model over a state from the fragment's arguments.
 */
public final class ArticlesViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {
    private static final String KEY = "articles_view_model";

    /** The fragment's saved-state registry, lifecycle and arguments; the view model's state starts from the arguments. */
    public SavedStateRegistry a;
    public Lifecycle b;
    public Bundle c;

    @Override
    protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
        return modelClass.cast(new ArticlesViewModel(handle));
    }

    /** The view model kept in the store, saved through this registry; a new one starts from the state saved in the registry, else the arguments. */
    public ArticlesViewModel get(ViewModelStore store) {
        ArticlesViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                return ArticlesViewModelFactory.this.create(KEY, modelClass, handle());
            }
        }).get(KEY, ArticlesViewModel.class);
        if (a != null) {
            // One kept over a configuration change saves its state through this fragment's new registry too.
            a.unregisterSavedStateProvider(KEY);
            a.registerSavedStateProvider(KEY, viewModel.a.savedStateProvider());
        }
        return viewModel;
    }

    private SavedStateHandle handle() {
        boolean restored = a != null && b != null && b.getCurrentState().isAtLeast(Lifecycle.State.CREATED);
        SavedStateHandle handle = SavedStateHandle.createHandle(restored ? a.consumeRestoredStateForKey(KEY) : null, c);
        if (a != null) {
            a.registerSavedStateProvider(KEY, handle.savedStateProvider());
        }
        return handle;
    }
}
