package app.chat.ui

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/** A form field's text watcher: typing clears the error the last check left on the field. */
abstract class FieldErrorWatcher : TextWatcher {
    abstract fun clearError(text: String)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = clearError(s?.toString().orEmpty())
}

private fun TextInputLayout.clear() {
    if (error != null) error = null
}

/** The name field's watcher. */
class MarkReadTask(private val holder: NameHolder) : FieldErrorWatcher() {
    override fun clearError(text: String) = holder.inputLayout.clear()
}

/** The email field's watcher. */
class ConsentDeclineCallback(private val holder: TextInputHolder) : FieldErrorWatcher() {
    override fun clearError(text: String) = holder.inputLayout.clear()
}

/** The phone field's watcher. */
class PhoneWatcher(private val holder: PhoneHolder) : FieldErrorWatcher() {
    override fun clearError(text: String) = holder.inputLayout.clear()
}

/** The question field's watcher: also keeps the typed question as the form's draft. */
class MessageWatcher(private val host: SendFileTask, private val holder: MessageHolder) : FieldErrorWatcher() {
    override fun clearError(text: String) {
        host.draftQuestion = text
        if (holder.inputLayout.error != null) holder.showError(false)
    }
}
