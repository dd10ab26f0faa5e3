package com.zoho.salesiqembed;

/** The kind of knowledge-base resource the app's listeners are told of. */
public enum ResourceType {
    Articles
}
