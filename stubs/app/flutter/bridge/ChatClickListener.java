// Stand-in for Tink's AES-CMAC proto serialization helpers: the variant of an output prefix type.
package app.flutter.bridge;

public final class ChatClickListener {
    public static Object toVariant(Object outputPrefixType) {
        return outputPrefixType;
    }
}
