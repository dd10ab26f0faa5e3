package com.zoho.livechat.android.listeners;

/** The app's older listener for what the visitor does with articles, told only their ids. */
public interface SalesIQFAQListener {
    void handleArticleOpened(String id);

    void handleArticleClosed(String id);

    void handleArticleLiked(String id);

    void handleArticleDisliked(String id);
}
