package app.feedback

/** The chat feedback's repository, one per process; app.messages.ServiceFactory 1 reads it before the app's context. */
object FeedbackRepository
