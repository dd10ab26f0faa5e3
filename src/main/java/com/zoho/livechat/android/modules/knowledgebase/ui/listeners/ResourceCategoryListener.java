package com.zoho.livechat.android.modules.knowledgebase.ui.listeners;

import java.util.List;

/** Told the outcome of fetching knowledge-base categories. */
public interface ResourceCategoryListener {
    void onSuccess(List resourceCategories);

    void onFailure(int code, String message);
}
