/*
 * Immutable value of fourteen fields used for FAB visibility and placement: ten boolean flags, the
 * launcher properties, a horizontal and a vertical side, and whether the button is moving. equals,
 * hashCode and toString all cover every field. copy rebuilds a state with new sides, and the
 * secondary constructors fill in default sides.
 */
package fab;

import unnamed.ViewInflater;

import properties.LauncherProperties;
import util.CommonUtils;

public final class FabsVisibilityState {
    public final boolean forceHideFABsTemporarily;
    public final boolean hasOngoingCall;
    public final boolean hasOngoingConversation;
    public final FabHorizontalSide horizontalSide;
    public final boolean isCallsEnabled;
    public final boolean isConversationEnabled;
    public final boolean isCustomerScreen;
    public final boolean isKnowledgeBaseEnabled;
    /**
     * Only the main constructor can set isMoving to true; both secondary constructors and copy
     * pass false.
     */
    public final boolean isMoving;
    public final boolean isNewCallAllowed;
    public final boolean isNewConversationAllowed;
    public final boolean isParallelConversationsEnabled;
    /**
     * This is the one reference field that may be null. equals uses areEqual on it, and hashCode
     * counts null as 0, while both sides go through checkParameter in the constructor.
     */
    public final LauncherProperties launcherProperties;
    public final FabVerticalSide verticalSide;

    /**
     * This is the only constructor that stores fields. The other two delegate here, so the
     * checkParameter calls on both sides run for every instance.
     */
    public FabsVisibilityState(boolean isCustomerScreen, boolean isCallsEnabled, boolean isNewCallAllowed, boolean hasOngoingCall, boolean isConversationEnabled, boolean isNewConversationAllowed, boolean hasOngoingConversation, boolean isKnowledgeBaseEnabled, boolean isParallelConversationsEnabled, boolean forceHideFABsTemporarily, LauncherProperties launcherProperties, FabHorizontalSide fabHorizontalSide, FabVerticalSide fabVerticalSide, boolean isMoving) {
        CommonUtils.checkParameter(fabHorizontalSide, "horizontalSide");
        CommonUtils.checkParameter(fabVerticalSide, "verticalSide");
        this.isCustomerScreen = isCustomerScreen;
        this.isCallsEnabled = isCallsEnabled;
        this.isNewCallAllowed = isNewCallAllowed;
        this.hasOngoingCall = hasOngoingCall;
        this.isConversationEnabled = isConversationEnabled;
        this.isNewConversationAllowed = isNewConversationAllowed;
        this.hasOngoingConversation = hasOngoingConversation;
        this.isKnowledgeBaseEnabled = isKnowledgeBaseEnabled;
        this.isParallelConversationsEnabled = isParallelConversationsEnabled;
        this.forceHideFABsTemporarily = forceHideFABsTemporarily;
        this.launcherProperties = launcherProperties;
        this.horizontalSide = fabHorizontalSide;
        this.verticalSide = fabVerticalSide;
        this.isMoving = isMoving;
    }

    /** The state with the button at the end and the bottom, not moving (the home screen's FAB). */
    public FabsVisibilityState(boolean isCustomerScreen, boolean isCallsEnabled, boolean isNewCallAllowed, boolean hasOngoingCall, boolean isConversationEnabled, boolean isNewConversationAllowed, boolean hasOngoingConversation, boolean isKnowledgeBaseEnabled, boolean isParallelConversationsEnabled, boolean forceHideFABsTemporarily, LauncherProperties launcherProperties) {
        this(isCustomerScreen, isCallsEnabled, isNewCallAllowed, hasOngoingCall, isConversationEnabled, isNewConversationAllowed, hasOngoingConversation, isKnowledgeBaseEnabled, isParallelConversationsEnabled, forceHideFABsTemporarily, launcherProperties, FabHorizontalSide.End, FabVerticalSide.Bottom, false);
    }

    // Bit 0x800 of the mask picks the default horizontal side, bit 0x1000 the default vertical side.
    public FabsVisibilityState(boolean isCustomerScreen, boolean isCallsEnabled, boolean isNewCallAllowed, boolean hasOngoingCall, boolean isConversationEnabled, boolean isNewConversationAllowed, boolean hasOngoingConversation, boolean isKnowledgeBaseEnabled, boolean isParallelConversationsEnabled, boolean forceHideFABsTemporarily, LauncherProperties launcherProperties, FabHorizontalSide fabHorizontalSide, FabVerticalSide fabVerticalSide, int defaultsMask) {
        // Only these two bits are read. For example, mask 0x1800 yields End and Bottom whatever
        // sides are passed, even null ones; 0x800 alone yields End with the given vertical side; 0
        // keeps both arguments. isMoving is always false.
        this(isCustomerScreen, isCallsEnabled, isNewCallAllowed, hasOngoingCall, isConversationEnabled, isNewConversationAllowed, hasOngoingConversation, isKnowledgeBaseEnabled, isParallelConversationsEnabled, forceHideFABsTemporarily, launcherProperties, (defaultsMask & 0x800) != 0 ? FabHorizontalSide.End : fabHorizontalSide,
                (defaultsMask & 0x1000) != 0 ? FabVerticalSide.Bottom : fabVerticalSide, false);
    }

    /**
     * Every field except the sides is copied, the sides are replaced and isMoving is reset rather
     * than copied. For example, copying a moving state with new sides gives a state that is not
     * moving.
     */
    public static FabsVisibilityState copy(FabsVisibilityState fabsVisibilityState, FabHorizontalSide fabHorizontalSide, FabVerticalSide fabVerticalSide) {
        // Calling getClass() on a null source throws NullPointerException before anything is
        // built.
        fabsVisibilityState.getClass();
        CommonUtils.checkParameter(fabHorizontalSide, "horizontalSide");
        CommonUtils.checkParameter(fabVerticalSide, "verticalSide");
        return new FabsVisibilityState(fabsVisibilityState.isCustomerScreen, fabsVisibilityState.isCallsEnabled, fabsVisibilityState.isNewCallAllowed, fabsVisibilityState.hasOngoingCall, fabsVisibilityState.isConversationEnabled, fabsVisibilityState.isNewConversationAllowed, fabsVisibilityState.hasOngoingConversation, fabsVisibilityState.isKnowledgeBaseEnabled, fabsVisibilityState.isParallelConversationsEnabled, fabsVisibilityState.forceHideFABsTemporarily, fabsVisibilityState.launcherProperties, fabHorizontalSide, fabVerticalSide, false);
    }

    @Override
    public final boolean equals(Object obj) {
        // The ten booleans are compared first, then launcherProperties through areEqual, then the
        // sides by identity (they are enum constants), and finally isMoving. The first mismatch
        // returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FabsVisibilityState)) {
            return false;
        }
        FabsVisibilityState fabsVisibilityState = (FabsVisibilityState) obj;
        if (this.isCustomerScreen != fabsVisibilityState.isCustomerScreen) {
            return false;
        }
        if (this.isCallsEnabled != fabsVisibilityState.isCallsEnabled) {
            return false;
        }
        if (this.isNewCallAllowed != fabsVisibilityState.isNewCallAllowed) {
            return false;
        }
        if (this.hasOngoingCall != fabsVisibilityState.hasOngoingCall) {
            return false;
        }
        if (this.isConversationEnabled != fabsVisibilityState.isConversationEnabled) {
            return false;
        }
        if (this.isNewConversationAllowed != fabsVisibilityState.isNewConversationAllowed) {
            return false;
        }
        if (this.hasOngoingConversation != fabsVisibilityState.hasOngoingConversation) {
            return false;
        }
        if (this.isKnowledgeBaseEnabled != fabsVisibilityState.isKnowledgeBaseEnabled) {
            return false;
        }
        if (this.isParallelConversationsEnabled != fabsVisibilityState.isParallelConversationsEnabled) {
            return false;
        }
        if (this.forceHideFABsTemporarily != fabsVisibilityState.forceHideFABsTemporarily) {
            return false;
        }
        if (!CommonUtils.areEqual(this.launcherProperties, fabsVisibilityState.launcherProperties)) {
            return false;
        }
        if (this.horizontalSide != fabsVisibilityState.horizontalSide) {
            return false;
        }
        if (this.verticalSide != fabsVisibilityState.verticalSide) {
            return false;
        }
        if (this.isMoving != fabsVisibilityState.isMoving) {
            return false;
        }
        return true;
    }

    /**
     * Every field compared in equals also feeds the hash, so equal states always hash alike.
     */
    @Override
    public final int hashCode() {
        int customerScreenBit;
        int callsEnabledBit;
        int newCallAllowedBit;
        int ongoingCallBit;
        int conversationEnabledBit;
        int newConversationAllowedBit;
        int ongoingConversationBit;
        int knowledgeBaseBit;
        int parallelConversationsBit;
        int forceHideBit;
        int movingBit;
        // Each if/else pair gives 1 for true and 0 for false; the same pattern repeats for every
        // boolean below.
        boolean customerScreen = this.isCustomerScreen;
        if (customerScreen) {
            customerScreenBit = 1;
        } else {
            customerScreenBit = customerScreen ? 1 : 0;
        }
        boolean callsEnabled = this.isCallsEnabled;
        if (callsEnabled) {
            callsEnabledBit = 1;
        } else {
            callsEnabledBit = callsEnabled ? 1 : 0;
        }
        boolean newCallAllowed = this.isNewCallAllowed;
        if (newCallAllowed) {
            newCallAllowedBit = 1;
        } else {
            newCallAllowedBit = newCallAllowed ? 1 : 0;
        }
        boolean ongoingCall = this.hasOngoingCall;
        if (ongoingCall) {
            ongoingCallBit = 1;
        } else {
            ongoingCallBit = ongoingCall ? 1 : 0;
        }
        boolean conversationEnabled = this.isConversationEnabled;
        if (conversationEnabled) {
            conversationEnabledBit = 1;
        } else {
            conversationEnabledBit = conversationEnabled ? 1 : 0;
        }
        boolean newConversationAllowed = this.isNewConversationAllowed;
        if (newConversationAllowed) {
            newConversationAllowedBit = 1;
        } else {
            newConversationAllowedBit = newConversationAllowed ? 1 : 0;
        }
        boolean ongoingConversation = this.hasOngoingConversation;
        if (ongoingConversation) {
            ongoingConversationBit = 1;
        } else {
            ongoingConversationBit = ongoingConversation ? 1 : 0;
        }
        boolean knowledgeBaseEnabled = this.isKnowledgeBaseEnabled;
        if (knowledgeBaseEnabled) {
            knowledgeBaseBit = 1;
        } else {
            knowledgeBaseBit = knowledgeBaseEnabled ? 1 : 0;
        }
        boolean parallelConversationsEnabled = this.isParallelConversationsEnabled;
        if (parallelConversationsEnabled) {
            parallelConversationsBit = 1;
        } else {
            parallelConversationsBit = parallelConversationsEnabled ? 1 : 0;
        }
        boolean forceHide = this.forceHideFABsTemporarily;
        if (forceHide) {
            forceHideBit = 1;
        } else {
            forceHideBit = forceHide ? 1 : 0;
        }
        // The chain starts from customerScreenBit. Each later boolean up to forceHideBit is added
        // after a multiply by 31, followed by launcherProperties (0 when null), horizontalSide,
        // verticalSide and, after one more multiply, movingBit. For example, with every flag false
        // and no properties, the result is (H*31 + V)*31 + movingBit, where H and V are the sides'
        // hashes. Enum hashes are identity based, so the value is stable only within one process.
        int hashCode = (this.verticalSide.hashCode() + ((this.horizontalSide.hashCode() + ((((forceHideBit + ((parallelConversationsBit + ((knowledgeBaseBit + ((ongoingConversationBit + ((newConversationAllowedBit + ((conversationEnabledBit + ((ongoingCallBit + ((newCallAllowedBit + ((callsEnabledBit + (customerScreenBit * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31) + (this.launcherProperties == null ? 0 : this.launcherProperties.hashCode())) * 31)) * 31)) * 31;
        boolean moving = this.isMoving;
        if (!moving) {
            movingBit = moving ? 1 : 0;
        } else {
            movingBit = 1;
        }
        return hashCode + movingBit;
    }

    @Override
    public final String toString() {
        // Fields are written in declaration order under the name FABsVisibility; isMoving and the
        // closing ')' are passed to ViewInflater.appendClosing to finish the string.
        StringBuilder sb = new StringBuilder("FABsVisibility(isCustomerScreen=");
        sb.append(this.isCustomerScreen);
        sb.append(", isCallsEnabled=");
        sb.append(this.isCallsEnabled);
        sb.append(", isNewCallAllowed=");
        sb.append(this.isNewCallAllowed);
        sb.append(", hasOngoingCall=");
        sb.append(this.hasOngoingCall);
        sb.append(", isConversationEnabled=");
        sb.append(this.isConversationEnabled);
        sb.append(", isNewConversationAllowed=");
        sb.append(this.isNewConversationAllowed);
        sb.append(", hasOngoingConversation=");
        sb.append(this.hasOngoingConversation);
        sb.append(", isKnowledgeBaseEnabled=");
        sb.append(this.isKnowledgeBaseEnabled);
        sb.append(", isParallelConversationsEnabled=");
        sb.append(this.isParallelConversationsEnabled);
        sb.append(", forceHideFABsTemporarily=");
        sb.append(this.forceHideFABsTemporarily);
        sb.append(", launcherProperties=");
        sb.append(this.launcherProperties);
        sb.append(", horizontalSide=");
        sb.append(this.horizontalSide);
        sb.append(", verticalSide=");
        sb.append(this.verticalSide);
        sb.append(", isMoving=");
        return ViewInflater.appendClosing(sb, this.isMoving, ')');
    }
}
