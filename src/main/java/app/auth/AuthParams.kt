package app.auth

/** The auth continuations' names for the visitor's auth and the reason it is signed in. */
typealias AuthParams = authmodels.SalesIQAuth

typealias AuthListener = authmodels.AuthenticationType
