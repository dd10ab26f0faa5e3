/*
 * Renders a duration given in milliseconds as text made of up to maxParts unit counts. It walks
 * timeUnits from Year down to Second and names each unit with a string resource. formatDuration
 * divides the remaining seconds by each unit's length from unitSeconds, writes the nonzero counts
 * and carries the remainder down. It stops after maxParts parts, or at the first zero unit once
 * something has been written. formatShortDuration is the two-part form with default names.
 */
package audio.playback;

import android.content.Context;

import com.appsbunches.alreefstore.R;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.MobilistenUtil$DateTime$TimeUnitResource;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import utils.StringUtils;

import appcontext.AppContextHolder;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import intrinsics.Intrinsics;

import text.StringExtensions;

public abstract class TimeFormatter {
    public static final List timeUnits;
    public static final Map unitSeconds;

    static {
        // unitSeconds gives each unit's length in seconds, with a 30-day month (2592000) and a
        // 365-day year (31536000). timeUnits lists the same seven units largest first with their
        // default name resources, and formatDuration tries them in that order.
        Map mapFromPairs = MapsKt.mapOf(new Pair[]{new Pair(TimeSpanUnit.Year, 31536000L), new Pair(TimeSpanUnit.Month, 2592000L), new Pair(TimeSpanUnit.Week, 604800L), new Pair(TimeSpanUnit.Day, 86400L), new Pair(TimeSpanUnit.Hour, 3600L), new Pair(TimeSpanUnit.Minute, 60L), new Pair(TimeSpanUnit.Second, 1L)});
        unitSeconds = mapFromPairs;
        timeUnits = com.bumptech.glide.d_2.o0(new MobilistenUtil$DateTime$TimeUnitResource[]{new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Year, R.string.siq_time_unit_year_y), new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Month, R.string.siq_time_unit_month_m), new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Week, R.string.siq_time_unit_week_w), new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Day, R.string.siq_time_unit_day_d), new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Hour, R.string.siq_time_unit_hour_h), new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Minute, R.string.siq_time_unit_minute_m), new MobilistenUtil$DateTime$TimeUnitResource(TimeSpanUnit.Second, R.string.siq_time_unit_second_s)});
    }

    /**
     * Gives two parts at most and never shows seconds. Anything under a minute gives the
     * few-seconds text. No custom unit names are used.
     */
    public static String formatShortDuration(Context context, long duration) {
        return formatDuration(context, duration, 2, false, null);
    }

    public static String formatDuration(
            Context context,
            long duration,
            int maxParts,
            boolean includeSecondsWhenZero,
            List customTimeUnits
    ) {
        // A null context falls back to the application context. If that is null too, the unit
        // names come out empty, so 1 day and 2 hours renders as "1 2".
        if (context == null) {
            AppContextHolder appContextHolder = MobilistenInitProvider.W;
            context = AppContextHolder.getContext();
        }
        String result = "";
        // duration / 1000 is long division that truncates toward zero before abs is applied, so
        // -1500 ms becomes -1 and then 1 second.
        long seconds = (long) Math.floor(Math.abs(duration / 1000));
        // Without includeSecondsWhenZero, anything below 60 seconds returns the few-seconds text,
        // or "" when no context is available.
        if (!includeSecondsWhenZero && seconds < 60) {
            String str = null;
            if (context != null) {
                str = context.getString(R.string.duration_few_seconds);
            }
            return str != null ? str : "";
        }
        int i = 0;
        for (MobilistenUtil$DateTime$TimeUnitResource resource : (List<MobilistenUtil$DateTime$TimeUnitResource>) timeUnits) {
            Object unitLengthValue = unitSeconds.get(resource.getUnit());
            Intrinsics.checkNotNull(unitLengthValue);
            long unitLength = ((Number) unitLengthValue).longValue();
            int nameResId = resource.getResourceId();
            // With a non-empty customTimeUnits, the first entry for the same unit supplies the
            // name resource; units it lacks keep their default.
            if (StringUtils.isNotEmpty(customTimeUnits)) {
                Object match = null;
                if (customTimeUnits != null) {
                    Iterator it = customTimeUnits.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object candidate = it.next();
                        if (((MobilistenUtil$DateTime$TimeUnitResource) candidate).getUnit() == resource.getUnit()) {
                            match = candidate;
                            break;
                        }
                    }
                    MobilistenUtil$DateTime$TimeUnitResource customResource = (MobilistenUtil$DateTime$TimeUnitResource) match;
                    if (customResource != null) {
                        nameResId = customResource.getResourceId();
                    } else {
                        nameResId = resource.getResourceId();
                    }
                }
            }
            // The Second unit is skipped unless includeSecondsWhenZero is set. The test uses the
            // default resource id, so a custom name for seconds does not change this.
            if (includeSecondsWhenZero || resource.getResourceId() != R.string.siq_time_unit_second_s) {
                // Example: for 93784 seconds, Year, Month and Week give 0, the Day step gives 1
                // and leaves 7384, and the Hour step then gives 2 and leaves 184.
                double floor = Math.floor(seconds / unitLength);
                if (Double.isNaN(floor)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                long unitValue = Math.round(floor);
                seconds %= unitLength;
                // Only nonzero counts are written. With maxParts 2, the 93784-second case stops
                // right after the hour, giving the day count and the hour count.
                if (unitValue > 0) {
                    String unitName = context != null ? context.getString(nameResId) : null;
                    result = result + " " + unitValue + (unitName != null ? unitName : "");
                    i++;
                    if (i == maxParts) {
                        break;
                    }
                } else if (result.length() > 0) {
                    // A zero unit after earlier output ends the loop. So 86460 seconds (one day
                    // and one minute) yields only the day part, because the hour count is 0.
                    break;
                }
            }
        }
        // Each part was prefixed with a space, so trimming removes the leading one.
        return StringExtensions.trim(result).toString();
    }
}
