// Stand-in for Tink's HmacKey, under the name the plugin dispatcher's key branch uses.
package app.flutter.bridge;

public class LauncherListener extends keys.KeyMaterial {
}
