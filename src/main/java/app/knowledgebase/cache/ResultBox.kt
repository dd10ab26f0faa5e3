@file:JvmName("ResultBox")

package app.knowledgebase.cache

/**
 * kotlin.Result for the Java code of this package, which cannot name its boxing: the Result that
 * holds [value] (a failed one when value is a failure), and whether a boxed Result failed.
 */
fun box(value: Any?): Any = Result.success(value)

fun isFailure(result: Any?): Boolean = result is Result<*> && result.isFailure
