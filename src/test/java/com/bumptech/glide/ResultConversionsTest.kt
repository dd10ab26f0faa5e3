package com.bumptech.glide

import app.chat.status.ChatStatus
import app.chat.status.StatusParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * d_2.R0 and the R0 extension: repositories hand their runCatching results on as SalesIQResult,
 * from Kotlin (the Result boxed) and from Java (the raw value or a Result.Failure).
 */
class ResultConversionsTest {
    private val failure = IllegalStateException("db closed")

    @Test
    fun kotlinResultsKeepValueOrException() {
        val ok = d_2.R0(Result.success(listOf("a")))
        assertTrue(ok.isSuccess)
        assertEquals(listOf("a"), ok.data)

        val failed = d_2.R0(Result.failure<String>(failure))
        assertFalse(failed.isSuccess)
        assertNull(failed.data)
        assertSame(failure, failed.error!!.exception)
        assertEquals("db closed", failed.error!!.message)

        assertEquals(3, runCatching { 3 }.R0().data)
        assertSame(failure, runCatching<Int> { throw failure }.R0().error!!.exception)
    }

    @Test
    fun rawValuesAsJavaHoldsThem() {
        assertEquals("x", d_2.R0<String>("x" as Any).data)
        assertTrue(d_2.R0<Any?>(null as Any?).isSuccess)
        assertSame(failure, d_2.R0<Any?>(JavaResults.failure(failure)).error!!.exception)
        // A boxed Result passed as an object is unboxed, not taken for a value.
        assertEquals(5, d_2.R0<Int>(Result.success(5) as Any).data)
    }

    @Test
    fun formKeysAreTheServerStatusNames() {
        for (status in ChatStatus.values()) {
            assertEquals(status, StatusParser.parse(c_2.I1(status)))
        }
    }
}
