// Stand-in for the Flutter engine's MessageCodec.
package codec;

public interface MessageCodec {
}
