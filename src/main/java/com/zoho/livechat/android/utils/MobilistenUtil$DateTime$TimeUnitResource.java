package com.zoho.livechat.android.utils;

import audio.playback.TimeSpanUnit;

/** A time unit and the string resource that labels its count (the SDK's date-time helpers). */
public final class MobilistenUtil$DateTime$TimeUnitResource {
    private final TimeSpanUnit unit;
    private final int resourceId;

    public MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit unit, int resourceId) {
        this.unit = unit;
        this.resourceId = resourceId;
    }

    public TimeSpanUnit getUnit() {
        return unit;
    }

    public int getResourceId() {
        return resourceId;
    }
}
