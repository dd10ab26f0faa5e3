package app.error

import errors.ApiError

/**
 * Turns a failed call's error code into the ErrorDescriptor whose message the screens show. The
 * codes are the descriptors' own; a code no descriptor claims gets the general error of the
 * feature area it came from.
 */
object ErrorMapper {

    @JvmStatic
    fun map(error: ApiError?, area: FeatureArea): ErrorDescriptor {
        val code = error?.code ?: return generalError(area)
        return when (code) {
            712 -> TriggerNotAvailableError.INSTANCE
            1007 -> FormContextInvalidDataTypeError.INSTANCE
            // Two descriptors share 1017 with the same text; conversations get "reached".
            1017 -> if (area == FeatureArea.Conversations) ResourceLimitReachedError.INSTANCE
                    else ResourceLimitExceededError.INSTANCE
            1019 -> InvalidResourceError.INSTANCE
            1027 -> FileUploadSizeLimitError.INSTANCE
            1028 -> InvalidFileTypeError.INSTANCE
            1065 -> FileFormatNotSupportedError.INSTANCE
            1066 -> FileContentTypeNotSupportedError.INSTANCE
            1420 -> LeaveAsMissedEmbedOnlineError.INSTANCE
            1421 -> CannotCreateConversationOfflineError.INSTANCE
            6001 -> AlreadyEndedError.INSTANCE
            6016 -> OperatorNotInDepartmentError.INSTANCE
            6045 -> ConversationDeletedError.INSTANCE
            6073 -> NameFieldMandatoryError.INSTANCE
            6074 -> EmailFieldMandatoryError.INSTANCE
            6075 -> PhoneFieldMandatoryError.INSTANCE
            6077 -> MentionedDepartmentNotMappedError.INSTANCE
            6089 -> EmptyMessageSendingFailedError.INSTANCE
            6095 -> ConnectedChatCannotBeMissedError.INSTANCE
            6119 -> ChatOperationNotAvailableError.INSTANCE
            6128 -> NoConversationDetailsError.INSTANCE
            6130 -> AccessDeniedToInitiateChatError.INSTANCE
            6150 -> UnableToCreateConversationError.INSTANCE
            6221 -> InvalidCustomSecretFieldsError.INSTANCE
            6400 -> SessionUnavailableError.INSTANCE
            6402 -> MobileSessionUnavailableError.INSTANCE
            6405 -> MessageAlreadyDeliveredError.INSTANCE
            6500 -> ConversationAlreadyCreatedError.INSTANCE
            16000 -> OngoingContextNotFoundError.INSTANCE
            16001 -> FormContextCompletedError.INSTANCE
            16101 -> FormContextCompletedDepartmentMismatchError.INSTANCE
            18013 -> LanguageNotEnabledError.INSTANCE
            else -> generalError(area)
        }
    }

    /** The fallback for an unknown code: each feature area has its own general message. */
    @JvmStatic
    fun generalError(area: FeatureArea): ErrorDescriptor = when (area) {
        FeatureArea.Conversations -> GeneralConversationError.INSTANCE
        FeatureArea.Messages -> GeneralError.INSTANCE
        FeatureArea.Trigger -> GeneralTriggerError.INSTANCE
        FeatureArea.KnowledgeBase -> GeneralArticlesError.INSTANCE
        FeatureArea.General -> GeneralFailureError.INSTANCE
    }
}
