// Stand-in for Glide's model loader factory under the name the code uses.
package loader;

/** Builds a loader from the loaders the registry holds. */
public interface LoaderFactory {
    Loader buildLoadData(LoaderRegistry registry);
}
