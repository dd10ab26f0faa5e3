package app.knowledgebase.ui

/** While the screen is started, redraws the list each time the search's text changes. */
internal suspend fun HostFragment.LifecycleSearchCoroutine() {
    com.bumptech.glide.c_2.t1(lifecycle) {
        viewModel.r.value.collect { refreshAll(false) }
    }
}
