// Stand-in for the file picker plugin's delegate: the activity, whether file bytes are loaded (Z),
// the picked type (a0), image compression (b0, quality c0), and its result calls (b error, c
// success).
package com.mr.flutter.plugin.filepicker;

import android.app.Activity;

public class c_2 {
    public static int g0;
    public Activity W;
    public boolean Z;
    public String a0;
    public boolean b0;
    public int c0;

    public void b(String code, String message) {
    }

    public void c(Object result) {
    }
}
