// Stand-in for the webview_flutter plugin's proxy API registrar.
package webview;

public class ProxyApiRegistrar extends PigeonRegistrar {
}
