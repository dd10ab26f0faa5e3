package app.ui

/** The pre-chat form flows' name for the toasts ([toast.ToastHelper]). */
typealias UiMessages = toast.ToastHelper
