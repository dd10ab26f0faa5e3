package app.webview

/** A web view's file chooser, over the view it serves ([holder]: the link span it opened from). */
class FileChooser(@JvmField val holder: Holder) {
    class Holder(@JvmField val span: RichLinkSpan?)
}
