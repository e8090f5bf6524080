package com.graphhopper.restriction.restriction;

import java.util.ArrayList;

/**
 * The restriction zones that the offline router knows of.
 */
public class Restrictions extends ArrayList<Restriction> {
}
