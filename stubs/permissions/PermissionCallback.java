// Stand-in for androidx activity's ActivityResultCallback under the name and method name R8 gave
// it in the app.
package permissions;

import androidx.activity.result.ActivityResultCallback;

public interface PermissionCallback extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
