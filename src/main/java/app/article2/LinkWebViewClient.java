/*
 * Decides how links tapped inside the article WebView are opened. URLs matching Android's WEB_URL
 * pattern open in a browser tab with a theme-coloured toolbar. mailto: and tel: links are passed
 * to LiveChatUtil.handleUri. Any other URL returns false, so the WebView loads it itself.
 */
package app.article2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Patterns;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import app.browser.TabIntent;
import app.browser.TabIntentBuilder;
import utils.StringUtils;
import app.compat.ContextUtils;
import app.runtime.RuntimeUtils;

import com.bumptech.glide.c_2;
import com.zoho.livechat.android.utils.LiveChatUtil;

public final class LinkWebViewClient extends WebViewClient {

    public final ArticleFragment fragment;

    public LinkWebViewClient(ArticleFragment articleFragment) {
        this.fragment = articleFragment;
    }

    /**
     * Only validates its arguments and adds no behaviour to resource loading.
     */
    @Override
    public final void onLoadResource(WebView webView, String str) {
        RuntimeUtils.checkParameterNotNull(webView, "view");
        RuntimeUtils.checkParameterNotNull(str, "url");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        RuntimeUtils.checkParameterNotNull(webView, "view");
        RuntimeUtils.checkParameterNotNull(str, "url");
        if (Patterns.WEB_URL.matcher(str).matches()) {
            // Web links open in a browser tab tinted with the theme colour.
            TabIntentBuilder builder = new TabIntentBuilder();
            Fragment hostFragment = this.fragment;
            // ORing with 0xff000000 forces full opacity; for example, 0x336699 becomes 0xff336699.
            builder.colorParams.toolbarColor = Integer.valueOf(c_2.m0(hostFragment.getContext()) | 0xff000000);
            TabIntent customTabsIntent = builder.build();
            // With no attached activity the tab is not opened, yet true is still returned, so the
            // WebView does not navigate either.
            if (hostFragment.getActivity() != null) {
                Context context = hostFragment.requireContext();
                Uri uri = Uri.parse(str);
                Intent intent = customTabsIntent.intent;
                intent.setData(uri);
                Object marker = ContextUtils.marker;
                context.startActivity(intent, customTabsIntent.startOptions);
            }
            return true;
        }
        if (StringUtils.startsWith(str, "mailto:") || StringUtils.startsWith(str, "tel:")) {
            LiveChatUtil.handleUri(webView.getContext(), str);
            return true;
        }
        // false hands the URL back to the WebView to load normally.
        return false;
    }
}
