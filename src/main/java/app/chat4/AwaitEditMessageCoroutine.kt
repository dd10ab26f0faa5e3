/*
 * Passes the view model's current edit message, with an EditMessageCollector for this fragment, to
 * xo.c_2.t.
 */
package app.chat4

suspend fun ChatFragment.AwaitEditMessageCoroutine(){
    val it=chatViewModel.getCurrentEditMessage()
    xo.c_2.t(it,EditMessageCollector(this))
}
