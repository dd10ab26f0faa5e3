package keyproto;

/** Stand-in for the key library's key data message. */
public final class KeyDataProto {
}
