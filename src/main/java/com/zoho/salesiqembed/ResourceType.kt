package com.zoho.salesiqembed

/** The kind of knowledge-base resource, under the name the listeners and the article opener use. */
typealias ResourceType = e_2
