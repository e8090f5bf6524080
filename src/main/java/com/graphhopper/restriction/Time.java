package com.graphhopper.restriction;

import java.util.Calendar;
import java.util.Locale;

/**
 * A time of day, to the minute, in the default time zone.
 */
public class Time
{
    private final int hour;
    private final int minute;

    public Time( int hour, int minute )
    {
        this.hour = hour;
        this.minute = minute;
    }

    public static Time now()
    {
        Calendar calendar = Calendar.getInstance();
        return new Time(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /**
     * Seconds since midnight.
     */
    public int getSec()
    {
        return hour * 3600 + minute * 60;
    }

    public boolean isBefore( Time other )
    {
        return getSec() < other.getSec();
    }

    /**
     * "HH:mm"; with padHour false the hour has no leading zero ("7:30").
     */
    public String toString( boolean padHour )
    {
        return String.format(Locale.US, padHour ? "%02d:%02d" : "%d:%02d", hour, minute);
    }

    @Override
    public String toString()
    {
        return toString(true);
    }
}
