/*
 * Works out a MIME type for a Uri. It first looks up the file extension in MimeTypeMap. For
 * content Uris it then asks the content resolver for the MIME_TYPE column.
 */
package audio.playback;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.Locale;

import appcontext.AppContextHolder;
import utils.StringUtils;

/**
 * Static media utilities for file handling
 */
public abstract class MediaUtils {

    /**
     * Get mime type
     *
     * @param source source {@link Uri} of media
     *
     * @return mime type of the media {@code source}; an empty string if it could not be read
     * from a content {@link Uri} or the scheme is neither file nor content
     */
    public static String getMimeType(final Uri source) {
        String mimeType = null;
        final String extension = MimeTypeMap.getFileExtensionFromUrl(String.valueOf(source));
        // The extension is lower-cased before lookup, so "JPG" is looked up as "jpg".
        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension
                .toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            final String scheme = source != null ? source.getScheme() : null;
            // A file Uri with an unknown extension returns null, while other schemes fall back to
            // an empty string.
            if (StringUtils.areEqual(scheme, "file")) {
                mimeType = null;
            }
            else {
                if (source != null && scheme != null && StringUtils.areEqual(scheme, "content")) {
                    final String[] projection = {MediaStore.MediaColumns.MIME_TYPE};
                    Cursor cursor = null;
                    try {
                        final Context context = AppContextHolder.getContext();
                        final ContentResolver contentResolver =
                                context != null ? context.getContentResolver() : null;
                        cursor = contentResolver != null ?
                                contentResolver.query(source, projection, null, null, null) : null;
                        // getColumnIndexOrThrow throws when the column is absent. That exception,
                        // like any other thrown here, is logged, and the method falls through to
                        // the empty string.
                        final Integer columnIndex = cursor != null ?
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE) : null;
                        if (cursor != null) {
                            // The result of moveToFirst is not checked. On an empty cursor
                            // getString throws, which is handled by the catch below.
                            cursor.moveToFirst();
                        }
                        if (columnIndex != null) {
                            mimeType = cursor != null ? cursor.getString(columnIndex) : null;
                        }
                        // Returns the column's value as read, which can itself be null. The
                        // finally block still closes the cursor.
                        return mimeType;
                    }
                    catch (final Exception e) {
                        LiveChatUtil.log(e);
                    }
                    finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
                // Reached for schemes other than file and content, for a null or scheme-less Uri,
                // or after the content query threw.
                mimeType = "";
            }
        }
        return mimeType;
    }

    /**
     * Labels used for relative time texts
     */
    public static final String[] relativeTimeLabels =
            new String[]{"s", "1m ago", "m", "1h ago", "h", "Yesterday", "d", "Last week", " weeks",
                    "Last month", " months", "Last year", " secs"};
}
