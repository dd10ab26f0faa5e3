package app.knowledgebase.articles

/** The collector of the articles list's first page: it sets the list the screen shows, as the cached load's does. */
typealias RefreshedArticlesCollector = ArticlesStateCollector
