// Stand-in for Tink's HMAC proto serialization helpers: the hash type and variant of proto enums.
package app.flutter.bridge;

public final class HmacSerializationHelper {
    public static Object toHashType(Object hash) {
        return hash;
    }

    public static Object toVariant(Object outputPrefixType) {
        return outputPrefixType;
    }
}
