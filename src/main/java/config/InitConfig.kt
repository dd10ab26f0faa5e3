package config

/** The options of one initialisation, handed to the chat set-up that it runs. */
class InitConfig
