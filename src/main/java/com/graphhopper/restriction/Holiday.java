package com.graphhopper.restriction;

/**
 * A public holiday, as a day of a given year.
 */
public class Holiday
{
    private int year;
    private int dayOfYear;

    public int getYear()
    {
        return year;
    }

    public int getDayOfYear()
    {
        return dayOfYear;
    }
}
