package com.zoho.livechat.android.provider;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import appcontext.AppContextHolder;
import lifecycle.ApplicationManager;

/**
 * The SDK's start-up provider: Android creates it before the application's first screen, and it
 * hands the application to {@link AppContextHolder}, which the SDK's code reads through {@link #W}
 * (also {@link #Companion}) and the static look-ups below. It serves no data.
 */
public final class MobilistenInitProvider extends ContentProvider {
    public static final AppContextHolder W = new AppContextHolder();
    public static final AppContextHolder Companion = W;
    /** The SDK's application manager, set when the SDK is initialised. */
    public static ApplicationManager applicationManager;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        if (context != null) {
            AppContextHolder.init((Application) context.getApplicationContext());
        }
        return true;
    }

    public static Application application() {
        return AppContextHolder.getApplication();
    }

    /** The application context, or null before the provider has started. */
    public static Context L() {
        return AppContextHolder.getAppContext();
    }

    public static Context getAppContext() {
        return AppContextHolder.getAppContext();
    }

    public static Context applicationContext() {
        return AppContextHolder.getAppContext();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
