package com.belvovia.plugin;

import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

/**
 * Answers a call about one knowledge-base resource (kind 0 openResource, 1 getSingleResource):
 * the resource as a map (null when openResource has nothing to give), or the error.
 */
public final class c_2 implements ResourceListener {
    public final int kind;
    public final com.mr.flutter.plugin.filepicker.d_2 result;

    public c_2(int kind, com.mr.flutter.plugin.filepicker.d_2 result) {
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void onSuccess(SalesIQResource resource) {
        result.success(MarkReadTask.toMap(resource));
    }

    @Override
    public void onFailure(int code, String message) {
        result.error(LiveChatUtil.getString(code), message, null);
    }
}
