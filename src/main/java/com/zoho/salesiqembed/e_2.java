package com.zoho.salesiqembed;

/** The kinds of knowledge-base resource the app can ask for. */
public enum e_2 {
    Articles
}
