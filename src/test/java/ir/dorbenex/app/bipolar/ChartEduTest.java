/*
 * Robolectric tests for the chart, email, education and meditation screens. Mood and drug rows are
 * written straight into the database, then ChartHome's numbered boxes are tapped and the first
 * GraphView series is read back as "x:y" pairs. Each box opens a MoodChart for one field and
 * finishes ChartHome, so every later box needs a newly started ChartHome. The other tests check
 * the email chooser intent, the pages EduTmp builds for each education box, and the page the
 * meditation screen loads.
 */
package ir.dorbenex.app.bipolar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.Series;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ir.dorbenex.app.bipolar.db.clsDrugs;
import ir.dorbenex.app.bipolar.db.clsMood;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import static ir.dorbenex.app.bipolar.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 to 16: charts, sending to the doctor, education and meditation. */
@RunWith(RobolectricTestRunner.class)
public class ChartEduTest {
    /** Stores a mood row: type, energy, cons, stress, confidence, appetite, social, weight, sleep. */
    private static void mood(String... v) {
        // Every row gets the same date, so the charts tell rows apart only by stored order and
        // value.
        clsMood m = new clsMood();
        m.setMood_type(v[0]); m.setEnergy(v[1]); m.setCons(v[2]); m.setStress(v[3]);
        m.setMood_confidence(v[4]); m.setApetit(v[5]); m.setSocial(v[6]); m.setWeight(v[7]);
        m.setSleepdur(v[8]); m.setDate("1402/1/1");
        dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insertMood(m);
        db.close();
    }

    private static void drug(int used) {
        clsDrugs d = new clsDrugs();
        // useflag is what box 10 plots, so 1 and 0 appear there as y values 1 and 0.
        d.setDrgnname("لیتیوم"); d.setUseflag(used); d.setDate("1402/1/1");
        dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());
        db.open();
        db.insDrgs(d);
        db.close();
    }

    /** Taps box tag on ChartHome and returns the chart it opens. */
    private static MoodChart chart(ChartHome home, int tag) {
        tap(tagged(home, String.valueOf(tag)));
        // ChartHome must finish as soon as a box opens its chart.
        assertTrue(home.isFinishing());
        return (MoodChart) follow();
    }

    /** The plotted points as "x:y". */
    private static String points(MoodChart chart) {
        // Only the first series is read; x and y are cast to int, so a y of 70.0 reads as "70".
        Series<?> s = ((GraphView) chart.findViewById(R.id.mGrach)).getSeries().get(0);
        StringBuilder b = new StringBuilder();
        // Walking from the lowest to the highest x covers every point; an empty series yields an
        // empty string.
        for (Iterator<? extends DataPointInterface> it = s.getValues(s.getLowestValueX(), s.getHighestValueX()); it.hasNext(); ) {
            DataPointInterface p = it.next();
            b.append(b.length() == 0 ? "" : " ").append((int) p.getX()).append(':').append((int) p.getY());
        }
        return b.toString();
    }

    /** Taps the view whose whole text is label. */
    private static void press(Activity screen, String label) {
        // Only a view whose whole text equals label is tapped, so a longer text that merely
        // contains it is skipped.
        for (View v : showing(screen.getWindow().getDecorView(), label))
            if (((TextView) v).getText().toString().equals(label)) { tap(v); return; }
        fail("no view shows exactly " + label);
    }

    @Test
    public void chartBoxesPlotTheirFieldOnePointPerStoredRowAndSendDataOpensSendEmail() {
        // Values follow mood()'s order and box n plots field n, x counting rows from 1: box 1
        // plots mood type, giving "1:4 2:2" for these two rows.
        mood("4", "5", "1", "0", "1", "2", "1", "70", "8");
        mood("2", "1", "0", "1", "0", "0", "0", "82", "11");
        drug(1);
        drug(0);
        String[] titles = {"خلق", "انرژی", "تمرکز", "اضطراب", "اعتماد", "اشتها", "اجتماعی", "وزن", "خواب", "دارو"};
        String[] expected = {"1:4 2:2", "1:5 2:1", "1:1 2:0", "1:0 2:1", "1:1 2:0", "1:2 2:0", "1:1 2:0",
                "1:70 2:82", "1:8 2:11", "1:1 2:0"};
        Home home = start(Home.class);
        tap(home, "نمودار");
        Activity screen = follow();
        MoodChart chart = null;
        for (int box = 1; box <= 10; box++) {
            // The ChartHome reached from Home serves box 1 only; it finishes on that tap, so boxes
            // 2 to 10 each start a new one.
            chart = chart(box == 1 ? (ChartHome) screen : start(ChartHome.class), box);
            assertEquals("box " + box, expected[box - 1], points(chart));
            assertTrue(((GraphView) chart.findViewById(R.id.mGrach)).getTitle().contains(titles[box - 1]));
        }
        // The last chart's send button must open SendEmail and finish the chart.
        tap(chart, "ارسال به پزشک");
        assertEquals("SendEmail", openedName());
        assertTrue(chart.isFinishing());
    }

    @Test
    public void chartPointsFollowStoredRowsAndEmptyValuesPlotZero() {
        // With no rows stored, a mood box and the drug box both plot nothing.
        assertEquals("", points(chart(start(ChartHome.class), 1)));
        assertEquals("", points(chart(start(ChartHome.class), 10)));
        // A row of empty strings must plot as 0 in every mood box, so each series starts with
        // "1:0".
        mood("", "", "", "", "", "", "", "", "");
        mood("3", "3", "1", "1", "1", "1", "1", "60", "7");
        for (int box = 1; box <= 9; box++) {
            assertTrue("box " + box, points(chart(start(ChartHome.class), box)).startsWith("1:0 2:"));
        }
    }

    @Test
    public void sendEmailRefusesEmptyAddressElseOffersEmailChooser() {
        SendEmail send = start(SendEmail.class);
        // An empty address must be refused with a toast and no intent.
        press(send, "ارسال");
        assertEquals("لطفا ایمیل پزشک خود را وارد کنید", toast());
        assertNull(opened());
        type(send, R.id.ed_email, "doctor@example.com");
        press(send, "ارسال");
        // With an address given, the send is wrapped in a chooser whose inner intent carries the
        // address as a one-element EXTRA_EMAIL array.
        Intent chooser = opened();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[]{"doctor@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void educationBoxesBuildTheirTopicPages() {
        String[] titles = {"اختلال دو قطبی", "داروهای مصرفی", "روشهای درمان", "مباحث خاص", "حل مساله"};
        // Child counts of each page's text layout, in box order; box 2's count includes its
        // TableLayout.
        int[] sizes = {16, 20, 20, 18, 7};
        String[][] files = {
                {"اختلال دو قطبی", "علائم و فازهای بیماری"},
                {"داروهای مصرفی", "داروهای مصرفی"},
                {"درمان دارویی", "درمان غیر دارویی", "پیگیری", "علائم هشداردهنده", "شناخت علائم هشداردهنده",
                        "پیشگیری از عود اختلال", "تنظیم خواب", "ورود خلق روزانه"},
                {"مباحث خاص", "تحصیل", "اوقات فراغت", "اشتغال", "ازدواج", "بچه دار شدن", "بارداری", "سفر", "رانندگی"},
                {"حل مساله", "حل مساله", "راهکارهای سازگاری با بیماری", "تمرین گام به گام روش حل مشکل"}};
        Home home = start(Home.class);
        tap(home, "آموزش");
        Activity edu = follow();
        for (int box = 1; box <= 5; box++) {
            // Box 1 uses the EduHome reached from Home; later boxes start a new EduHome.
            tap(tagged(box == 1 ? edu : start(EduHome.class), String.valueOf(box)));
            EduTmp page = (EduTmp) follow();
            assertEquals(titles[box - 1], text(page, R.id.toolbar_title).trim());
            ViewGroup lay = page.findViewById(R.id.txt_lay);
            assertEquals("box " + box, sizes[box - 1], lay.getChildCount());
            assertEquals(titles[box - 1], ((TextView) lay.getChildAt(0)).getText().toString().trim());
            List<String> read = new ArrayList<>();
            for (int i = 0; i < lay.getChildCount(); i++) {
                if (lay.getChildAt(i) instanceof TextView) {
                    String t = ((TextView) lay.getChildAt(i)).getText().toString();
                    // Section texts begin with a fixed 9-character prefix; substring(9) leaves the
                    // section name, and the names must match files in order.
                    if (t.startsWith("متن بخش: ")) read.add(t.substring(9));
                }
            }
            assertEquals("box " + box, Arrays.asList(files[box - 1]), read);
            if (box == 2) {
                // On box 2 the TableLayout is the fifth child, right after its heading, and holds
                // the drgTitle6 and txt64 cells.
                View table = lay.getChildAt(4);
                assertTrue(table instanceof TableLayout);
                assertEquals("داروهای اصلی اختلال دوقطبی", ((TextView) lay.getChildAt(3)).getText().toString());
                assertNotNull(table.findViewById(R.id.drgTitle6));
                assertNotNull(table.findViewById(R.id.txt64));
            }
        }
    }

    @Test
    public void meditationBoxOpensThePlaylistInTheWebView() {
        tap(tagged(start(EduHome.class), "6"));
        // The first screen followed from box 6 is left unchecked; the next one must be Medit with
        // the playlist loaded in its WebView.
        follow();
        Medit medit = (Medit) follow();
        assertEquals("https://m.youtube.com/playlist?list=PLpRfIKVP4ggYggJUWJA4_5bWhQqyyGpix",
                shadowOf((WebView) medit.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
