/*
 * Animator listener that finishes expanding a message's attachment area. When the animation ends,
 * it returns the layout's height to wrap-content, loads the attachment preview into the given
 * views and, for $with equal to 0, scrolls the chat to the bottom. Start, repeat and cancel
 * callbacks do nothing.
 */
package app.chat4;

import android.animation.Animator;

import androidx.constraintlayout.widget.ConstraintLayout;

import chat.feedback.ChatScreenViews;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

public final class CollapseMessageAnimatorListener implements Animator.AnimatorListener {
    public final ConstraintLayout $attachmentLayout;
    /**
     * Only 0 triggers the scroll to the bottom once the animation ends; any other value leaves the
     * scroll position alone.
     */
    public final int $with;
    public final ChatFragment $this_runCatching;
    public final Message $message;
    public final ChatScreenViews $viewHolder;

    public CollapseMessageAnimatorListener(ConstraintLayout constraintLayout, int i, ChatFragment chatFragment, Message message, ChatScreenViews chatScreenViews) {
        this.$attachmentLayout = constraintLayout;
        this.$with = i;
        this.$this_runCatching = chatFragment;
        this.$message = message;
        this.$viewHolder = chatScreenViews;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ConstraintLayout constraintLayout = this.$attachmentLayout;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the area measures its content again.
        // requestLayout makes the new height take effect.
        constraintLayout.getLayoutParams().height = -2;
        constraintLayout.requestLayout();
        // The preview is loaded only after the area has its final height.
        ChatFragment.loadAttachmentPreview(this.$message, this.$viewHolder);
        if (this.$with == 0) {
            this.$this_runCatching.scrollToBottom();
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
