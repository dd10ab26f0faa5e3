package app.common

/** The SDK's multi-kind runnable under the name the launcher's Kotlin code imports. */
typealias ExecutorTask = wb.ExecutorTask
