package app.timezone;

import java.util.Map;

/** Told of the time zone picked in the time-zone picker ({"id", "name", "gmt", "tz_name"}). */
public interface TimeZoneSelectionCallback {
    void onTimeZoneSelected(Map timeZone);
}
