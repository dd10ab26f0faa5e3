// Stand-in for the webview_flutter plugin's Dart API of WebViewClient callbacks.
package webview;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/**
 * These methods do nothing and never call back, whereas the plugin's send each event to Dart.
 */
public final class WebViewClientFlutterApi {
    public PigeonRegistrar registrar;

    public void onReceivedHttpError(WebViewClientHandler client, WebView view, WebResourceRequest request,
            WebResourceResponse response, ArticlesDismissListener callback) {
    }

    public void onFormResubmission(WebViewClientHandler client, WebView view, android.os.Message dontResend,
            android.os.Message resend, ArticlesDismissListener callback) {
    }

    public void onReceivedSslError(WebViewClientHandler client, WebView view, SslErrorHandler handler, SslError error,
            ArticlesDismissListener callback) {
    }
}
