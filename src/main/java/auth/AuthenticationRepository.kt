package auth

/**
 * The visitor's sign-in repository as the use cases built on it take it; [sync.SyncClient] is
 * the one implementation.
 */
interface AuthenticationRepository
