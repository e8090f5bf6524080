package com.graphhopper.restriction;

import java.util.ArrayList;

/**
 * The public holidays that traffic restrictions may be lifted on.
 */
public class Holidays extends ArrayList<Holiday>
{
}
