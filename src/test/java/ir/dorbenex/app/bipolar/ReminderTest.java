/*
 * Robolectric tests that drive the drug reminder screen (AlarmDrg), the doctor reminder screen
 * (AlarmDr) and the alarm screen (Alarm) through the Ui helpers, then check the results. The
 * checks cover what was scheduled on the shadow AlarmManager, the rows dbAdapter stored and what
 * Home lists. The scheduled PendingIntent's saved intent is then passed to start() to open
 * ReminderDrg or ReminderDr as if the alarm had gone off. Those screens are checked for playing
 * sound, showing the intent's extras, posting a notification and, for drugs, storing a use row.
 * firedIntent and noteText require exactly one alarm or notification, so each test relies on
 * starting with none.
 */
package ir.dorbenex.app.bipolar;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import ir.dorbenex.app.bipolar.db.clsAlarm;
import ir.dorbenex.app.bipolar.db.clsDrugs;
import ir.dorbenex.app.bipolar.db.dbAdapter;
import ir.huri.jcal.JalaliCalendar;
import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import static ir.dorbenex.app.bipolar.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 18 to 23: drug and doctor reminders, the reminder screens, the alarm screen and its receiver. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * The drug name exactly as the tests expect it shown, stored and passed as an extra, with its
     * leading and trailing spaces. The first test picks it as item 46 of the drug list.
     */
    private static final String LITHIUM = " لیتیوم ";

    /**
     * The Robolectric application that every helper takes system services and the database from.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * This is re-read on every call, so it reflects whatever the app has scheduled up to that
     * moment.
     */
    private static List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    /** The only scheduled alarm's intent, checked to open (or be broadcast to) that class. */
    private static Intent firedIntent(Class<?> target, boolean activity) {
        // Requiring a single alarm makes get(0) the alarm the test just set; scheduling twice in
        // one test fails here.
        assertEquals(1, alarms().size());
        PendingIntent pi = alarms().get(0).operation;
        // This is true for a PendingIntent made with getActivity and false for one made with
        // getBroadcast. The reminder screens are opened directly, while AlertReceiver is broadcast
        // to.
        assertEquals(activity, shadowOf(pi).isActivityIntent());
        Intent saved = shadowOf(pi).getSavedIntent();
        assertEquals(target.getName(), saved.getComponent().getClassName());
        return saved;
    }

    /** Taps today on the screen's calendar. */
    private static PersianDate tapToday(Activity screen) {
        PersianCalendarView cal = screen.findViewById(R.id.persian_calendar);
        PersianDate today = cal.getCalendar().getToday();
        // The calendar tags each day cell with its Integer day of month, so the day's number finds
        // today's cell. The returned date lets callers build the expected dateKey.
        tap(cal.findViewWithTag(Integer.valueOf(today.getDayOfMonth())));
        return today;
    }

    /**
     * This opens a new adapter on each call, so the rows reflect what the screens have written so
     * far.
     */
    private static List<clsAlarm> alarmRows() {
        dbAdapter db = new dbAdapter(app());
        db.open();
        return db.findAlarms();
    }

    private static List<clsDrugs> drgRows() {
        dbAdapter db = new dbAdapter(app());
        db.open();
        return db.findDrgs();
    }

    private static List<Notification> notes() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    /**
     * The key is a Notification extras key such as EXTRA_TEXT or EXTRA_TITLE. The method fails
     * unless exactly one notification was posted.
     */
    private static String noteText(String key) {
        assertEquals(1, notes().size());
        return notes().get(0).extras.getCharSequence(key).toString();
    }

    @Test
    public void drugReminderSchedulesDailyAlarmStoresRowListedOnHome() {
        AlarmDrg screen = start(AlarmDrg.class);
        PersianDate day = tapToday(screen);
        tap(screen, R.id.hourHolder);
        pickTime(9, 5);
        // Hour and minute are shown unpadded, so 9 and 5 give "9:5", not "09:05".
        assertEquals("9:5", text(screen, R.id.hourHolder));
        tap(screen, R.id.drgHolder);
        pick(46);
        assertEquals(LITHIUM, text(screen, R.id.drgHolder));
        type(screen, R.id.edComment, "بعد از غذا");
        tap(screen, "ثبت یادآور");

        Intent fired = firedIntent(ReminderDrg.class, true);
        // A drug reminder repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().get(0).getIntervalMs());
        assertEquals(LITHIUM, fired.getStringExtra("drgName"));
        assertEquals("بعد از غذا", fired.getStringExtra("comment"));
        clsAlarm row = alarmRows().get(0);
        // Type 0 marks a drug reminder; the doctor test expects 1.
        assertEquals(0, row.getType());
        assertEquals(LITHIUM, row.getDrg_pg_name());
        assertEquals("9:5", row.getHour());
        assertEquals(dateKey(day), row.getDate());

        // After saving, the drug screen asks whether to set another reminder. "No" leads to Home,
        // and "yes" reopens AlarmDrg, as remindersAreScheduledAtChosenJalaliDayAndTime checks.
        Dialog another = dialog();
        assertTrue(another.isShowing());
        tap(another.findViewById(R.id.diaBtnNo));
        Activity home = follow();
        assertTrue(home instanceof Home);
        // Home lists the reminder as the drug line plus a separate hour line, both looked up by
        // contained text.
        assertFalse(showing(home.getWindow().getDecorView(), "مصرف داروی " + LITHIUM).isEmpty());
        assertFalse(showing(home.getWindow().getDecorView(), "ساعت 9:5").isEmpty());
    }

    @Test
    public void doctorReminderSchedulesAlarmWithExtrasStoresRowListedOnHome() {
        AlarmDr screen = start(AlarmDr.class);
        PersianDate day = tapToday(screen);
        tap(screen, R.id.hourHolder);
        pickTime(17, 30);
        assertEquals("17:30", text(screen, R.id.hourHolder));
        type(screen, R.id.txtDrName, "رضایی");
        type(screen, R.id.txtOffset, "2");
        type(screen, R.id.txtLoc, "مطب");
        type(screen, R.id.txtMadarek, "آزمایش");
        tap(screen, "ثبت یادآور");

        Intent fired = firedIntent(ReminderDr.class, true);
        assertEquals("رضایی", fired.getStringExtra("drName"));
        assertEquals("2", fired.getStringExtra("offset"));
        assertEquals("مطب", fired.getStringExtra("location"));
        assertEquals("آزمایش", fired.getStringExtra("madarek"));
        // No user is stored in this test, so this is the name the screen passes when there is
        // none.
        assertEquals("کاربر گرامی", fired.getStringExtra("username"));
        clsAlarm row = alarmRows().get(0);
        assertEquals(1, row.getType());
        assertEquals("رضایی", row.getDrg_pg_name());
        assertEquals("17:30", row.getHour());
        assertEquals(dateKey(day), row.getDate());
        assertEquals("تنظیم شد", toast());

        Activity home = follow();
        assertTrue(home instanceof Home);
        // Unlike the drug screen, the doctor screen asks nothing: it toasts, opens Home and
        // finishes.
        assertTrue(screen.isFinishing());
        assertFalse(showing(home.getWindow().getDecorView(), "قرار ملاقات با دکتر رضایی").isEmpty());
    }

    @Test
    public void drugReminderFromAlarmShowsDrugNotifiesAndStoresUse() {
        AlarmDrg setup = start(AlarmDrg.class);
        tapToday(setup);
        tap(setup, R.id.drgHolder);
        pick(46);
        type(setup, R.id.edComment, "با آب");
        tap(setup, "ثبت یادآور");

        // Starting the reminder screen with the alarm's saved intent stands for the alarm firing.
        ReminderDrg screen = start(ReminderDrg.class, firedIntent(ReminderDrg.class, true));
        // This works only because start() installs a media info provider; without one,
        // MediaPlayer.create gives null here.
        assertTrue(screen.player.isPlaying());
        assertEquals(LITHIUM, text(screen, R.id.drgHolder));
        assertEquals("با آب", text(screen, R.id.commHolder));
        assertEquals("یادآور مصرف دارو", noteText(Notification.EXTRA_TEXT));

        // Each decision button is found by its tag: "used" stores flag 1 and "notused" stores flag
        // 0.
        tap(tagged(screen, "used"));
        assertEquals("مصرف دارو در پایگاه ثبت شد", toast());
        clsDrugs row = drgRows().get(0);
        assertEquals(1, row.getUseflag());
        assertEquals(LITHIUM, row.getDrgnname());
        PersianDate today = ((PersianCalendarView) screen.findViewById(R.id.persian_calendar)).getCalendar().getToday();
        // The use row is dated by the calendar's today, in the same unpadded year/month/day form
        // as reminder rows.
        assertEquals(dateKey(today), row.getDate());
        assertEquals("Home", openedName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void doctorReminderFromAlarmShowsVisitAndNotifies() {
        AlarmDr setup = start(AlarmDr.class);
        tapToday(setup);
        type(setup, R.id.txtDrName, "رضایی");
        type(setup, R.id.txtOffset, "3");
        type(setup, R.id.txtLoc, "بیمارستان");
        type(setup, R.id.txtMadarek, "نسخه");
        tap(setup, "ثبت یادآور");

        ReminderDr screen = start(ReminderDr.class, firedIntent(ReminderDr.class, true));
        assertTrue(screen.player.isPlaying());
        assertEquals("کاربر گرامی", text(screen, R.id.userHolder));
        // txtPH is the field that shows the doctor's name.
        assertEquals("رضایی", text(screen, R.id.txtPH));
        assertEquals("3", text(screen, R.id.txtOffset));
        assertEquals("بیمارستان", text(screen, R.id.txtLoc));
        assertEquals("نسخه", text(screen, R.id.txtMadarek));
        assertEquals("ویزیت پزشک", noteText(Notification.EXTRA_TEXT));
    }

    @Test
    public void alarmScreenFromHomeSchedulesBroadcastAtPickedTime() {
        Home home = start(Home.class);
        // The cal button on Home opens the Alarm screen.
        tap(home, R.id.cal);
        Activity screen = follow();
        assertTrue(screen instanceof Alarm);
        tap(screen, "تنظیم زنگ");
        pickTime(20, 15);
        assertEquals("تنظیم شد", toast());

        // This alarm is a broadcast to AlertReceiver, not an activity intent.
        firedIntent(AlertReceiver.class, false);
        // the next 20:15, today or, once that has passed, tomorrow
        long now = System.currentTimeMillis();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms().get(0).getTriggerAtMs());
        // The trigger is the next 20:15. For example, if the test runs at 21:00, it is 20:15
        // tomorrow, 23 h 15 min ahead, which is still within INTERVAL_DAY.
        assertTrue(at.getTimeInMillis() > now && at.getTimeInMillis() <= now + AlarmManager.INTERVAL_DAY);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, at.get(Calendar.MINUTE));
        assertEquals(0, at.get(Calendar.SECOND));
    }

    @Test
    public void alarmBroadcastToastsNotifiesAndOpensDoctorReminder() throws Exception {
        Alarm screen = start(Alarm.class);
        tap(screen, "تنظیم زنگ");
        pickTime(7, 0);

        // send() fires the broadcast at once. idle() then lets AlertReceiver run before its toast,
        // notification and started screen are read.
        alarms().get(0).operation.send();
        idle();
        assertEquals("notify", toast());
        assertEquals("hello", noteText(Notification.EXTRA_TITLE));
        assertEquals("ReminderDr", openedName());
    }

    @Test
    public void drugUseStoresOneForUsedZeroOtherwiseAndChartPlotsThem() {
        // This intent is built by hand with only the drug name, so the screen runs without a
        // comment extra.
        Intent fired = new Intent(app(), ReminderDrg.class).putExtra("drgName", LITHIUM);
        tap(tagged(start(ReminderDrg.class, fired), "used"));
        // Two separate screens store two rows, the first with flag 1 and the second with flag 0.
        tap(tagged(start(ReminderDrg.class, fired), "notused"));
        List<clsDrugs> rows = drgRows();
        assertEquals(2, rows.size());
        assertEquals(1, rows.get(0).getUseflag());
        assertEquals(0, rows.get(1).getUseflag());

        while (opened() != null) ; // the two Home screens drgUsed opened
        ChartHome charts = start(ChartHome.class);
        tap(tagged(charts, "10"));
        Activity chart = follow();
        GraphView graph = chart.findViewById(R.id.mGrach);
        // The first series' points for x from 1 to 31 are expected to be exactly the two stored
        // flags, in storing order.
        Iterator<? extends DataPointInterface> points = graph.getSeries().get(0).getValues(1, 31);
        assertEquals(1.0, points.next().getY(), 0);
        assertEquals(0.0, points.next().getY(), 0);
        assertFalse(points.hasNext());
    }

    @Test
    public void remindersAreScheduledAtChosenJalaliDayAndTime() {
        AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (Class<? extends Activity> kind : List.of(AlarmDrg.class, AlarmDr.class)) {
            Activity screen = start(kind);
            PersianCalendarView cal = screen.findViewById(R.id.persian_calendar);
            PersianDate today = cal.getCalendar().getToday();
            // This is next month, with the year rolling over. For example, from month 12 of year Y
            // it gives month 1 of year Y+1, and from month 4 it gives month 5 of the same year.
            int y = today.getMonth() == 12 ? today.getYear() + 1 : today.getYear();
            int m = today.getMonth() == 12 ? 1 : today.getMonth() + 1;
            tap(screen, "ماه بعد");
            // Tapping the "next month" button above rebuilt the cells, so day 5 is looked up again
            // by its tag in the new month.
            tap(cal.findViewWithTag(Integer.valueOf(5)));
            tap(screen, R.id.hourHolder);
            pickTime(8, 7);
            tap(screen, "ثبت یادآور");

            // The chosen Jalali day is converted to a Gregorian Calendar at 8:07, which is the
            // trigger the screen should have scheduled.
            Calendar expected = new JalaliCalendar(y, m, 5).toGregorian();
            expected.set(Calendar.HOUR_OF_DAY, 8);
            expected.set(Calendar.MINUTE, 7);
            // getNextScheduledAlarm removes the alarm it returns, so the list must now be empty.
            // Each loop pass and the "today" case below therefore see only their own alarm.
            ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
            assertEquals(kind.getSimpleName(), expected.getTimeInMillis(), alarm.getTriggerAtMs());
            assertTrue(shadowOf(am).getScheduledAlarms().isEmpty());
            List<clsAlarm> rows = alarmRows();
            // The last row is taken as the one just saved. Its date is stored unpadded, for
            // example "1403/5/5".
            assertEquals(y + "/" + m + "/5", rows.get(rows.size() - 1).getDate());
            assertEquals("8:7", rows.get(rows.size() - 1).getHour());
            if (screen instanceof AlarmDrg) {
                // "yes" on the drug screen's question sets another reminder
                tap(dialog().findViewById(R.id.diaBtnYes));
                assertEquals("AlarmDrg", openedName());
            }

            // with no day tapped, the reminder is set for today
            screen = start(kind);
            tap(screen, R.id.hourHolder);
            pickTime(23, 59);
            tap(screen, "ثبت یادآور");
            expected = new JalaliCalendar(today.getYear(), today.getMonth(), today.getDayOfMonth()).toGregorian();
            expected.set(Calendar.HOUR_OF_DAY, 23);
            expected.set(Calendar.MINUTE, 59);
            assertEquals(kind.getSimpleName(), expected.getTimeInMillis(), shadowOf(am).getNextScheduledAlarm().getTriggerAtMs());
            rows = alarmRows();
            assertEquals(dateKey(today), rows.get(rows.size() - 1).getDate());
        }
    }
}
