package auth

/** The start-up code's names for the visitor's auth and the reason it is signed in. */
typealias VisitorAuth = authmodels.SalesIQAuth

typealias AuthMode = authmodels.AuthenticationType
