/*
 * Answers questions about restrictions against one shared Restrictions collection and holiday
 * list. It finds which restrictions a route line touches, which lie near a point, which a set of
 * points stays outside under permit flags, and which message to show. Route points become JTS line
 * strings and single points become JTS points, both with longitude as x, and every area test runs
 * against the restriction's geometry. Day checks read the default Calendar on each call, so
 * results follow the system clock and time zone. The message builders read RestrictionWrapper
 * state such as isActive and whether the source or destination lies inside.
 */
package com.graphhopper.restriction.restriction;

import com.graphhopper.PathWrapper;
import com.graphhopper.restriction.Holiday;
import com.graphhopper.restriction.Holidays;
import com.graphhopper.restriction.Time;
import com.graphhopper.util.PointList;
import com.graphhopper.util.shapes.GHPoint;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Geometry;

import java.util.Calendar;
import java.util.List;

public class RestrictionHelper {
    private Restrictions restrictions;
    private Holidays holidays;


    public RestrictionHelper(Restrictions restrictions, Holidays holidays) {
        this.restrictions = restrictions;
        this.holidays = holidays;
    }

    /**
     * Compares today's DAY_OF_WEEK with each valid day through toNumberDay. Unknown names map to
     * -1 and never match. A null validDays array throws when iterated.
     */
    private boolean isCurrentDayValid(Restriction restriction) {
        Calendar calendar = Calendar.getInstance();
        final int today = calendar.get(Calendar.DAY_OF_WEEK);

        for (String day: restriction.getValidDays()) {
            if (today == toNumberDay(day.toLowerCase())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns false only when the restriction does not work on holidays and some holiday matches
     * both today's day of year and the current year. getWorksOnHolidays is auto-unboxed, so a null
     * value throws.
     */
    private boolean isHolidayValid(Restriction restriction) {
        if (!restriction.getWorksOnHolidays()) {
            for (Holiday holiday : holidays) {
                if ((holiday.getDayOfYear() == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) && (holiday.getYear() == Calendar.getInstance().get(Calendar.YEAR))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * A path with errors never counts as inside. Otherwise the path line is rebuilt for each test,
     * and the || chain stops at the first test that returns true.
     */
    private static boolean isPathInRestriction(Restriction restriction, PathWrapper path) {

        if (path.hasErrors()) {
            return false;
        } else {
            return restriction.getGeom().intersects(pathToGeometry(path)) || restriction.getGeom().contains(pathToGeometry(path)) || restriction.getGeom().covers(pathToGeometry(path));

        }
    }

    private static boolean isPointInRestriction(Restriction restriction, GHPoint ghPoint) {
        return restriction.getGeom().contains(pointToGeometry(ghPoint));
    }

    /**
     * Parity of DAY_OF_WEEK: Sunday=1 is odd, Monday=2 is even and Saturday=7 is odd.
     */
    private static boolean isTodayEven() {
        Calendar calendar = Calendar.getInstance();
        final int today = calendar.get(Calendar.DAY_OF_WEEK);

        return (today % 2 == 0);
    }

    private static boolean isTodayOdd() {
        Calendar calendar = Calendar.getInstance();
        final int today = calendar.get(Calendar.DAY_OF_WEEK);

        return (today % 2 == 1);
    }

    /**
     * Needs at least one point. A single point gets a two-slot array so that it can be doubled
     * below.
     */
    private static Geometry pathToGeometry(PathWrapper path) {

        Coordinate[] coords = new Coordinate[path.getPoints().size() == 1 ? 2 : path.getPoints().size()];
        for (int i = 0; i < path.getPoints().size(); i++) {
            GHPoint p = path.getPoints().get(i);

            // Coordinate takes longitude first.
            coords[i] = new Coordinate(p.lon, p.lat);
        }

        // A line needs at least two points, so a single point is doubled
        if (path.getPoints().size() < 2) {
            coords[1] = coords[0];
        }

        return new GeometryFactory().createLineString(coords);
    }

    /**
     * Unlike pathToGeometry, this does not double a single point; the coordinates go straight to
     * JTS.
     */
    public static Geometry pointListToGeometry(PointList points) {

        Coordinate[] coords = new Coordinate[points.size()];
        for (int i = 0; i < points.size(); i++) {
            GHPoint p = points.get(i);

            coords[i] = new Coordinate(p.lon, p.lat);
        }

        return new GeometryFactory().createLineString(coords);
    }

    public static Geometry pointToGeometry(GHPoint ghPoint) {
        Coordinate p = new Coordinate(ghPoint.lon, ghPoint.lat);

        return new GeometryFactory().createPoint(p);
    }

    /**
     * The returned numbers equal the Calendar.DAY_OF_WEEK constants (SUNDAY=1 … SATURDAY=7), so
     * they compare directly with Calendar.get. Input must be lowercase English.
     */
    private int toNumberDay(String day) {
        switch (day) {
            case "saturday":
                return 7;
            case "sunday":
                return 1;
            case "monday":
                return 2;
            case "tuesday":
                return 3;
            case "wednesday":
                return 4;
            case "thursday":
                return 5;
            case "friday":
                return 6;
            default:
                return -1;
        }
    }

    /**
     * Maps a Calendar day constant to a localized day name; any other value gives an empty string.
     */
    private String toPersianDay(int day) {
        switch (day) {
            case Calendar.SATURDAY:
                return "شنبه";
            case Calendar.SUNDAY:
                return "یک‌شنبه";
            case Calendar.MONDAY:
                return "دوشنبه";
            case Calendar.TUESDAY:
                return "سه‌شنبه";
            case Calendar.WEDNESDAY:
                return "چهارشنبه";
            case Calendar.THURSDAY:
                return "پنج‌شنبه";
            case Calendar.FRIDAY:
                return "جمعه";
            default:
                return "";
        }
    }

    /**
     * Tests each restriction that getValidRestrictions returns, which is the whole collection,
     * against the route line and wraps every one that matches.
     */
    public RestrictionWrappers getAllPathRestrictions(PathWrapper path) {
        RestrictionWrappers restrictionWrappers = new RestrictionWrappers();

        Restrictions validRestrictions = getValidRestrictions();
        for (Restriction restriction: validRestrictions) {

            if (isPathInRestriction(restriction, path)) {
                restrictionWrappers.add(new RestrictionWrapper(restriction));
            }
        }

        return restrictionWrappers;
    }

    /**
     * Priority order: an air_pollution restriction wins on Thursdays, then the first traffic_plan,
     * then the first entry. An empty list gives null, and a null limit throws on equals.
     */
    public RestrictionWrapper getDecisiveRestriction(RestrictionWrappers restrictions) {
        for (RestrictionWrapper restriction: restrictions) {
            if (restriction.getLimit().equals(Restriction.LimitType.air_pollution)) {
                final int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                if (today == Calendar.THURSDAY) {
                    return restriction;
                }
            }
        }

        for (RestrictionWrapper restriction: restrictions) {
            if (restriction.getLimit().equals(Restriction.LimitType.traffic_plan)) {
                return restriction;
            }
        }

        return restrictions.size() > 0 ? restrictions.get(0) : null;
    }

    public Holidays getHolidays() {
        return holidays;
    }

    public RestrictionWrappers getNearRestrictions(GHPoint carGhPoint) {
        RestrictionWrappers restrictions = new RestrictionWrappers();

        for (Restriction restriction : this.restrictions) {
            // The distance is planar and in coordinate units. Because coordinates are lon/lat, 0.5
            // means half a degree. The method scans the full collection with no day or holiday
            // check.
            if (restriction.getGeom().distance(pointToGeometry(carGhPoint)) < 0.5) {
                restrictions.add(new RestrictionWrapper(restriction));
            }
        }

        return restrictions;
    }

    /**
     * Only the first two wrappers are considered. If the first is air_pollution it becomes aip;
     * otherwise the second is taken as aip whatever its limit.
     */
    public String getOptionsMessages(RestrictionWrappers restrictionWrappers) {
        RestrictionWrapper aip = null;
        RestrictionWrapper other = null;
        if (restrictionWrappers.size() == 0) {
            return "";
        } else if (restrictionWrappers.size() == 1) {
            return getًOptionMessage(restrictionWrappers.get(0));
        } else {
            if (restrictionWrappers.get(0).limit == Restriction.LimitType.air_pollution) {
                aip = restrictionWrappers.get(0);
                other = restrictionWrappers.get(1);
            } else {
                aip = restrictionWrappers.get(1);
                other = restrictionWrappers.get(0);
            }

            String message;
            //If the non air pollution restriction is active.
            if (other.isActive) {
                // Messages are checked in this order: the window has ended, the source is inside
                // the other area, the source is inside the air-pollution area, then the same two
                // checks for the destination, and finally a combined line.
                if (Time.now().getSec() > other.getNowEndTime().getSec()) {
                    message = "در حال حاضر زمان اجرای طرح تموم شده.";
                } else if (other.getSourceIsIn()) {
                    message = "در حال حاضر تو محدوده‌ی " + other.getTitle() + " هستی. این طرح"
                            + other.getUnformalَStateMessage(false);
                } else if (aip.getSourceIsIn()) {
                    message = "در حال حاضر تو محدوده‌ی " + aip.getTitle() + " هستی. این طرح"
                            + aip.getUnformalَStateMessage(false);
                } else if (other.getDestinationIsIn()) {
                        message = "مقصدت تو محدوده‌ی " + other.getTitle() + " قرار داره. این طرح"
                                + other.getUnformalَStateMessage(false);
                } else if (aip.getDestinationIsIn()) {
                    message = "مقصدت تو محدوده‌ی " + aip.getTitle() + " قرار داره. این طرح"
                            + aip.getUnformalَStateMessage(false);
                } else {
                    message = other.getTitle() + " و " + aip.getUnformalَStateMessage(true);
                }
            } else {
                // An inactive restriction on one of its valid days is reported as a public
                // holiday.
                if (isCurrentDayValid(other)) {
                    message = "امروز تعطیل رسمیه، " + other.getTitle() + " و " + aip.getTitle() + " اجرا نمی‌شه.";
                } else {
                    // Otherwise the message depends on the weekday: on Thursdays it adds the
                    // air-pollution state, and on other days it names both restrictions.
                    if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
                        message = "پنج‌شنبه‌ها " + other.getTitle() + " اجرا نمی‌شه و " + aip.getUnformalَStateMessage(true);
                    } else {
                        message = "‌‌جمعه‌ها " + other.getTitle() + " و " + aip.getTitle() + " اجرا نمی‌شه.";
                    }
                }
            }

            return message;
        }
    }

    /**
     * Keeps restrictions whose area contains none of the points, then admits each one only if its
     * limit's permit flag is on. For even_odd, the flag used is the one for today's parity. A null
     * limit makes the switch throw.
     */
    public RestrictionWrappers getPermittedRestrictions(List<GHPoint> points,
                                                        boolean isTodayEvenPermitOn,
                                                        boolean isTodayOddPermitOn,
                                                        boolean isTrafficPlanPermitOn,
                                                        boolean isAirPollutionPermitOn) {
        RestrictionWrappers restrictions = new RestrictionWrappers();

        Restrictions validRestrictions = getValidRestrictions();
        for (Restriction restriction : validRestrictions) {
            if (!isInRestrictedArea(restriction, points)) {
                switch (restriction.limit) {
                    case even_odd:
                        if (isTodayEven() && isTodayEvenPermitOn) {
                            restrictions.add(new RestrictionWrapper(restriction));
                        } else if (isTodayOdd() && isTodayOddPermitOn) {
                            restrictions.add(new RestrictionWrapper(restriction));
                        }
                        break;
                    case traffic_plan:
                        if (isTrafficPlanPermitOn) {
                            restrictions.add(new RestrictionWrapper(restriction));
                        }

                        break;
                    case air_pollution:
                        if (isAirPollutionPermitOn) {
                            restrictions.add(new RestrictionWrapper(restriction));
                        }
                        break;
                }
            }
        }

        return restrictions;
    }

    public Restrictions getRestrictions() {
        return restrictions;
    }

    /**
     * Returns the same collection as getRestrictions; isCurrentDayActive is not applied here.
     */
    public Restrictions getValidRestrictions() {
        return restrictions;
    }

    /**
     * Null gives "". An inactive wrapper gives a holiday message if today is one of its valid
     * days, otherwise a weekday message. An active wrapper checks, in order, that the window has
     * ended, that the source is inside, then that the destination is inside.
     */
    public String getًOptionMessage(RestrictionWrapper restrictionWrapper) {
        if(restrictionWrapper == null){
            return "";
        }
        String message;
        if (!restrictionWrapper.isActive) {
            if (isCurrentDayValid(restrictionWrapper)) {
                message = "امروز تعطیل رسمیه و " + restrictionWrapper.getTitle() + " اجرا نمی‌شه.";
            } else {
                int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
                message = toPersianDay(day) + "‌‌ها " + restrictionWrapper.getTitle() + " اجرا نمی‌شه.";
            }
        } else {
            if (Time.now().getSec() > restrictionWrapper.getNowEndTime().getSec()) {
                message = "در حال حاضر زمان اجرای طرح تموم شده.";
            } else if (restrictionWrapper.getSourceIsIn()) {
                message = "در حال حاضر تو محدوده‌ی " + restrictionWrapper.getTitle() + " هستی. این طرح"
                        + restrictionWrapper.getUnformalَStateMessage(false);
            } else if (restrictionWrapper.getDestinationIsIn()) {
                message = "مقصدت تو محدوده‌ی " + restrictionWrapper.getTitle() + " قرار داره. این طرح"
                        + restrictionWrapper.getUnformalَStateMessage(false);
            } else {
                message = restrictionWrapper.getUnformalَStateMessage(true);
            }
        }

        return message;
    }

    /**
     * Active only when today is a listed day and is not a holiday the restriction skips.
     */
    public boolean isCurrentDayActive(Restriction restriction) {
        return isCurrentDayValid(restriction) && isHolidayValid(restriction);
    }

    /**
     * Returns true at the first contained point, and false for an empty list. JTS contains
     * excludes points lying exactly on the boundary.
     */
    public boolean isInRestrictedArea(Restriction restriction, List<GHPoint> points) {
        for (GHPoint point: points) {
            if (isPointInRestriction(restriction, point)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Restriction does not override equals, so this checks that the same instance is in the
     * collection.
     */
    public boolean isRestrictionValid(Restriction restriction) {
        return getValidRestrictions().contains(restriction);
    }


    /**
     * Same check as the List overload, iterating over a GraphHopper PointList.
     */
    public boolean isInRestrictedArea(Restriction restriction,PointList points) {
        for (GHPoint point: points) {
            if (isPointInRestriction(restriction, point)) {
                return true;
            }
        }

        return false;
    }
    public boolean isInRestrictedArea(Restriction restriction, GHPoint point) {
        return isPointInRestriction(restriction, point);
    }
}
