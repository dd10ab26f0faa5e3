package com.zoho.livechat.android.modules.jwt.ui.models

import authmodels.SalesIQAuth

/** A signed-in visitor: the JWT the app's own server issued for the user. */
class SalesIQJWTAuth(val token: String) : SalesIQAuth()
