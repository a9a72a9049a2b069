package ir.dorbenex.app.bipolar;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on a screen, as the tests do it. */
final class Ui {
    private Ui() {
    }

    /** The host's part: MediaPlayer.create gives null for a sound Robolectric knows nothing of. */
    static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        sounds();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the screen the app asked for last, as Android would. */
    static Activity follow() {
        Intent next = opened();
        try {
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent opened() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String openedName() {
        return name(opened());
    }

    /** The simple class name of the screen an intent opens. */
    static String name(Intent next) {
        return next == null ? null : next.getComponent().getShortClassName().replaceFirst("^\\.", "");
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the view that shows this label. */
    static void tap(Activity screen, String label) {
        java.util.List<View> found = showing(screen.getWindow().getDecorView(), label);
        if (found.isEmpty()) throw new AssertionError("no view shows " + label);
        tap(found.get(0));
    }

    /** The views under root whose text holds these words. */
    static java.util.List<View> showing(View root, String words) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** Taps the toolbar's arrow. */
    static void arrow(Activity screen) {
        android.view.ViewGroup bar = screen.findViewById(R.id.appBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                tap(bar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no arrow");
    }

    static View tagged(Activity screen, String tag) {
        return screen.getWindow().getDecorView().findViewWithTag(tag);
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Picks item i of the list dialog on screen. */
    static void pick(int i) {
        ListView list = ((androidx.appcompat.app.AlertDialog) dialog()).getListView();
        shadowOf(list).performItemClick(i);
        idle();
    }

    /** Sets the shown time picker to h:m and confirms it. */
    static void pickTime(int h, int m) {
        TimePickerDialog picker = (TimePickerDialog) dialog();
        picker.updateTime(h, m);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stored user, as SignUp stores one. */
    static void user(String name, String pw) {
        clsUser u = new clsUser();
        u.setUser_name(name);
        u.setUser_pw(pw);
        u.setMinshour("0");
        new dbAdapter(RuntimeEnvironment.getApplication()).SignUpUser(u);
    }

    /** The form reminder and drug-use rows store their day in: year/month/day, unpadded. */
    static String dateKey(PersianDate d) {
        return d.getYear() + "/" + d.getMonth() + "/" + d.getDayOfMonth();
    }
}
