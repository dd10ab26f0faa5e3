package authmodels

/**
 * Why the visitor's JWT sign-in is run with the server: at SDK start-up, for a token the app
 * renewed, or because an API call found the current token refused.
 */
enum class AuthenticationType {
    Initialisation,
    Renewal,
    ApiCallValidation
}
