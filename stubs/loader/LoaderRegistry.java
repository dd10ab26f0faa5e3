// Stand-in for Glide's multi-model loader factory under the name the code uses.
package loader;

/** The loaders registered, by model and data class. */
public interface LoaderRegistry {
    Loader lookup(Class<?> modelClass, Class<?> dataClass);
}
