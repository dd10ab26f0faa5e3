package app.ui

/** unnamed.ViewInflater under the name the visitor's init (app.chat.actions2.visitorInit) imports it by. */
typealias ViewInflater = unnamed.ViewInflater
