package servicetypes

/** What a visitor can start with an operator: a chat or a call. */
enum class ServiceType { Chat, Call }
