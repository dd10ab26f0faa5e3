/*
 * AsyncTask that fetches an image and turns it into a bitmap notification. There is no
 * constructor, so the public fields must be assigned before the task runs. doInBackground builds
 * the URL in one of two ways. With useDirectUrl, imagePath is parsed as a complete URL. Otherwise
 * a downloadsdkimg.ls URL is built from the stored screen name, with imgpath and downloadtype
 * query parameters. The body is decoded into a Bitmap only on HTTP 200. onPostExecute passes a
 * bitmap that was produced and not cancelled to BadgeCounter.fetchPayload, together with a kind-0
 * ChatOpenCallback that shows the notification.
 */
package app.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zoho.livechat.android.utils.LiveChatUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import okhttp3.HttpUrl;

public final class ImageDownloadTask extends AsyncTask {
    public Context context;
    public String imagePath;
    public String notificationTitle;
    public String notificationBody;
    public String channelId;
    public String notificationTag;
    public boolean useDirectUrl;
    public Map extraParams;

    @Override
    public final Object doInBackground(Object[] objArr) {
        String[] params = (String[]) objArr;
        Exception e;
        HttpURLConnection httpURLConnection = null;
        Bitmap bitmap = null;
        try {
            // The screen name may be null and is passed with the %1$s path template only on the
            // non-direct branch.
            String string = prefs.ChatPreferences.getPreferences().getString("screenname", null);
            HttpUrl.Builder urlBuilder = null;
            if (this.useDirectUrl) {
                Object urlHelper = HttpUrl.Companion;
                String imagePath = this.imagePath;
                xo.a_2.p(imagePath, "baseUrl");
                char[] urlChars = null;

                HttpUrl urlWrapper = null;
                try {
                    HttpUrl.Builder builder = new HttpUrl.Builder();
                    // With no base URL, imagePath has to be an absolute URL for the parse to
                    // succeed.
                    builder.parse$okhttp(null, imagePath);
                    urlWrapper = builder.build();
                } catch (IllegalArgumentException ignored) {
                }
                if (urlWrapper != null) {
                    urlBuilder = urlWrapper.newBuilder();
                }
            } else {
                // The query parameters are added to this builder before the connection is opened,
                // so they are part of the requested URL.
                urlBuilder = api.Dispatchers.buildUrl("%1$s/downloadsdkimg.ls", string);
                urlBuilder.addQueryParameter("imgpath", this.imagePath);
                urlBuilder.addQueryParameter("downloadtype", "sdkimage");
            }
            HttpURLConnection connection = network.HttpClient.openConnection(urlBuilder, true, false);
            try {
                // Any status other than 200 leaves bitmap null. BitmapFactory.decodeStream also
                // returns null for data it cannot decode, so a non-image body gives no
                // notification.
                if (connection.getResponseCode() == 200) {
                    InputStream inputStream = connection.getInputStream();
                    if (inputStream != null) {
                        bitmap = BitmapFactory.decodeStream(inputStream);
                    }
                }
                // The connection is disconnected on the success path too, before the bitmap is
                // returned.
                connection.disconnect();
                return bitmap;
            } catch (Exception ex) {
                e = ex;
                httpURLConnection = connection;
                LiveChatUtil.log(e);
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                return null;
            } catch (Throwable error) {
                httpURLConnection = connection;
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                throw error;
            }
        } catch (Exception ex) {
            e = ex;
            LiveChatUtil.log(e);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            return null;
        } catch (Throwable error) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            throw error;
        }
    }

    @Override
    public final void onPostExecute(Object bitmap) {
        Bitmap bitmap2 = (Bitmap) bitmap;
        // A cancelled task discards the bitmap, so nothing is posted even if the download
        // finished.
        if (isCancelled()) {
            bitmap2 = null;
        }
        if (bitmap2 != null) {
            Context context = this.context;
            // The bundle slot is null, the notification tag goes into the chatId slot and the
            // intent is built from channelId. On success, kind 0 attaches the payload and calls
            // showChatBitmapNotification.
            app.notification.BadgeCounter.fetchPayload(this.extraParams, false, new ChatOpenCallback(context, DepartmentClickListener.linkIntent(context, this.channelId), bitmap2, null, this.notificationTag, this.notificationTitle, this.notificationBody));
        }
    }
}
