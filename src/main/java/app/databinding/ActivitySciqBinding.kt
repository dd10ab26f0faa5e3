package app.databinding

/** The home screen's view binding, as the Kotlin files name it. */
typealias ActivitySciqBinding = launcher.SalesIQActivityBinding
