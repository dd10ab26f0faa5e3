package app.chat2.model

/** The visitor's action a trigger answers, under the name StartChatWorker imports it by. */
typealias ChatAction = triggerevents.TriggerEvent
