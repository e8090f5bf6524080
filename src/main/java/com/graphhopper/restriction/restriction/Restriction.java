/*
 * Models one traffic restriction and turns the current clock into status text for it. Each
 * restriction has an area geometry, a date range, one or two daily time windows, the days it
 * applies, a holiday flag and a limit type. getNowStartTime and getNowEndTime pick the daily
 * window that applies right now, and the two state-message methods, isCurrentTimeActive and
 * toJsonMap all build on that choice. isActive is a public flag set by the caller, and setActive
 * can only turn it on; while it is false, getStateMessage reports no restriction today. Config ids
 * link configuration entries to sourceId, and an even_odd restriction owns two ids.
 */
package com.graphhopper.restriction.restriction;

import com.graphhopper.restriction.Time;

import org.locationtech.jts.geom.Geometry;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Restriction {

    /**
     * The limit type selects the voice key, the config ids, and the fixed Thursday end time that
     * applies only to air_pollution.
     */
    public enum LimitType {
        air_pollution,
        even_odd,
        traffic_plan
    }

    /**
     * Starts false under both constructors, so a new restriction counts as inactive until
     * setActive is called.
     */
    public boolean isActive = false;

    private Integer sourceId;
    private String title;
    private String slug;
    private Geometry geom;
    private Timestamp startAt;
    private Timestamp expireAt;
    private Time startTime;
    private Time endTime;
    /**
     * Optional second daily window; a null startTime2 means the restriction has a single window.
     */
    private Time startTime2;
    private Time endTime2;
    /**
     * Day names as strings; RestrictionHelper lowercases each one and matches it against English
     * weekday names.
     */
    private String[] validDays;
    private Boolean worksOnHolidays;
    private String city;
    public LimitType limit;

    public Restriction() {
    }

    /**
     * The suffix comes from the parity of Calendar.DAY_OF_WEEK (Sunday=1 … Saturday=7). For
     * example, with sourceId 12 on a Monday (2, even) the result is "restriction_12_odd". Limits
     * other than even_odd give "restriction_12".
     */
    private String generateConfigId() {


        String even_odd = "";

        if (limit == LimitType.even_odd) {
            int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

            even_odd = "_" + ((day % 2 == 0) ? "odd" : "even");
        }

        return "restriction_" + sourceId + even_odd;
    }

    /**
     * Lists every id this restriction answers to, independent of the day; an even_odd restriction
     * owns both suffixed ids at once.
     */
    private List<String> getConfigIds () {

        List<String> ids = new ArrayList<>();

        if (limit == LimitType.even_odd) {
            ids.add("restriction_" + sourceId + "_even");
            ids.add("restriction_" + sourceId + "_odd");

        }else{
            ids.add("restriction_" + sourceId);
        }

        return ids;
    }


    /**
     * True while the current time is before the end of the window that applies now.
     */
    private Boolean showTimer() {
        if (Time.now().isBefore(getNowEndTime())) {
            return true;
        } else {
            return false;
        }
    }

    public String getCity() {
        return city;
    }

    public Time getEndTime() {
        return endTime;
    }

    public Time getEndTime2() {
        return endTime2;
    }

    public Timestamp getExpireAt() {
        return expireAt;
    }

    public Geometry getGeom() {
        return geom;
    }

    public LimitType getLimit() {
        return limit;
    }

    /**
     * On a Thursday, air_pollution always ends at 13:00 and both windows are ignored. Otherwise a
     * single window returns endTime. With two windows, the first window applies until endTime is
     * reached. For example, with 07:00–10:00 and 16:00–19:00, at 12:00 the time is no longer
     * before 10:00, so the result is endTime2, 19:00.
     */
    public Time getNowEndTime() {
        Time rt;
        Time time = Time.now();

        Calendar calendar = Calendar.getInstance();
        final int day = calendar.get(Calendar.DAY_OF_WEEK);

        if (limit == LimitType.air_pollution && day == Calendar.THURSDAY){
            return new Time(13, 0);
        }

        if (startTime2 == null) {
            rt = endTime;
        } else {
            if (time.isBefore(endTime)) {
                rt = endTime;
            } else {
                rt = endTime2;
            }
        }

        return rt;
    }

    /**
     * Uses the same endTime switch as getNowEndTime but has no Thursday override, so an
     * air_pollution start still comes from the windows even when the end is fixed at 13:00.
     */
    public Time getNowStartTime() {
        Time rt;
        Time time = Time.now();

        if (startTime2 == null) {
            rt = startTime;
        } else {
            if (time.isBefore(endTime)) {
                rt = startTime;
            } else {
                rt = startTime2;
            }
        }

        return rt;
    }

    public String getOfflineVoice() {
        if (limit == LimitType.even_odd) {
            return "tarh_zoj_fard_enter";
        } else if (limit == LimitType.traffic_plan) {
            return "tarh_traffic_enter";
        }else{
            return "tarh_enter";
        }
    }

    public String getSlug() {
        return slug;
    }

    public Integer getSourceId() {
        return sourceId;
    }

    public Timestamp getStartAt() {
        return startAt;
    }

    public Time getStartTime() {
        return startTime;
    }

    public Time getStartTime2() {
        return startTime2;
    }

    /**
     * Returns HTML span fragments. When active, it counts down to the start first and then to the
     * end. Minutes are shown only when the gap is strictly between 60 and 3600 seconds, and are
     * computed by integer division: 1500 s gives 25. A gap of 30 s or of two hours shows the clock
     * time instead. Once both moments have passed, it reports that today's restriction is over.
     */
    public String getStateMessage() {
        String message;

        if (!isActive) {
            message = "<span style=\"color:#4a90e2\">امروز طرح نیست</span>";
        } else {
            Time time = Time.now();
            // Both values come from Time.getSec and the difference is treated as seconds. A
            // positive value means the start is still ahead.
            int startInSec = getNowStartTime().getSec() - time.getSec();

            if (startInSec > 0) {
                if (startInSec < 3600 && startInSec > 60) {
                    message = "<span style=\"color:#ed1c24\">" + (startInSec / 60) + " دقیقه </span>تا شروع";
                } else {
                    message = "شروع<span style=\"color:#ed1c24\"> ساعت " + getNowStartTime().toString(true) + "</span>";
                }
            } else {
                int endInSec = getNowEndTime().getSec() - time.getSec();
                if (endInSec > 0) {

                    if (endInSec < 3600 && endInSec > 60) {
                        message = "<span style=\"color:#4a90e2\">" + (endInSec / 60) + " دقیقه </span>تا پایان";
                    } else {
                        message = "پایان<span style=\"color:#4a90e2\"> ساعت " + getNowEndTime().toString(true) + "</span>";
                    }
                } else {
                    message = "<span style=\"color:#4a90e2\">امروز طرح تمام شده</span>";
                }

            }
        }

        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Uses the same thresholds as getStateMessage but returns plain text and ignores isActive.
     * With full false the title is blanked, so a caller can put its own sentence in front.
     */
    public String getUnformalَStateMessage(boolean full) {
        String message;

        String title = getTitle();
        if (!full) {
            title = "";
        }

        Time time = Time.now();
        int startInSec = getNowStartTime().getSec() - time.getSec();

        if (startInSec > 0) {
            if (startInSec < 3600 && startInSec > 60) {
                message = title + " " + (startInSec / 60) + " دقیقه‌ی دیگه شروع می‌شه.";
            } else {
                message = title + " ساعت " + getNowStartTime().toString(true) + " شروع می‌شه.";
            }
        } else {
            int endInSec = getNowEndTime().getSec() - time.getSec();
            if (endInSec > 0) {

                if (endInSec < 3600 && endInSec > 60) {
                    message = title + " " + (endInSec / 60) + " دقیقه‌ی دیگه تموم می‌شه.";
                } else {
                    message = title + " ساعت " + getNowEndTime().toString(true) + " تموم می‌شه.";
                }
            } else {
                message = "الان " + title + " تموم شده.";
            }

        }
        return message;
    }

    public String[] getValidDays() {
        return validDays;
    }

    public Boolean getWorksOnHolidays() {
        return worksOnHolidays;
    }

    /**
     * Exact string match against getConfigIds, so an even_odd restriction accepts either suffixed
     * id.
     */
    public boolean isConfigIdForThisRestriction(String configId) {

        for (String id: getConfigIds()) {
            if(id.equals(configId)){
                return true;
            }
        }
        return false;
    }

    public boolean isCurrentTimeActive() {
        // Both comparisons are strict, so the exact start and end seconds count as inactive.
        // Time.now is read twice, once for each bound.
        return isActive && (Time.now().getSec() < getNowEndTime().getSec()) && (Time.now().getSec() > getNowStartTime().getSec());
    }

    public void setActive() {
        isActive = true;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEndTime(Time endTime) {
        this.endTime = endTime;
    }

    public void setEndTime2(Time endTime2) {
        this.endTime2 = endTime2;
    }

    public void setExpireAt(Timestamp expireAt) {
        this.expireAt = expireAt;
    }

    public void setGeom(Geometry geom) {
        this.geom = geom;
    }

    public void setLimit(LimitType limit) {
        this.limit = limit;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSourceId(Integer sourceId) {
        this.sourceId = sourceId;
    }

    public void setStartAt(Timestamp startAt) {
        this.startAt = startAt;
    }

    public void setStartTime(Time startTime) {
        this.startTime = startTime;
    }

    public void setStartTime2(Time startTime2) {
        this.startTime2 = startTime2;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidDays(String[] validDays) {
        this.validDays = validDays;
    }

    public void setWorksOnHolidays(Boolean worksOnHolidays) {
        this.worksOnHolidays = worksOnHolidays;
    }

    /**
     * title.substring(4) drops the first four characters and throws if title is shorter than that.
     * is_active and message reflect the moment of the call.
     */
    public Map<String, Object> toJsonMap(boolean insideGeom, boolean forRouting) {
        Map<String, Object> rt = new HashMap<>();
        rt.put("title", title.substring(4));
        rt.put("full_title", title);
        rt.put("slug", slug);
        rt.put("evenOdd", limit == LimitType.even_odd);
        rt.put("is_active", isCurrentTimeActive());
        rt.put("message", getStateMessage());

        return rt;
    }

    @Override
    public String toString() {
        return "Restriction{" +
                "title='" + title + '\'' +
                ", city='" + city + '\'' +
                '}';
    }

    public Restriction(Integer sourceId, String title, String slug, Geometry geom, Timestamp startAt, Timestamp expireAt, Time startTime, Time endTime, Time startTime2, Time endTime2, String[] validDays, LimitType limit, Boolean worksOnHolidays, String city) {
        this.sourceId = sourceId;
        this.title = title;
        this.slug = slug;
        this.geom = geom;
        this.startAt = startAt;
        this.expireAt = expireAt;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTime2 = startTime2;
        this.endTime2 = endTime2;
        this.validDays = validDays;
        this.worksOnHolidays = worksOnHolidays;
        this.city = city;
        this.limit = limit;
    }

    public Restriction(Integer sourceId, String title, String slug, Geometry geom, Timestamp startAt, Timestamp expireAt, Time startTime, Time endTime, Time startTime2, Time endTime2, String validDays, LimitType limit, Boolean worksOnHolidays, String city) {
        this.sourceId = sourceId;
        this.title = title;
        this.slug = slug;
        this.geom = geom;
        this.startAt = startAt;
        this.expireAt = expireAt;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startTime2 = startTime2;
        this.endTime2 = endTime2;
        // Splits on commas only, with no trimming, so "saturday, sunday" keeps a leading space on
        // " sunday". A null string leaves validDays null.
        if(validDays != null) {
            this.validDays = validDays.split(",");
        }
        this.worksOnHolidays = worksOnHolidays;
        this.city = city;
        this.limit = limit;
    }

}
