/*
 * Passes the fragment's lifecycle to t1, with a block that runs an ArticleStateCollector.
 */
package app.article2

class ArticleLifecycleCollector(private val viewModel: ArticleFragment) {

    suspend fun collect() {
        com.bumptech.glide.c_2.t1(viewModel.lifecycle) {
            ArticleStateCollector(viewModel).collect()
        }
    }
}
