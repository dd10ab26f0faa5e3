package features

/** The SDK's features whose availability the screens ask about before opening. */
enum class FeatureType {
    Chat
}
