package com.graphhopper.restriction.restriction;

import java.util.ArrayList;

/**
 * The restrictions that concern one route or one point, in the order they were found.
 */
public class RestrictionWrappers extends ArrayList<RestrictionWrapper> {
}
