// Stand-in for the webview_flutter plugin's WebViewClient, which forwards its callbacks to Dart.
package webview;

public final class WebViewClientHandler {
    public static int code;
    public WebViewClientFlutterApi flutterApi;
}
