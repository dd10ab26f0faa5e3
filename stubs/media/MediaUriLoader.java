// Stand-in for Glide's media-store loader under the name the code uses: a content URI is loaded through the file or the URI loader.
package media;

import android.content.Context;

import loader.Loader;

/** Loads a media-store URI's data. */
public final class MediaUriLoader implements Loader {
    public final Context context;
    public final Loader fileLoader;
    public final Loader uriLoader;
    public final Class<?> dataClass;

    public MediaUriLoader(Context context, Loader fileLoader, Loader uriLoader, Class<?> dataClass) {
        this.context = context;
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = dataClass;
    }
}
