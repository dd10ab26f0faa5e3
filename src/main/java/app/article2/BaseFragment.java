package app.article2;

import androidx.fragment.app.Fragment;

/**
 * Base of the home screen's pages (the conversations and the knowledge base); the activity asks
 * its current page for them by this type.
 */
public abstract class BaseFragment extends Fragment {
}
