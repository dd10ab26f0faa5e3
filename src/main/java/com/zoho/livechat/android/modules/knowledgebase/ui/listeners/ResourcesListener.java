package com.zoho.livechat.android.modules.knowledgebase.ui.listeners;

import java.util.List;

/** Told the outcome of fetching a page of knowledge-base resources. */
public interface ResourcesListener {
    void onSuccess(List resources, boolean moreDataAvailable);

    void onFailure(int code, String message);
}
