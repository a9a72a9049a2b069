// Stand-in for the ir.mirrajabi persiancalendar library (not served by any registry),
// written for this project. Only the members the app uses are provided.
package ir.mirrajabi.persiancalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.huri.jcal.JalaliCalendar;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

/**
 * Month view of the Jalali calendar: a header row of week-day letters, then rows of 7 cells
 * (Saturday first, laid out right to left). Each day of the shown month is a clickable TextView
 * whose text is the day number in Persian digits and whose tag is the Integer day of month;
 * blank filler cells and header cells have no tag. It starts on the current month.
 */
public class PersianCalendarView extends LinearLayout {
    private static final String[] WEEK_DAY_LETTERS = {"ش", "ی", "د", "س", "چ", "پ", "ج"};

    private final PersianCalendarHandler handler;
    private OnDayClickedListener dayClickedListener;
    private OnMonthChangedListener monthChangedListener;
    private int shownYear;
    private int shownMonth;

    public PersianCalendarView(Context context) {
        this(context, null);
    }

    public PersianCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        handler = new PersianCalendarHandler(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
        PersianDate today = handler.getToday();
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        update();
    }

    public PersianCalendarHandler getCalendar() {
        return handler;
    }

    public void setOnDayClickedListener(OnDayClickedListener listener) {
        dayClickedListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthChangedListener = listener;
    }

    public void goToNextMonth() {
        if (shownMonth == 12) {
            shownMonth = 1;
            shownYear++;
        } else {
            shownMonth++;
        }
        monthChanged();
    }

    public void goToPreviousMonth() {
        if (shownMonth == 1) {
            shownMonth = 12;
            shownYear--;
        } else {
            shownMonth--;
        }
        monthChanged();
    }

    /** Rebuilds the cells of the shown month with the handler's current colour and typeface. */
    public void update() {
        removeAllViews();
        PersianDate today = handler.getToday();
        int monthLength = new JalaliCalendar(shownYear, shownMonth, 1).getMonthLength();
        int firstColumn = PersianCalendarHandler.weekDayIndex(new PersianDate(shownYear, shownMonth, 1));

        LinearLayout row = newRow();
        for (String letter : WEEK_DAY_LETTERS) {
            row.addView(newCell(letter));
        }
        addView(row);

        row = newRow();
        for (int i = 0; i < firstColumn; i++) {
            row.addView(newCell(""));
        }
        for (int day = 1; day <= monthLength; day++) {
            if (row.getChildCount() == 7) {
                addView(row);
                row = newRow();
            }
            final PersianDate date = new PersianDate(shownYear, shownMonth, day);
            TextView cell = newCell(handler.formatNumber(day));
            cell.setTag(Integer.valueOf(day));
            if (date.equals(today)) {
                cell.setTypeface(cell.getTypeface(), Typeface.BOLD);
                cell.setPaintFlags(cell.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
            }
            cell.setClickable(true);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dayClickedListener != null) {
                        dayClickedListener.onClick(date.clone());
                    }
                }
            });
            row.addView(cell);
        }
        while (row.getChildCount() < 7) {
            row.addView(newCell(""));
        }
        addView(row);
    }

    private void monthChanged() {
        update();
        if (monthChangedListener != null) {
            monthChangedListener.onChanged(new PersianDate(shownYear, shownMonth, 1));
        }
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setLayoutDirection(LAYOUT_DIRECTION_RTL);
        row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView newCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (handler.getTypeface() != null) {
            cell.setTypeface(handler.getTypeface());
        }
        cell.setBackgroundColor(handler.getColorBackground());
        cell.setTextColor(isDark(handler.getColorBackground()) ? Color.WHITE : Color.BLACK);
        return cell;
    }

    private static boolean isDark(int color) {
        if (Color.alpha(color) < 128) {
            return false;
        }
        int brightness = (Color.red(color) * 299 + Color.green(color) * 587
                + Color.blue(color) * 114) / 1000;
        return brightness < 128;
    }
}
