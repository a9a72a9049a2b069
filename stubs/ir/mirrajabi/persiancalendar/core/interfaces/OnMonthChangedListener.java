// Stand-in for the ir.mirrajabi persiancalendar library (not served by any registry),
// written for this project. Only the members the app uses are provided.
package ir.mirrajabi.persiancalendar.core.interfaces;

import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/** Called after the calendar view moved to another month, with the 1st day of that month. */
public interface OnMonthChangedListener {
    void onChanged(PersianDate date);
}
