/*
 * Forwards a query to QueryProviderImpl after nulling the optional arguments flagged in an integer
 * bit mask, so callers can omit any argument from columns through limit. Bit values 2 through 128
 * map, in order, to columns, selection, selectionArgs, groupBy, having, orderBy and limit. Bit 1
 * is never read, so table always passes through. Any non-null superCall aborts with
 * UnsupportedOperationException before the provider is touched.
 */
package app.query

import app.query.impl.QueryProviderImpl

abstract class QueryDefaults {
    companion object {
        // Replaces every optional argument whose bit is set in mask with null before querying.
        @JvmStatic
        fun `query$default`(
            provider: QueryProvider,
            table: String,
            columns: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            groupBy: String?,
            having: String?,
            orderBy: String?,
            limit: String?,
            callback: (Any?) -> Unit,
            mask: Int,
            superCall: Any?,
        ) {
            // The mask is applied only on this branch. The provider must be a QueryProviderImpl,
            // or the cast below throws ClassCastException.
            if (superCall != null) {
                throw UnsupportedOperationException("Super calls with default arguments not supported in this target, function: query")
            } else {
                // Example: a mask of 6 (2 or 4) nulls columns and selection, while selectionArgs
                // and the later arguments keep the caller's values.
                val columnsArg = if ((mask and 2) != 0) null else columns

                val selectionArg = if ((mask and 4) != 0) null else selection

                val selectionArgsArg = if ((mask and 8) != 0) null else selectionArgs

                val groupByArg = if ((mask and 16) != 0) null else groupBy

                val havingArg = if ((mask and 32) != 0) null else having

                val orderByArg = if ((mask and 64) != 0) null else orderBy

                val limitArg = if ((mask and 128) != 0) null else limit

                (provider as QueryProviderImpl).query(
                    table,
                    columnsArg,
                    selectionArg,
                    selectionArgsArg,
                    groupByArg,
                    havingArg,
                    orderByArg,
                    limitArg,
                    callback
                )
            }
        }
    }
}
