package com.zoho.livechat.android.ui.activities

import android.os.Bundle
import android.widget.FrameLayout
import app.article2.ArticleFragment
import app.receiver2.HostActivity

/** The screen of one knowledge-base article opened from a chat card ("article_id" in its extras). */
class ArticlesActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = android.R.id.content + 1
        setContentView(container)
        val articleId = intent.getStringExtra(ArticleFragment.ARTICLE_ID)
        if (savedInstanceState == null && articleId != null) {
            supportFragmentManager.beginTransaction().add(container.id, ArticleFragment.newInstance(articleId)).commit()
        }
    }
}
