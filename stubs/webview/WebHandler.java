// Stand-in for the webview_flutter plugin's web chrome client.
package webview;

public final class WebHandler {
    public static int code;
}
