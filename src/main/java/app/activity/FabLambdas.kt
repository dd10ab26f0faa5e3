package app.activity

import kotlinx.coroutines.CoroutineScope

/** Whether the visitor has an open chat, through the first commit's HasOpenChatsCheck. */
class FabUpdateLambda : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        HasOpenChatsCheck(2, null).invokeSuspend(Unit) as Boolean
}

/** Whether the visitor has an ongoing conversation, through the first commit's HasAnyOpenChatsCheck. */
class FabFlagLambda : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        HasAnyOpenChatsCheck(2, null).invokeSuspend(Unit) as Boolean
}
