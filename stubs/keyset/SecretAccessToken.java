// Stand-in for the key library's secret key access token (only checked for null).
package keyset;

public final class SecretAccessToken {
}
