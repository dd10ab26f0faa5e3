package keyset;

/** Stand-in for the key library's secret key access token (only checked for null). */
public final class SecretAccessToken {
}
