/*
 * Pins ErrorMapper.map, which turns an ApiError's numeric code and a FeatureArea into a
 * descriptor. assertSame checks identity, so each result must be that descriptor's single INSTANCE
 * object. The same code can map differently by area, and a code with no rule, a null code or a
 * negative code gives the area's general error.
 */
package app.error;

import static org.junit.Assert.assertSame;

import errors.ApiError;
import org.junit.Test;

/** The code -> descriptor rules that the chat, form and knowledge-base jobs branch on. */
public class ErrorMapperTest {

    /**
     * Every error carries the same message, so only the code and the area decide the result.
     */
    private static ErrorDescriptor map(Integer code, FeatureArea area) {
        return ErrorMapper.map(new ApiError("server error", code), area);
    }

    @Test
    public void knownCodesMapToTheirDescriptors() {
        assertSame(MobileSessionUnavailableError.INSTANCE, map(6402, FeatureArea.Messages));
        assertSame(LeaveAsMissedEmbedOnlineError.INSTANCE, map(1420, FeatureArea.Conversations));
        assertSame(CannotCreateConversationOfflineError.INSTANCE, map(1421, FeatureArea.Conversations));
        assertSame(FormContextCompletedError.INSTANCE, map(16001, FeatureArea.Messages));
        assertSame(FormContextCompletedDepartmentMismatchError.INSTANCE, map(16101, FeatureArea.Messages));
        assertSame(OngoingContextNotFoundError.INSTANCE, map(16000, FeatureArea.Messages));
        assertSame(MessageAlreadyDeliveredError.INSTANCE, map(6405, FeatureArea.Messages));
        assertSame(TriggerNotAvailableError.INSTANCE, map(712, FeatureArea.Trigger));
        assertSame(ConversationAlreadyCreatedError.INSTANCE, map(6500, FeatureArea.Conversations));
        assertSame(NoConversationDetailsError.INSTANCE, map(6128, FeatureArea.Messages));
    }

    @Test
    public void sharedCodeDependsOnArea() {
        // Code 1017 gives a different descriptor for conversations than for messages.
        assertSame(ResourceLimitReachedError.INSTANCE, map(1017, FeatureArea.Conversations));
        assertSame(ResourceLimitExceededError.INSTANCE, map(1017, FeatureArea.Messages));
    }

    @Test
    public void unknownOrMissingCodeGivesTheAreasGeneralError() {
        // 9999 has no rule, so the area alone picks the fallback: conversations and messages get
        // different general errors.
        assertSame(GeneralConversationError.INSTANCE, map(9999, FeatureArea.Conversations));
        assertSame(GeneralError.INSTANCE, map(9999, FeatureArea.Messages));
        assertSame(GeneralTriggerError.INSTANCE, map(null, FeatureArea.Trigger));
        assertSame(GeneralArticlesError.INSTANCE, map(-1, FeatureArea.KnowledgeBase));
        // Here the ApiError itself is null, not only its code, and the General area gives
        // GeneralFailureError.
        assertSame(GeneralFailureError.INSTANCE, ErrorMapper.map(null, FeatureArea.General));
    }
}
