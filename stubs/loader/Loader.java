// Stand-in for Glide's model loader under the name the code uses.
package loader;

/** Loads a model's data. */
public interface Loader {
}
