package config

/** The launcher's configuration object; its values are kept by LauncherManager and LauncherPositions. */
object LauncherConfig
