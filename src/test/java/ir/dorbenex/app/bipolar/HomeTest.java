/*
 * Robolectric tests for Home and the Settings screen. They check that the Persian calendar's month
 * and year labels move with the month buttons, that each button, menu text and popup item on Home
 * opens its screen, that quitting asks first, and that Home lists only today's stored alarms.
 * Alarm and user rows are written with dbAdapter before Home or Settings starts, so they are shown
 * once the screen opens.
 */
package ir.dorbenex.app.bipolar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import ir.dorbenex.app.bipolar.db.clsAlarm;
import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;
import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import static ir.dorbenex.app.bipolar.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7, 8 and 17: Home with its calendar, handlers, popups and today's reminders; Settings. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void calendarLabelsFollowTheMonthAndTappedDayGoesToMood() {
        Home home = start(Home.class);
        PersianCalendarView calendar = home.findViewById(R.id.persian_calendar);
        PersianCalendarHandler pch = calendar.getCalendar();
        PersianDate today = pch.getToday();
        // The month label starts at the current Persian month.
        assertEquals(pch.getMonthName(today), text(home, R.id.txt_month));

        tap(home, "ماه بعد");
        // One tap forward must land on the next month, rolling over to month 1 of the next year
        // after month 12.
        PersianDate next = today.getMonth() == 12 ? new PersianDate(today.getYear() + 1, 1, 1)
                : new PersianDate(today.getYear(), today.getMonth() + 1, 1);
        assertEquals(pch.getMonthName(next), text(home, R.id.txt_month));
        assertEquals(String.valueOf(next.getYear()), text(home, R.id.txt_year));

        // Two taps back from the next month reach the month before today, rolling to month 12 of
        // the previous year from month 1.
        tap(home, "ماه قبل");
        tap(home, "ماه قبل");
        PersianDate prev = today.getMonth() == 1 ? new PersianDate(today.getYear() - 1, 12, 1)
                : new PersianDate(today.getYear(), today.getMonth() - 1, 1);
        assertEquals(pch.getMonthName(prev), text(home, R.id.txt_month));
        assertEquals(String.valueOf(prev.getYear()), text(home, R.id.txt_year));

        // Day cells are tagged with their day number; after day 5, insert must pass the shown
        // month's year and month and the day "5" to Mood as string extras.
        tap(calendar.findViewWithTag(Integer.valueOf(5)));
        tap(home, R.id.insert);
        Intent mood = opened();
        assertEquals("Mood", name(mood));
        assertEquals(String.valueOf(prev.getYear()), mood.getStringExtra("year"));
        assertEquals(String.valueOf(prev.getMonth()), mood.getStringExtra("month"));
        assertEquals("5", mood.getStringExtra("day"));
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyHandlerOpensItsScreen() {
        // Each pair is an id or a visible text and the screen it must open; a new Home is started
        // every round because each handler finishes it.
        Object[][] wired = {{R.id.cal, "Alarm"}, {R.id.insert, "Mood"}, {R.id.chart, "ChartHome"},
                {R.id.edu, "EduHome"}, {"تنظیمات", "Settings"}, {"مشخصات", "Demographic"}};
        for (Object[] w : wired) {
            Home home = start(Home.class);
            if (w[0] instanceof Integer) tap(home, (Integer) w[0]);
            else tap(home, (String) w[0]);
            assertEquals(w[1], openedName());
            assertTrue(home.isFinishing());
        }
    }

    @Test
    public void quitAndBackAskBeforeQuitting() {
        Home home = start(Home.class);
        // The quit item and the back button must both raise the same question.
        tap(home, "خروج");
        refuseQuit(home);
        home.onBackPressed();
        refuseQuit(home);
    }

    @Test
    public void profilePopupOpensDemographicClinicalAndSendEmail() {
        Home home = start(Home.class);
        // The popup is reopened before each choice; items and screens are matched by index.
        int[] items = {R.id.mnuDemo, R.id.mnuClinical, R.id.mnuSend};
        String[] screens = {"Demographic", "Clinical", "SendEmail"};
        for (int i = 0; i < items.length; i++) {
            tap(home, R.id.profile);
            assertEquals(screens[i], name(chooseFromPopup(items[i])));
        }
    }

    @Test
    public void reminderPopupOpensAlarmDrgAndAlarmDr() {
        Home home = start(Home.class);
        tap(home, R.id.alarm);
        assertEquals("AlarmDrg", name(chooseFromPopup(R.id.mnuDrg)));
        tap(home, R.id.alarm);
        assertEquals("AlarmDr", name(chooseFromPopup(R.id.mnuXolg)));
    }

    @Test
    public void listsOnlyTodaysRemindersAsDrugOrDoctorLines() {
        // A null context is passed only to read today's date; the row dated tomorrow must be left
        // out.
        PersianDate today = new PersianCalendarHandler(null).getToday();
        PersianDate tomorrow = today.clone().rollDay(1, true);
        dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insAlarm(alarm("لیتیوم", "8:30", today, 0));
        // The hour is stored exactly as written, "9:0", without padding.
        db.insAlarm(alarm("والپروات", "9:0", tomorrow, 0));
        db.insAlarm(alarm("رضایی", "17:15", today, 1));
        db.close();

        Home home = start(Home.class);
        ViewGroup lines = home.findViewById(R.id.ev_lay);
        // Two of the three rows are today's; they appear in insertion order, type 0 as a drug line
        // and type 1 as a doctor line.
        assertEquals(2, lines.getChildCount());
        assertLine(lines, 0, "ساعت 8:30", "مصرف داروی لیتیوم");
        assertLine(lines, 1, "ساعت 17:15", "قرار ملاقات با دکتر رضایی");
    }

    @Test
    public void settingsShowsStoredHourAndSavesTheSeekBarHour() {
        clsUser u = new clsUser();
        u.setUser_name("ali");
        u.setUser_pw("pw");
        u.setMinshour("9");
        // The stored minshour "9" is what Settings must show on opening.
        new dbAdapter(RuntimeEnvironment.getApplication()).SignUpUser(u);

        tap(start(Home.class), "تنظیمات");
        Settings settings = (Settings) follow();
        assertEquals("9", text(settings, R.id.MoodHourHolder));
        ((SeekBar) settings.findViewById(R.id.hourSeek)).setProgress(14);
        // Seek progress maps to the hour one to one, so progress 14 shows and saves as "14".
        assertEquals("14", text(settings, R.id.MoodHourHolder));
        tap(settings, "ذخیره");
        assertEquals("تنظیمات اعمال شد", toast());
        assertEquals("14", new dbAdapter(settings).findUser().get(0).getMinshour());
    }

    private static clsAlarm alarm(String name, String hour, PersianDate d, int type) {
        clsAlarm a = new clsAlarm();
        a.setDrg_pg_name(name);
        a.setHour(hour);
        // The date goes through dateKey so it matches the form Home uses when picking today's
        // rows.
        a.setDate(dateKey(d));
        a.setType(type);
        return a;
    }

    private static void assertLine(ViewGroup lines, int i, String hour, String what) {
        // Each line is a group whose first text is the hour and whose second is the description.
        ViewGroup line = (ViewGroup) lines.getChildAt(i);
        assertEquals(hour, ((TextView) line.getChildAt(0)).getText().toString());
        assertEquals(what, ((TextView) line.getChildAt(1)).getText().toString());
    }

    /** The question is shown; "no" leaves Home running (never press "yes": it calls System.exit). */
    private static void refuseQuit(Home home) {
        Dialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals("آیا می خواهید از برنامه خارج شوید؟",
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
        assertFalse(home.isFinishing());
    }

    /** Clicks the item of the popup on screen and returns the screen it started. */
    private static Intent chooseFromPopup(int item) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertTrue(shadowOf(popup).isShowing());
        // Firing the item by id runs Home's menu handler as a click would; the intent it starts is
        // returned.
        popup.getMenu().performIdentifierAction(item, 0);
        return opened();
    }
}
