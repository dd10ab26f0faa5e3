package service;

/** Where a reported action is kept until it is sent. */
public enum CacheMode {
    CacheAndPreferences
}
