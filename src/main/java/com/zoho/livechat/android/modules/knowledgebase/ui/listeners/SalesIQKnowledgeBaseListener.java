package com.zoho.livechat.android.modules.knowledgebase.ui.listeners;

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zoho.salesiqembed.e_2;

/** The app's listener for what the visitor does with knowledge-base resources. */
public interface SalesIQKnowledgeBaseListener {
    void handleResourceOpened(e_2 type, Resource resource);

    void handleResourceClosed(e_2 type, Resource resource);

    void handleResourceLiked(e_2 type, Resource resource);

    void handleResourceDisliked(e_2 type, Resource resource);
}
