package com.graphhopper.restriction.restriction;

/**
 * A copy of a restriction as it concerns one route: whether the route passes through it and
 * whether its origin or destination lies inside it.
 */
public class RestrictionWrapper extends Restriction {

    private boolean in;
    private boolean sourceIsIn;
    private boolean destinationIsIn;

    public RestrictionWrapper(Restriction restriction) {
        super(restriction.getSourceId(), restriction.getTitle(), restriction.getSlug(),
                restriction.getGeom(), restriction.getStartAt(), restriction.getExpireAt(),
                restriction.getStartTime(), restriction.getEndTime(), restriction.getStartTime2(),
                restriction.getEndTime2(), restriction.getValidDays(), restriction.getLimit(),
                restriction.getWorksOnHolidays(), restriction.getCity());
        isActive = restriction.isActive;
    }

    public void setIn(boolean in) {
        this.in = in;
    }

    public boolean getSourceIsIn() {
        return sourceIsIn;
    }

    public void setSourceIsIn(boolean sourceIsIn) {
        this.sourceIsIn = sourceIsIn;
    }

    public boolean getDestinationIsIn() {
        return destinationIsIn;
    }

    public void setDestinationIsIn(boolean destinationIsIn) {
        this.destinationIsIn = destinationIsIn;
    }
}
