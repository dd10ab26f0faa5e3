// Stand-in for Tink's HMAC primitive constructor.
package mac;

public class HmacPrimitive {
}
