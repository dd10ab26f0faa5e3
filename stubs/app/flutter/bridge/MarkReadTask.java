// Stand-in for Tink's HmacParameters, under the name the plugin dispatcher's key branch uses.
package app.flutter.bridge;

public class MarkReadTask {
}
