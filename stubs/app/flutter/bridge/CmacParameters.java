// Stand-in for Tink's AesCmacParameters.
package app.flutter.bridge;

public class CmacParameters {
}
