package com.zoho.livechat.android.modules.common.domain.entities

/**
 * Checks on a brand's form that decide whether it is shown (app.brand.FormVisibilityCheck): a
 * question's field "department" asks the visitor to pick a department.
 */
object a_2 {

    private fun Form.Message.isDepartmentQuestion() = meta?.fieldName == "department"

    /**
     * Whether the form asks anything still open: any question but the department one, or the
     * department one when no department is given (departmentId) and the chat does not go to a set
     * operator (downForOperator).
     */
    @JvmStatic
    fun b(form: Form, departmentId: String?, downForOperator: Boolean): Boolean =
        form.messages.orEmpty().any { !it.isDepartmentQuestion() || (departmentId.isNullOrEmpty() && !downForOperator) }

    /** Whether the form asks for the department (asked again when the chosen one is down). */
    @JvmStatic
    fun a(form: Form): Boolean = form.messages.orEmpty().any { it.isDepartmentQuestion() }
}
