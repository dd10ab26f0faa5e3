package auth;

/** The visitor's JWT authentication store, as the auth callbacks are given it (its members come with the auth flow). */
public final class AuthenticationRepository {
}
