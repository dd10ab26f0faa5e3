/*
 * Turns knowledge-base listener callbacks into replies on one Flutter MethodChannel.Result. A
 * failure becomes an error keyed by LiveChatUtil.getString(code), and each success converts the
 * delivered objects to maps through MarkReadTask before replying.
 */
package com.belvovia.plugin;

import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourceCategoryListener;
import com.zoho.livechat.android.modules.knowledgebase.ui.listeners.ResourcesListener;
import com.zoho.livechat.android.utils.LiveChatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.flutter.plugin.common.MethodChannel;

public final class ResourcesResultCallback implements ResourcesListener, ResourceCategoryListener {
    public final MethodChannel.Result callback;
    public final int kind;

    public ResourcesResultCallback(int kind, com.mr.flutter.plugin.filepicker.d_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onFailure(int code, String message) {
        // Every kind value reaches the same error call, so kind does not change how failures are
        // reported.
        switch (kind) {
            default:
                this.callback.error(LiveChatUtil.getString(code), message, null);
                return;
            case 0:
                this.callback.error(LiveChatUtil.getString(code), message, null);
                return;
        }
    }

    @Override
    public final void onSuccess(List resourceCategories) {
        // Category results are sent as a bare list of maps.
        ArrayList resourceCategoryMapList = MarkReadTask.toMapList(resourceCategories);
        this.callback.success(resourceCategoryMapList);
    }

    @Override
    public final void onSuccess(List resources, boolean moreDataAvailable) {
        // Paged resource results are wrapped with their page flag. For example, two resources with
        // more pages give resources as two maps and more_data_available as true.
        HashMap resourcesResult = new HashMap();
        resourcesResult.put("resources", MarkReadTask.toMapList(resources));
        resourcesResult.put("more_data_available", moreDataAvailable);
        this.callback.success(resourcesResult);
    }
}
