/*
 * Holds two values of any types, fixed at construction; toString joins them with a comma, so null
 * shows as "null".
 */
package com.graphhopper.util;

/**
 * Two values kept together.
 */
public class Pair<F, S>
{
    private final F o1;
    private final S o2;

    public Pair( F o1, S o2 )
    {
        this.o1 = o1;
        this.o2 = o2;
    }

    public F getO1()
    {
        return o1;
    }

    public S getO2()
    {
        return o2;
    }

    @Override
    public String toString()
    {
        return o1 + ", " + o2;
    }
}
