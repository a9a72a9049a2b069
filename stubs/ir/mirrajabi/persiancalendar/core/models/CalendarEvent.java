// Stand-in for the ir.mirrajabi persiancalendar library (not served by any registry),
// written for this project. Only the members the app uses are provided.
package ir.mirrajabi.persiancalendar.core.models;

/** An event attached to one day of the calendar. */
public class CalendarEvent {
    private final PersianDate date;
    private final String title;

    public CalendarEvent(PersianDate date, String title, boolean holiday) {
        this.date = date;
        this.title = title;
    }

    public PersianDate getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }
}
