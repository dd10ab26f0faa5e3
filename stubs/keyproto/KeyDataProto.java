// Stand-in for the key library's key data message.
package keyproto;

public final class KeyDataProto {
}
