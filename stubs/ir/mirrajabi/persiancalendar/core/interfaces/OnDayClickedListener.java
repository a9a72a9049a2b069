// Stand-in for the ir.mirrajabi persiancalendar library (not served by any registry),
// written for this project. Only the members the app uses are provided.
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/** Called when a day cell of the calendar view is tapped. */
public interface OnDayClickedListener {
    void onClick(PersianDate date);
}
