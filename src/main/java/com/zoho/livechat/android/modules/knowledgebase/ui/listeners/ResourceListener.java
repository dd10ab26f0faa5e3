package com.zoho.livechat.android.modules.knowledgebase.ui.listeners;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;

/** Told the outcome of fetching one knowledge-base resource. */
public interface ResourceListener {
    void onSuccess(SalesIQResource resource);

    void onFailure(int code, String message);
}
