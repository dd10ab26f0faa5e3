package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.graphics.Typeface;

import audio.playback.CallState;

/**
 * Two roles under one short name: the text appearance's font callback (it receives a loaded
 * typeface) and the check whether an activity shows the audio call's screen.
 */
public interface c6_2 {
    void A(Typeface typeface);

    static boolean s(Activity activity) {
        return activity != null && activity == CallState.instance.callActivity;
    }
}
