/*
 * Robolectric tests for Mood, its alarm picker, and Clinical. Mood is started either from Home
 * after a calendar day is tapped or directly with empty date extras; taps on mood tags m1 to m5,
 * picker holders and the sleep SeekBar feed a submit that stores one clsMood row of numeric codes.
 * Rows written beforehand through the shared adapter decide whether a notice dialog appears, and
 * they pile up within a test, so each check depends on every row stored before it. The dialog
 * helpers act on the most recent dialog.
 */
package ir.dorbenex.app.bipolar;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;

import ir.dorbenex.app.bipolar.db.clsMood;
import ir.dorbenex.app.bipolar.db.dbAdapter;
import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import static ir.dorbenex.app.bipolar.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11 (daily mood entry), 12 (quick alarm from mood) and 10 (clinical info). */
@RunWith(RobolectricTestRunner.class)
public class MoodTest {
    /**
     * One adapter per test instance; rows() and store() open and close it around each use.
     */
    private final dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());

    @Test
    public void moodFromHomeStoresOneCodedRowAndOpensHome() {
        Home home = start(Home.class);
        PersianCalendarView cal = home.findViewById(R.id.persian_calendar);
        PersianDate today = cal.getCalendar().getToday();
        // Day 5 of the shown month is tapped, so Mood must show and store the date as year/month/5
        // with no zero padding.
        tap(cal.findViewWithTag(Integer.valueOf(5)));
        tap(home, R.id.insert);
        Mood mood = (Mood) follow();
        assertEquals(today.getYear() + "/" + today.getMonth() + "/5", text(mood, R.id.todayHolder));

        // Picks map to codes: tag m4 is mood 4, progress 7 is sleep 7, energy index 2 gives 3
        // (five minus the index), and appetite, concentration, stress and social give the index
        // plus one; weight is kept as typed and confidence is 0 when never answered.
        tap(tagged(mood, "m4"));
        ((SeekBar) mood.findViewById(R.id.hourSeek)).setProgress(7);
        tap(mood, R.id.energyHolder);
        pick(2);
        tap(mood, R.id.eshtehaHolder);
        pick(0);
        tap(mood, R.id.ConsHolder);
        pick(1);
        tap(mood, R.id.stressHolder);
        pick(0);
        tap(mood, R.id.socialHolder);
        pick(2);
        type(mood, R.id.ed_weight, "70");
        tap(mood, "ثبت");

        assertEquals("داده های وارد شده با موفقیت ثبت گردید", toast());
        assertEquals("Home", openedName());
        List<clsMood> rows = rows();
        assertEquals(1, rows.size());
        clsMood r = rows.get(0);
        assertEquals("4 7 3 1 2 1 3 70 0", r.getMood_type() + " " + r.getSleepdur() + " " + r.getEnergy() + " "
                + r.getApetit() + " " + r.getCons() + " " + r.getStress() + " " + r.getSocial() + " "
                + r.getWeight() + " " + r.getMood_confidence());
        assertEquals(today.getYear() + "/" + today.getMonth() + "/5", r.getDate());
    }

    @Test
    public void everyPickedLabelIsStoredAsItsCode() {
        Mood mood = mood();
        // Round i taps m(i+1); m1 and m5 open a question that is submitted first, with confidence
        // set only in round 4, which picks energy 4, appetite 1, concentration 0, stress 0 and
        // social 1 and so stores "5121121".
        for (int i = 0; i < 5; i++) {
            tap(tagged(mood, "m" + (i + 1)));
            if (i == 0) submit();
            if (i == 4) {
                check(R.id.rConfidenceYes);
                submit();
            }
            tap(mood, R.id.energyHolder);
            pick(i);
            tap(mood, R.id.eshtehaHolder);
            pick(i % 3);
            tap(mood, R.id.ConsHolder);
            pick(i % 2);
            tap(mood, R.id.stressHolder);
            pick(i % 2);
            tap(mood, R.id.socialHolder);
            pick(i % 3);
            tap(mood, "ثبت");
        }
        StringBuilder got = new StringBuilder();
        for (clsMood r : rows()) {
            got.append(r.getMood_type()).append(r.getEnergy()).append(r.getApetit()).append(r.getCons())
                    .append(r.getStress()).append(r.getSocial()).append(r.getMood_confidence()).append(' ');
        }
        // mood 1..5, energy 5..1, appetite/social 1..3, concentration/stress 1..2, confidence 1 after "yes"
        assertEquals("1511110 2422220 3331130 4212210 5121121 ", got.toString());
    }

    @Test
    public void moodNoticesShowAtTheirThresholds() {
        Mood mood = mood();
        // m1's question submitted with rSusideYes unchecked gives no notice; with it checked the
        // notice appears.
        tap(tagged(mood, "m1"));
        submit();
        assertFalse(notice("فکر خودکشی"));
        tap(tagged(mood, "m1"));
        check(R.id.rSusideYes);
        submit();
        assertTrue(notice("فکر خودکشی"));

        // Thirteen stored type-2 rows give no notice on m2; one more makes fourteen, and the
        // notice shows on the tap itself.
        store(13, "2", "7", "3");
        tap(tagged(mood, "m2"));
        assertFalse(notice("خلق «بد»"));
        store(1, "2", "7", "3");
        tap(tagged(mood, "m2"));
        assertTrue(notice("خلق «بد»"));

        // With three type-5 rows the m5 tap first shows its question, so notice() finds no OK
        // button, and submitting still shows none; a fourth row makes the notice appear after
        // submit.
        store(3, "5", "7", "3");
        tap(tagged(mood, "m5"));
        assertFalse(notice("خلق «عالی»"));
        submit();
        assertFalse(notice("خلق «عالی»"));
        store(1, "5", "7", "3");
        tap(tagged(mood, "m5"));
        submit();
        assertTrue(notice("خلق «عالی»"));
    }

    @Test
    public void energyAndSleepNoticesShowAtTheirThresholds() {
        Mood mood = mood();
        // Energy notices are checked right after a pick: stored energies 5,5,5,4 give none and one
        // more 5 gives one; the rows of 1 likewise need one last 1 added after the 2.
        store(3, "3", "7", "5");
        store(1, "3", "7", "4");
        energy(mood);
        assertFalse(notice("«خیلی زیاد»"));
        store(1, "3", "7", "5");
        energy(mood);
        assertTrue(notice("«خیلی زیاد»"));
        store(13, "3", "7", "1");
        store(1, "3", "7", "2");
        energy(mood);
        assertFalse(notice("«خیلی کم»"));
        store(1, "3", "7", "1");
        energy(mood);
        assertTrue(notice("«خیلی کم»"));

        // Sleep notices depend on the seek position as well as the rows: after the added 5-hour
        // rows, progress 4 shows one and progress 5 on the same rows does not; progress 12 after
        // the 10-hour rows shows the other.
        SeekBar seek = mood.findViewById(R.id.hourSeek);
        store(3, "3", "5", "3");
        store(1, "3", "6", "3");
        seek.setProgress(3);
        assertFalse(notice("کمتر از ۶"));
        store(1, "3", "5", "3");
        seek.setProgress(4);
        assertTrue(notice("کمتر از ۶"));
        seek.setProgress(5);
        assertFalse(notice("کمتر از ۶"));
        store(13, "3", "10", "3");
        store(1, "3", "9", "3");
        seek.setProgress(11);
        assertFalse(notice("بیش از ۹"));
        store(1, "3", "10", "3");
        seek.setProgress(12);
        assertTrue(notice("بیش از ۹"));
        assertEquals("12", text(mood, R.id.sleepHolder));
    }

    @Test
    public void setAlarmSchedulesBroadcastToAlertReceiverForThatTimeTomorrowOnceItHasPassed() {
        Mood mood = mood();
        tap(mood, R.id.hourHolder);
        // The chosen time shows unpadded as "0:5".
        pickTime(0, 5);
        assertEquals("0:5", text(mood, R.id.hourHolder));
        assertEquals("تنظیم شد", toast());

        AlarmManager am = (AlarmManager) mood.getSystemService(Context.ALARM_SERVICE);
        ScheduledAlarm alarm = shadowOf(am).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        // The expected trigger is the next 00:05, today if still ahead and otherwise tomorrow; at
        // 14:30 the hour is past 0, so a day is added. The one-second margin absorbs time passing
        // during the test.
        if (at.get(Calendar.HOUR_OF_DAY) > 0 || at.get(Calendar.MINUTE) >= 5) at.add(Calendar.DATE, 1);
        at.set(Calendar.HOUR_OF_DAY, 0);
        at.set(Calendar.MINUTE, 5);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(Math.abs(alarm.getTriggerAtMs() - at.getTimeInMillis()) < 1000);
        // The pending intent must be a broadcast addressed to AlertReceiver.
        assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
        assertEquals(AlertReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void clinicalPickersMoodButtonsAndSave() {
        Clinical c = start(Clinical.class);
        tap(c, R.id.biModeHolder);
        pick(1);
        assertEquals("نوع دو ", text(c, R.id.biModeHolder));
        // The drug holder is filled from its own list and then from the text button; the later
        // pick replaces the earlier label.
        tap(c, R.id.drgHolder);
        pick(0);
        assertEquals("پروپرانولول (Propranolol)", text(c, R.id.drgHolder));
        tap(c, "فهرست داروها");
        pick(2);
        assertEquals("کلونیدین ", text(c, R.id.drgHolder));
        tap(c, R.id.compHolder);
        pick(1);
        assertEquals("ویتامین ب کمپلکس ", text(c, R.id.compHolder));
        // txtHistory and txtInPat each open a two-item list that must close once an item is
        // picked.
        for (int id : new int[]{R.id.txtHistory, R.id.txtInPat}) {
            tap(c, id);
            assertEquals(2, ((androidx.appcompat.app.AlertDialog) dialog()).getListView().getCount());
            pick(0);
            assertFalse(dialog().isShowing());
        }
        String[] labels = {"افسرده", "بد", "معمولی", "خوب", "عالی"};
        for (int i = 0; i < 5; i++) {
            tap(tagged(c, "m" + (i + 1)));
            assertEquals(labels[i], text(c, R.id.moodHolder));
            // Moods 1 and 5 open a question whose answer is toasted; moods 2 to 4 only toast their
            // tag.
            if (i == 0 || i == 4) {
                assertTrue(dialog().isShowing());
                check(R.id.rSexActYes);
                submit();
                assertFalse(dialog().isShowing());
                assertEquals("sex:بله", toast());
            } else {
                assertEquals("m" + (i + 1), toast());
            }
        }
        tap(c, "ثبت");
        assertEquals("saved ...", toast());
    }

    /** Mood as Home starts it when no day was tapped. */
    private static Mood mood() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Mood.class);
        i.putExtra("year", (String) null).putExtra("month", (String) null).putExtra("day", "");
        return start(Mood.class, i);
    }

    private List<clsMood> rows() {
        db.open();
        List<clsMood> rows = db.findMoods();
        db.close();
        return rows;
    }

    /**
     * Adds n rows with only type, sleep and energy set, all within one open and close of the
     * adapter.
     */
    private void store(int n, String type, String sleep, String energy) {
        db.open();
        for (int k = 0; k < n; k++) {
            clsMood m = new clsMood();
            m.setMood_type(type);
            m.setSleepdur(sleep);
            m.setEnergy(energy);
            db.insertMood(m);
        }
        db.close();
    }

    private static void energy(Mood mood) {
        // Picks energy index 2, stored as code 3; callers check for a notice right after this
        // pick.
        tap(mood, R.id.energyHolder);
        pick(2);
    }

    private static void check(int id) {
        ((RadioButton) dialog().findViewById(id)).setChecked(true);
    }

    private static void submit() {
        // Taps the submit button of the latest dialog, not the screen's own.
        tap(dialog().findViewById(R.id.btn_submit));
    }

    /** The latest dialog is a notice (has diaBtnOK) showing these words; it is closed with OK. */
    private static boolean notice(String words) {
        Dialog d = dialog();
        // A missing or closed dialog, or one without an OK button such as a question, yields false
        // and is left untouched, so a pending question can still be submitted.
        View ok = d == null || !d.isShowing() ? null : d.findViewById(R.id.diaBtnOK);
        if (ok == null) return false;
        boolean shown = !showing(d.getWindow().getDecorView(), words).isEmpty();
        tap(ok);
        return shown;
    }
}
