/*
 * Holds one shared map position with a zoom of 3.0, kept in a static final field.
 */
package app.core;

import ir.obredex.domain.entity.LatLngZoomEntity;

public class DefaultLocation {
    public static final LatLngZoomEntity DEFAULT_LOCATION = new LatLngZoomEntity(32.88500769414702d, 42.24445194308029d, Double.valueOf(3.0d));
}
