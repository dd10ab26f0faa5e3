/*
 * Adds nothing to FullscreenVideoChromeClient; it only gives that type this name.
 */
package app.article2;

public final class SimpleFeedbackDialog extends FullscreenVideoChromeClient {
}
