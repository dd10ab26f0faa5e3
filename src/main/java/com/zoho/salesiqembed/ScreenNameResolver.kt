package com.zoho.salesiqembed

import android.app.Activity

/** The name of the app's screen a trigger fires on: the activity's class name (null with no screen). */
object ScreenNameResolver {
    @JvmStatic
    fun resolve(activity: Activity?): String? = activity?.javaClass?.simpleName
}
