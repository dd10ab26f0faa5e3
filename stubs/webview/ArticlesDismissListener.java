// Stand-in for the webview_flutter plugin's result callbacks (R8 merged them under this name).
package webview;

public final class ArticlesDismissListener {
    public final int kind;

    public ArticlesDismissListener(int kind) {
        this.kind = kind;
    }
}
