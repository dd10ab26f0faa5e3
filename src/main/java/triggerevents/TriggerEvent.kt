package triggerevents

/** What the visitor did that a trigger answered (a triggered chat keeps its event). */
enum class TriggerEvent { LandedOnApp, AccessedAnyPageOnApp }
