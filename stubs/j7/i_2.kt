// Stand-in for the Flutter share plugin's context holder (the plugin's Android code is served by no
// registry): the context its share intents are made in, as d().
package j7

import android.content.Context

open class i_2(private val context: Context) {
    fun d(): Context = context
}
