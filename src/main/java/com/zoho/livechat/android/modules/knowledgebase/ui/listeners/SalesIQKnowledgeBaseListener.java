package com.zoho.livechat.android.modules.knowledgebase.ui.listeners;

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource;
import com.zoho.salesiqembed.ResourceType;

/** The app's listener for what the visitor does with knowledge-base resources. */
public interface SalesIQKnowledgeBaseListener {
    void handleResourceOpened(ResourceType type, Resource resource);

    void handleResourceClosed(ResourceType type, Resource resource);

    void handleResourceLiked(ResourceType type, Resource resource);

    void handleResourceDisliked(ResourceType type, Resource resource);
}
