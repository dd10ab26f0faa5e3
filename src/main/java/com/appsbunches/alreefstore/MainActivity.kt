package com.appsbunches.alreefstore

import app.chat.messages.MessageStatement
import com.belvovia.plugin.n_2
import dev.fluttercommunity.plus.share.SharePlusPlugin
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/** The launcher activity: hosts the Flutter engine and registers the app's plugins on it. */
class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        SharePlusPlugin.register(this)
        n_2.register(this)
        MessageStatement.register(this)
    }
}
