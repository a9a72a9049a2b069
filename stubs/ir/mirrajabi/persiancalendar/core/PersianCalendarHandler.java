// Stand-in for the ir.mirrajabi persiancalendar library (not served by any registry),
// written for this project. Only the members the app uses are provided.
package ir.mirrajabi.persiancalendar.core;

import android.graphics.Color;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import ir.huri.jcal.JalaliCalendar;
import ir.mirrajabi.persiancalendar.core.models.CalendarEvent;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/**
 * Names, number formatting, styling and locally added events of a PersianCalendarView.
 * There is no official (holiday) event data: only events added with addLocalEvent exist.
 */
public class PersianCalendarHandler {
    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};

    /** Index 0 is Saturday, the first day of the Persian week; index 6 is Friday. */
    private static final String[] WEEK_DAY_NAMES = {
            "شنبه", "یکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه"};

    private final Runnable onStyleChanged;
    private final List<CalendarEvent> localEvents = new ArrayList<>();
    private int colorBackground = Color.TRANSPARENT;
    private Typeface typeface;

    /** @param onStyleChanged run after a style setter, so the owning view can redraw; may be null */
    public PersianCalendarHandler(Runnable onStyleChanged) {
        this.onStyleChanged = onStyleChanged;
    }

    public PersianDate getToday() {
        JalaliCalendar now = new JalaliCalendar();
        return new PersianDate(now.getYear(), now.getMonth(), now.getDay());
    }

    public String getMonthName(PersianDate date) {
        return MONTH_NAMES[date.getMonth() - 1];
    }

    public String getWeekDayName(PersianDate date) {
        return WEEK_DAY_NAMES[weekDayIndex(date)];
    }

    /** Column of the date in a Saturday-first week: 0 = Saturday .. 6 = Friday. */
    public static int weekDayIndex(PersianDate date) {
        // java.util.Calendar numbering: SUNDAY = 1 .. SATURDAY = 7, so Saturday maps to 0.
        int dayOfWeek = new JalaliCalendar(date.getYear(), date.getMonth(), date.getDayOfMonth())
                .getDayOfWeek();
        return dayOfWeek % 7;
    }

    /** "day monthName year" with ASCII digits, e.g. "5 مهر 1403"; it ends with the year. */
    public String dateToString(PersianDate date) {
        return date.getDayOfMonth() + " " + getMonthName(date) + " " + date.getYear();
    }

    public String formatNumber(int number) {
        return formatNumber(String.valueOf(number));
    }

    /** Replaces the ASCII digits 0..9 with the Persian digits ۰..۹. */
    public String formatNumber(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            out.append(c >= '0' && c <= '9' ? (char) ('\u06F0' + (c - '0')) : c);
        }
        return out.toString();
    }

    public void setColorBackground(int color) {
        colorBackground = color;
        styleChanged();
    }

    public int getColorBackground() {
        return colorBackground;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        styleChanged();
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** Kept for the app's call; there is no official event data to highlight. */
    public void setHighlightOfficialEvents(boolean highlight) {
    }

    public void addLocalEvent(CalendarEvent event) {
        localEvents.add(event);
    }

    /** The locally added events of that day, in the order they were added. */
    public List<CalendarEvent> getAllEventsForDay(PersianDate day) {
        List<CalendarEvent> result = new ArrayList<>();
        for (CalendarEvent event : localEvents) {
            if (day.equals(event.getDate())) {
                result.add(event);
            }
        }
        return result;
    }

    private void styleChanged() {
        if (onStyleChanged != null) {
            onStyleChanged.run();
        }
    }
}
