// Stand-in for appcompat's Toolbar.OnMenuItemClickListener under the name R8 gave it in the app.
package menu;

import androidx.appcompat.widget.Toolbar;

public interface ChatFragment extends Toolbar.OnMenuItemClickListener {
}
