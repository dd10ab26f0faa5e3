// Stand-in for Tink's HmacParameters builder.
package encoding;

import app.flutter.bridge.MarkReadTask;

public class ParamsBuilder {
    public int keySize;
    public int tagSize;
    public Object hashType;
    public Object variant;

    public ParamsBuilder(int kind) {
    }

    /**
     * Unlike Tink, builds without checking the set fields.
     */
    public MarkReadTask build() {
        return new MarkReadTask();
    }
}
