// Stand-in for the url_launcher plugin's in-app web view screen: the screen its close broadcast finishes.
package io.flutter.plugins.urllauncher;

import android.app.Activity;

/** The screen a link opens in. */
public class WebViewActivity extends Activity {
}
