/*
 * Answers accessibility queries and actions for virtual child views by reading and updating state
 * held in a ChatConstants: the host view, the accessibility manager, and the ids holding
 * accessibility focus and input focus. Actions on the host id go to the host view's own handling.
 * For virtual ids, accessibility focus is tracked in accessibilityFocusedId, where
 * Integer.MIN_VALUE means none, and each change invalidates the host and sends an event. Other
 * actions are forwarded to the helper, and node and focus queries return copies of the nodes it
 * stores.
 */
package app.accessibility;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import viewcompat.ViewBackgroundCache;

/**
 * Node provider that routes accessibility requests for virtual views to a {@link ChatConstants}.
 */
public final class ExploreByTouchProvider extends AccessibilityNodeProviderCompat {
    public final ChatConstants helper;

    public ExploreByTouchProvider(ChatConstants chatConstants) {
        helper = chatConstants;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        ChatConstants chatConstants = helper;
        View view = chatConstants.hostView;
        // View.NO_ID addresses the host view rather than a virtual child, so the host performs the
        // action itself.
        if (virtualViewId == View.NO_ID) {
            // Action on the host view itself.
            WeakHashMap viewMap = ViewBackgroundCache.viewMap;
            return view.performAccessibilityAction(action, arguments);
        } else {
            switch (action) {
                case 0x40:
                    AccessibilityManager accessibilityManager = chatConstants.accessibilityManager;
                    // Focus is granted only when accessibility and touch exploration are both on.
                    // Otherwise, or when this id already has focus, the call returns false and
                    // nothing changes.
                    if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                        int previousVId = chatConstants.accessibilityFocusedId;
                        if (previousVId != virtualViewId) {
                            // The previous holder is cleared and gets its own event before the new
                            // id is set, so the loss is reported before the gain.
                            if (previousVId != Integer.MIN_VALUE) {
                                chatConstants.accessibilityFocusedId = Integer.MIN_VALUE;
                                chatConstants.hostView.invalidate();
                                chatConstants.sendEvent(previousVId, 0x10000);
                            }
                            chatConstants.accessibilityFocusedId = virtualViewId;
                            view.invalidate();
                            chatConstants.sendEvent(virtualViewId, 0x8000);
                            return true;
                        }
                    }
                    return false;
                case 0x80:
                    // Clearing succeeds only for the id that currently holds focus. For example,
                    // with focus on 3, a clear for 5 returns false and 3 keeps focus.
                    if (chatConstants.accessibilityFocusedId == virtualViewId) {
                        chatConstants.accessibilityFocusedId = Integer.MIN_VALUE;
                        view.invalidate();
                        chatConstants.sendEvent(virtualViewId, 0x10000);
                        return true;
                    }
                    return false;
                case 0x1:
                    // Input focus changes go to the helper, and its result is returned as is.
                    return chatConstants.requestFocus(virtualViewId);
                case 0x2:
                    return chatConstants.clearFocus(virtualViewId);
            }
            // Any action not matched above, including the focus actions' fall-through cases, is
            // handed to the helper.
            return chatConstants.performOtherAction(virtualViewId, action, arguments);
        }
    }

    @Override
    public final AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        // Returns a copy made with obtain, so changes the framework makes to the returned node do
        // not alter the helper's stored node.
        AccessibilityNodeInfo copy = AccessibilityNodeInfo.obtain(helper.getVirtualView(virtualViewId).info);
        return new AccessibilityNodeInfoCompat(copy);
    }

    @Override
    public final AccessibilityNodeInfoCompat findFocus(int focus) {
        int focusedId;
        // Focus type 2 reads the accessibility-focus id. Any other type reads the input-focus id.
        if (focus == 2) {
            focusedId = helper.accessibilityFocusedId;
        } else {
            focusedId = helper.inputFocusedId;
        }
        // Returns null when nothing holds that kind of focus.
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createAccessibilityNodeInfo(focusedId);
    }
}
