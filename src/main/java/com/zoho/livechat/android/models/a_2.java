package com.zoho.livechat.android.models;

import java.io.File;

/**
 * One image of the image viewer: its id (a), file name (b), sender shown as title (c), time (d)
 * and the downloaded file (f).
 */
public final class a_2 {
    public final String a;
    public final String b;
    public final String c;
    public final long d;
    public final File f;

    public a_2(String imageId, String fileName, String sender, long time, File file) {
        this.a = imageId;
        this.b = fileName;
        this.c = sender;
        this.d = time;
        this.f = file;
    }
}
