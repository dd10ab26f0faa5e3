package authmodels

/**
 * The identity the app hands the SDK for its visitor. The one kind the SDK signs in with the
 * server is [com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth].
 */
abstract class SalesIQAuth
