package app.webview

/** What a web view's file chooser gave: the picked files' paths ([value]), or the [error] it [failed] with. */
class FileChooserResult(@JvmField val failed: Boolean, @JvmField val error: Throwable?, @JvmField val value: Any?)
