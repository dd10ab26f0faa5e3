// Stand-in for the webview_flutter plugin's Pigeon API registrar: its messenger and codec.
package webview;

import codec.MessageCodec;

import io.flutter.plugin.common.BinaryMessenger;

public class PigeonRegistrar {
    public BinaryMessenger binaryMessenger;
    public MessageCodec codec;

    public MessageCodec getCodec() {
        return codec;
    }
}
