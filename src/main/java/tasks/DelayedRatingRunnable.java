package tasks;

import app.chat.cards.RatingCard;
import app.chat4.ChatFragment;
import app.message.MessageType;

/**
 * The star-rating card's answer, sent shortly after the tap (once the stars show it): the
 * [rating] as the text and value of a star-rating message. [kind] 4 is the rating card.
 */
public final class DelayedRatingRunnable implements Runnable {
    public final int rating;
    public final int kind;
    public final RatingCard card;

    public DelayedRatingRunnable(int rating, int kind, RatingCard card) {
        this.rating = rating;
        this.kind = kind;
        this.card = card;
    }

    @Override
    public void run() {
        String value = String.valueOf(rating);
        ((ChatFragment) card.cardListener).sendTextMessage(value, MessageType.WidgetStarRating, value, null);
    }
}
