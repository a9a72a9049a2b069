// Stand-in for the ir.mirrajabi persiancalendar library (not served by any registry),
// written for this project. Only the members the app uses are provided.
package ir.mirrajabi.persiancalendar.core.models;

import ir.huri.jcal.JalaliCalendar;

/** A Jalali (Persian) date; month is 1..12. Date arithmetic is done by ir.huri JalaliCalendar. */
public class PersianDate {
    private int year;
    private int month;
    private int day;

    public PersianDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    /** Month of the year, 1 (Farvardin) .. 12 (Esfand). */
    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }

    @Override
    public PersianDate clone() {
        return new PersianDate(year, month, day);
    }

    /**
     * Moves this date by the given number of days, forward when {@code forward} is true and
     * backward otherwise, and returns this same (changed) object.
     */
    public PersianDate rollDay(int days, boolean forward) {
        JalaliCalendar moved = new JalaliCalendar(year, month, day)
                .getDateByDiff(forward ? days : -days);
        year = moved.getYear();
        month = moved.getMonth();
        day = moved.getDay();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PersianDate)) {
            return false;
        }
        PersianDate other = (PersianDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}
