/*
 * Records one daily mood entry: mood tiles and list pickers write their choice as text into holder
 * TextViews, and the follow-up dialogs in openMood store their radio answers in String fields.
 * saveMood reads all of it back, turns the holder text into numeric codes through the ext helpers,
 * and inserts one clsMood through dbAdapter. Several pickers and the sleep seek bar also read
 * every stored record through findMoods and count matches to decide whether to show a notice
 * dialog. onCreate must run first, because it creates dba and sets strToday. setAlarm, onTimeSet
 * and startAlarm schedule an exact broadcast to AlertReceiver.
 */
package ir.dorbenex.app.bipolar;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.dorbenex.app.bipolar.db.TimePickerFragment;
import ir.dorbenex.app.bipolar.db.clsMood;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

/**
 * onTimeSet receives the chosen hour and minute and schedules the alarm from them.
 */
public class Mood extends AppCompatActivity
        implements TimePickerDialog.OnTimeSetListener {
    /**
     * Shared by every list picker. Each open method replaces it before building its dialog, and
     * the click handler reads opts[which] when the user taps, so the array at that moment must be
     * the one the open dialog was built from.
     */
    public String[]opts = {""};
    /**
     * Bound to hourHolder in onCreate. onTimeSet writes the chosen alarm time into it.
     */
    TextView mtxtView;
    /**
     * Created in onCreate. Each use is wrapped in open() and close(), and findMoods is only called
     * between the two.
     */
    dbAdapter dba;

    /**
     * These answer fields start as the "no" text, so an entry saved without opening the matching
     * follow-up dialog keeps that default. The dialogs overwrite each field with the checked radio
     * button's label. saveMood turns only confidence into a code and stores the other four as
     * label text.
     */
    String sexAct = "خیر";
    String confidence = "خیر";
    String tahrik  = "خیر";
    String suside  = "خیر";
    String lowconf = "خیر";

    /**
     * Overwritten in onCreate before any save can run: first by the calendar's today as
     * year/month/day, then by the date from the extras when "day" is not empty. saveMood stores it
     * as the entry's date.
     */
    String strToday = "1399/09/09";

    /**
     * Set once the matching sleep notice has been shown, so moving the seek bar does not stack
     * another copy on every step.
     */
    boolean lowSleepShown, highSleepShown;

    /**
     * The view's tag, m1 to m5, selects the mood. The text written into moodHolder is what
     * saveMood passes to extMood, so each label here must match an extMood case exactly, or the
     * stored type is empty.
     */
    public void openMood(View view){
        TextView textView = findViewById(R.id.moodHolder);
        // The tag is read with toString, so every view routed here needs a tag. An unknown tag
        // falls to default and changes nothing.
        switch (view.getTag().toString()) {
            case "m1":
                textView.setText("افسرده");
                //در حالت افسردگی
                final Dialog dialog = new Dialog(Mood.this);
                // Not cancelable, so the dialog closes only through submit, which is the step that
                // fills suside and lowconf.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.mood1_sublay);
                final Button btn_submit = dialog.findViewById(R.id.btn_submit);
                btn_submit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/titr.ttf"));
                btn_submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The checked buttons are looked up at submit time so the user's
                        // final choice is read.
                        RadioGroup rgSuside = dialog.findViewById(R.id.rSuside);
                        int selectedIds = rgSuside.getCheckedRadioButtonId();
                        // The checked radio id is turned back into its button so the button's
                        // label can be stored as the answer.
                        RadioButton ra = dialog.findViewById(selectedIds);
                        suside = ra.getText().toString();
                        RadioGroup rgLowconf = dialog.findViewById(R.id.rLowConf);
                        int id = rgLowconf.getCheckedRadioButtonId();
                        RadioButton rab = dialog.findViewById(id);
                        lowconf = rab.getText().toString();
                        // The questions dialog is dismissed before the follow-up notice is built,
                        // so only one of them is on screen.
                        dialog.dismiss();
                        //If user select "Yes" to Suide disire.
                        if (suside.equals("بله")){
                            final Dialog su_dialog = new Dialog(Mood.this);
                            su_dialog.setCancelable(false);
                            su_dialog.setContentView(R.layout.dialog_suside_yes_notif);
                            // A transparent window, so only the layout's own background shows
                            // around the notice.
                            su_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Button btn_ok = su_dialog.findViewById(R.id.diaBtnOK);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    su_dialog.dismiss();
                                }
                            });
                            su_dialog.show();
                        }
                    }
                });

                dialog.show();

                break;
            case "m2":
                //in badi dialog
                dba.open();
                List<clsMood> Moods = dba.findMoods();
                int m_bad = 0;
                for (int xi=0; xi<Moods.size(); xi++){
                    if (Moods.get(xi).getMood_type().equals("2")){
                        m_bad++;
                    }
                }

                // More than 13 means 14 or more. With 13 stored "2" records no notice appears, and
                // with 14 it does.
                if (m_bad > 13) {
                    final Dialog bad_dialog = new Dialog(Mood.this);
                    bad_dialog.setCancelable(false);
                    bad_dialog.setContentView(R.layout.dialog_mood_bad_notif);
                    bad_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btn_ok = bad_dialog.findViewById(R.id.diaBtnOK);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bad_dialog.dismiss();
                        }
                    });
                    bad_dialog.show();
                }

                // The label is set whether or not the notice was shown.
                textView.setText("بد");
                dba.close();
                break;
            case "m3":
                //in motadel
                textView.setText("معمولی");
                break;
            case "m4":
                //in khob
                textView.setText("خوب");
                break;
            case "m5":
                //in aali
                textView.setText("عالی");
                //Show Modal!
                final Dialog md = new Dialog(Mood.this);
                md.setCancelable(false);
                md.setContentView(R.layout.mood5_sublay);
                final Button btnSubmit =(Button) md.findViewById(R.id.btn_submit);
                btnSubmit.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/titr.ttf"));
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RadioGroup rgTahrik = md.findViewById(R.id.rTahrik);
                        int selectedIdTahrik = rgTahrik.getCheckedRadioButtonId();
                        RadioButton rt = md.findViewById(selectedIdTahrik);
                        // Stored as label text, and saved as it is.
                        tahrik = rt.getText().toString();
                        RadioGroup rgConfidence = md.findViewById(R.id.rConfidence);
                        int selectedIdConf = rgConfidence.getCheckedRadioButtonId();
                        RadioButton rc = md.findViewById(selectedIdConf);
                        // Kept as label text here. saveMood turns it into "1" or "0".
                        confidence = rc.getText().toString();
                        RadioGroup rsexAct = md.findViewById(R.id.rSexAct);
                        int selectedIdsex = rsexAct.getCheckedRadioButtonId();
                        RadioButton ras = md.findViewById(selectedIdsex);
                        sexAct = ras.getText().toString();
                        md.dismiss();
                        //Diaplog Of Good Mood
                        dba.open();
                        List<clsMood> Moodsl = dba.findMoods();
                        int m_great = 0;
                        for (int xi=0; xi<Moodsl.size(); xi++){
                            if (Moodsl.get(xi).getMood_type().equals("5")){
                                m_great++;
                            }
                        }

                        if (m_great > 3) {
                            final Dialog good_dialog = new Dialog(Mood.this);
                            good_dialog.setCancelable(false);
                            good_dialog.setContentView(R.layout.dialog_mood_good_notif);
                            good_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Button btn_ok = good_dialog.findViewById(R.id.diaBtnOK);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    good_dialog.dismiss();
                                }
                            });
                            good_dialog.show();
                        }
                        dba.close();
                    }
                });

                md.show();

                break;
            default:
                //نتایج خالی
        }
    }

    /**
     * Reads each holder at save time, so whatever the pickers last wrote is what gets stored.
     * Sleep and weight are stored as raw text, and the other holders go through their ext helpers.
     */
    public void saveMood(View view){
        //Extract Mood
        final String strMood = ((TextView) findViewById(R.id.moodHolder)).getText().toString();
        // Text that matches no extMood case, such as a label nobody set, gives an empty type.
        final String MoodType = extMood(strMood);

        //Extract Sleep Dur
        final String strSleep = ((TextView) findViewById(R.id.sleepHolder)).getText().toString();

        //Extract Energy
        final String strEnergy = ((TextView) findViewById(R.id.energyHolder)).getText().toString();
        final String Energy = extEnergy(strEnergy);

        //Extract Apetit
        final String strApetit = ((TextView) findViewById(R.id.eshtehaHolder)).getText().toString();
        final String Apetit = extApetit(strApetit);

        //Extract Concentration
        final String strCons = ((TextView) findViewById(R.id.ConsHolder)).getText().toString();
        final String Cons = extCons(strCons);

        //Extract Stress
        final String strStress = ((TextView) findViewById(R.id.stressHolder)).getText().toString();
        final String Stress = extStress(strStress);

        //Extract Social
        final String strSocial = ((TextView) findViewById(R.id.socialHolder)).getText().toString();
        final String Social = extSocial(strSocial);

        //Extract Weight
        final String strWeight = ((EditText) findViewById(R.id.ed_weight)).getText().toString();

        //Build cls
        dba.open();
        clsMood mood = new clsMood();
        mood.setMood_type(MoodType);
        mood.setMood_tahrik(tahrik);
        // Only the exact label "بله" becomes "1". The default "no" text and any other text become
        // "0".
        switch (confidence){
            case "بله":
                mood.setMood_confidence("1");
                break;
            case "خیر":
            default:
                mood.setMood_confidence("0");
                break;
        }

        mood.setMood_sexact(sexAct);
        mood.setMood_suside(suside);
        mood.setMood_lowconf(lowconf);
        // The digits onProgressChanged wrote from the seek bar. The listener later parses stored
        // values like these with Integer.parseInt when it counts.
        mood.setSleepdur(strSleep);
        mood.setEnergy(Energy);
        mood.setApetit(Apetit);
        mood.setCons(Cons);
        mood.setStress(Stress);
        mood.setSocial(Social);
        mood.setWeight(strWeight);
        // The date chosen in onCreate, from the calendar or from the extras.
        mood.setDate(strToday);

        // Only a return value of 1 counts as success and leads to Home. Any other value shows the
        // error toast and leaves the form on screen.
        if (dba.insertMood(mood) == 1){
            Toast.makeText(this, "داده های وارد شده با موفقیت ثبت گردید", Toast.LENGTH_LONG).show();
            Intent goHome = new Intent(getApplicationContext(), Home.class);
            getApplicationContext().startActivity(goHome);
        }else {
            Toast.makeText(this, "خطایی در ثبت رخ داده است مجددا سعی نمایید", Toast.LENGTH_LONG).show();
        }
        // Runs on both branches, so the database is closed whether the insert succeeded or not.
        dba.close();
    }

    /**
     * Gives codes 5 down to 1 in the order of openEnergy's list, so code = 5 − index. For example,
     * the third option, index 2, becomes "3". Text matching no case gives "0", not the empty
     * string the other helpers return. The text is not trimmed, so it must equal a label exactly.
     */
    private String extEnergy(String strEnergy) {
        String ss = "0";
        switch (strEnergy){
            case "خیلی زیاد":
                ss = "5";
                break;
            case "زیاد":
                ss = "4";
                break;
            case "متوسط"  :
                ss = "3";
                break;
            case "کم":
                ss = "2";
                break;
            case "خیلی کم":
                ss = "1";
        }
        // Logs the chosen code under the tag "ext Energy: ".
        Log.i("ext Energy: "," >>"+ss);
        return ss;
    }

    /**
     * Trimmed before matching. The code is the option's position in openApetit's list plus one, so
     * the first gives "1" and the last gives "3". Unmatched text gives "".
     */
    private String extApetit(String strApetit) {
        String pp = "";
        switch (strApetit.trim()){
            case "زیاد":
                pp = "1";
                break;
            case "متوسط":
                pp = "2";
                break;
            case "کم":
                pp = "3";
                break;
        }
        return pp;
    }

    /**
     * Trimmed. Positions in openCons's two-item list become "1" and "2". Anything else gives "".
     */
    private String extCons(String strCons){
        String pp = "";
        switch (strCons.trim()){
            case "خوب":
                pp = "1";
                break;
            case "کم":
                pp = "2";
                break;
        }
        return pp;
    }

    /**
     * Not trimmed. The two labels from openStress become "1" and "2" by position. Anything else
     * gives "".
     */
    private String extStress(String strStress){
        String pp = "";
        switch (strStress){
            case "زیاد":
                pp = "1";
                break;
            case "متوسط":
                pp = "2";
                break;
        }
        return pp;
    }

    /**
     * Not trimmed. openSocial's three options become "1" to "3" by position. Anything else gives
     * "".
     */
    private String extSocial(String strSocial) {
        String pp = "";
        switch (strSocial){
            case "بالا":
                pp = "1";
                break;
            case "متوسط":
                pp = "2";
                break;
            case "کم":
                pp = "3";
                break;
        }
        return pp;
    }

    /**
     * Codes 5 down to 1. These are the codes openMood counts ("2" for one tile, "5" for another),
     * so changing them shifts which notices fire.
     */
    private String extMood(String mood) {
        String ss = "";
        switch (mood){
            case "عالی":
                ss = "5";
                break;
            case "خوب":
                ss = "4";
                break;
            case "معمولی"  :
                ss = "3";
                break;
            case "بد":
                ss = "2";
                break;
            case "افسرده":
                ss = "1";
        }
        return ss;
    }

    /**
     * When an option is picked, it first counts stored records with energy "5" and with energy
     * "1", then writes the label. Both notices can show together. For example, 4 stored "5"
     * records and 14 stored "1" records show both.
     */
    public void openEnergy(View view){
        AlertDialog.Builder mb = new AlertDialog.Builder(this);
        mb.setTitle("انتخاب کنید");

        // Replaces the shared array before setItems, so the click handler's opts[which] indexes
        // this list.
        opts = new String[]{"خیلی زیاد", "زیاد", "متوسط", "کم", "خیلی کم"};
        mb.setCancelable(false);
        mb.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dba.open();
                List<clsMood> Moodse = dba.findMoods();
                int m_great = 0;
                int m_low = 0;
                for (int xi=0; xi<Moodse.size(); xi++){
                    // Only stored records are counted. The option being picked is not, because
                    // nothing is saved until saveMood.
                    if (Moodse.get(xi).getEnergy().equals("5")){
                        m_great++;
                    }
                    if (Moodse.get(xi).getEnergy().equals("1")){
                        m_low++;
                    }
                }

                // More than 3 means 4 or more stored high-energy records.
                if (m_great > 3) {
                    final Dialog good_dialog = new Dialog(Mood.this);
                    good_dialog.setCancelable(false);
                    good_dialog.setContentView(R.layout.dialog_high_energy_notif);
                    good_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btn_ok = good_dialog.findViewById(R.id.diaBtnOK);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            good_dialog.dismiss();
                        }
                    });
                    good_dialog.show();
                }

                // More than 13 means 14 or more stored low-energy records.
                if (m_low > 13) {
                    final Dialog good_dialog = new Dialog(Mood.this);
                    good_dialog.setCancelable(false);
                    good_dialog.setContentView(R.layout.dialog_low_energy_notif);
                    good_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btn_ok = good_dialog.findViewById(R.id.diaBtnOK);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            good_dialog.dismiss();
                        }
                    });
                    good_dialog.show();
                }
                // Closed before the holder is updated, after all counting is done.
                dba.close();
                TextView tv = findViewById(R.id.energyHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog enAlert = mb.create();
        enAlert.show();
    }

    /**
     * A plain picker that copies the chosen label into eshtehaHolder. extApetit later turns that
     * label into a code.
     */
    public void openApetit(View view){
        AlertDialog.Builder mb = new AlertDialog.Builder(this);
        mb.setTitle("انتخاب کنید");

        opts = new String[]{"زیاد", "متوسط", "کم"};
        mb.setCancelable(false);
        mb.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = findViewById(R.id.eshtehaHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog enAlert = mb.create();
        enAlert.show();
    }

    /**
     * Copies the chosen label into ConsHolder for extCons.
     */
    public void openCons(View view){
        AlertDialog.Builder mb = new AlertDialog.Builder(this);
        mb.setTitle("انتخاب کنید");

        opts = new String[]{"خوب", "کم"};
        mb.setCancelable(false);
        mb.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = findViewById(R.id.ConsHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog enAlert = mb.create();
        enAlert.show();
    }

    /**
     * Copies the chosen label into stressHolder for extStress.
     */
    public void openStress(View view){
        AlertDialog.Builder mb = new AlertDialog.Builder(this);
        mb.setTitle("انتخاب کنید");

        opts = new String[]{"زیاد", "متوسط"};
        mb.setCancelable(false);
        mb.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = findViewById(R.id.stressHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog enAlert = mb.create();
        enAlert.show();
    }

    /**
     * Copies the chosen label into socialHolder for extSocial.
     */
    public void openSocial(View view){
        AlertDialog.Builder mb = new AlertDialog.Builder(this);
        mb.setTitle("انتخاب کنید");

        opts = new String[]{"بالا", "متوسط", "کم"};
        mb.setCancelable(false);
        mb.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = findViewById(R.id.socialHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog enAlert = mb.create();
        enAlert.show();
    }

    /**
     * Builds the screen: binds views, creates dba, applies fonts, sets up the toolbar, picks the
     * entry date and attaches the sleep seek listener. Every click handler depends on dba and
     * strToday being set here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mood);
        mtxtView = (TextView) findViewById(R.id.hourHolder);

        // Every handler assumes this exists, so it is created before any listener is attached.
        dba = new dbAdapter(Mood.this);
        //Fonts
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Typeface iran = Typeface.createFromAsset(getAssets(), "fonts/iran_reg.ttf");
        Typeface iran_l = Typeface.createFromAsset(getAssets(), "fonts/iran_light.ttf");
        Typeface vazir = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        ((TextView)findViewById(R.id.txtdate)).setTypeface(iran);
        ((TextView)findViewById(R.id.todayHolder)).setTypeface(vazir);
        ((TextView)findViewById(R.id.txtTitle)).setTypeface(vazir);
        ((TextView)findViewById(R.id.moodHolder)).setTypeface(iran);
        ((TextView)findViewById(R.id.txtTime)).setTypeface(vazir);
        ((TextView)findViewById(R.id.sleepHolder)).setTypeface(titr);
        ((TextView)findViewById(R.id.txtEnergy)).setTypeface(vazir);
        ((TextView)findViewById(R.id.energyHolder)).setTypeface(iran_l);
        ((TextView)findViewById(R.id.txtEshteha)).setTypeface(vazir);
        ((TextView)findViewById(R.id.eshtehaHolder)).setTypeface(iran_l);
        ((TextView)findViewById(R.id.txtCons)).setTypeface(vazir);
        ((TextView)findViewById(R.id.ConsHolder)).setTypeface(iran_l);
        ((TextView)findViewById(R.id.txtStress)).setTypeface(vazir);
        ((TextView)findViewById(R.id.stressHolder)).setTypeface(iran_l);
        ((TextView)findViewById(R.id.txtSocial)).setTypeface(vazir);
        ((TextView)findViewById(R.id.socialHolder)).setTypeface(iran_l);
        ((TextInputLayout)findViewById(R.id.lay_weight)).setTypeface(vazir);
        ((TextInputEditText)findViewById(R.id.ed_weight)).setTypeface(iran_l);

        //Toolbar
        Toolbar toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText("خلق و خوی روزانه ");
        tvTitle.setTypeface(titr);

        // The arrow starts Home and finishes this activity, so it leaves no copy of the form on
        // the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        // The title is hidden because the custom toolbar_title view shows it instead.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        PersianCalendarView persianCalendarView = findViewById(R.id.persian_calendar);
        PersianCalendarHandler calendar = persianCalendarView.getCalendar();
        PersianDate today = calendar.getToday();
        // strToday uses the plain String.valueOf values, while the visible text below goes through
        // calendar.formatNumber, so the stored and displayed forms of the date can differ.
        strToday = String.valueOf(today.getYear()) + "/"+String.valueOf(today.getMonth())+"/"+String.valueOf(today.getDayOfMonth());
        TextView tod = (TextView)findViewById(R.id.todayHolder);
        String rs = calendar.formatNumber(today.getYear()+" /  ") +
                calendar.formatNumber(today.getMonth()) +"/"+calendar.formatNumber(today.getDayOfMonth());
        tod.setText(rs);

        // All three extras are read as strings, and the extras must be present. Year and month are
        // used only when day is non-empty.
        final String year = getIntent().getExtras().getString("year");
        final String month = getIntent().getExtras().getString("month");
        final String day = getIntent().getExtras().getString("day");

        // An empty "day" keeps the calendar's today on screen and in strToday. Otherwise the day
        // from the extras is both shown and the date saveMood stores.
        if (day.equals("")){
        }else{
            tod.setText(year+"/"+month+"/"+day);
            strToday = year+"/"+month+"/"+day;
        }

        // Each change writes the progress into sleepHolder, which saveMood stores as the sleep
        // value.
        SeekBar hourSeek = (SeekBar)findViewById(R.id.hourSeek);
        hourSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ((TextView)findViewById(R.id.sleepHolder)).setText(String.valueOf(progress));
                // fromUser is not checked, so every progress change, from the user or from code,
                // reopens the database and rescans all stored records.
                dba.open();
                List<clsMood> Moods = dba.findMoods();
                int m_low = 0;
                int m_high = 0;
                for (int xi=0; xi<Moods.size(); xi++){
                    // Values from 6 to 9 hours count toward neither total. For example, "5" adds
                    // to m_low, "10" adds to m_high and "7" adds to neither.
                    if (Integer.parseInt(Moods.get(xi).getSleepdur())<6){
                        m_low++;
                    }
                    if (Integer.parseInt(Moods.get(xi).getSleepdur())>9){
                        m_high++;
                    }
                }

                // The stored records are counted, not the value being picked. At least 4 records
                // under 6 hours show the low-sleep notice, and at least 14 over 9 hours show the
                // high-sleep notice, each once per visit.
                if (m_low > 3 && !lowSleepShown) {
                    lowSleepShown = true;
                    final Dialog good_dialog = new Dialog(Mood.this);
                    good_dialog.setCancelable(false);
                    good_dialog.setContentView(R.layout.dialog_low_sleep_notif);
                    good_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btn_ok = good_dialog.findViewById(R.id.diaBtnOK);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            good_dialog.dismiss();
                        }
                    });
                    good_dialog.show();
                }

                if (m_high > 13 && !highSleepShown) {
                    highSleepShown = true;
                    final Dialog good_dialog = new Dialog(Mood.this);
                    good_dialog.setCancelable(false);
                    good_dialog.setContentView(R.layout.dialog_high_sleep_notif);
                    good_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    Button btn_ok = good_dialog.findViewById(R.id.diaBtnOK);
                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            good_dialog.dismiss();
                        }
                    });
                    good_dialog.show();
                }
                dba.close();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Copies the chosen option into drgHolder through the same opts[which] lookup as the other
     * pickers.
     */
    public void openDrgList(View view){
        AlertDialog.Builder mb = new AlertDialog.Builder(this);
        mb.setTitle("انتخاب کنید");

        opts = new String[]{"پروپرانولول (Propranolol)", "آتنولول ", "کلونیدین ", " بیپریدین "};
        mb.setCancelable(false);
        mb.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView tv = findViewById(R.id.drgHolder);
                tv.setText(opts[which]);
            }
        });
        AlertDialog enAlert = mb.create();
        enAlert.show();
    }

    /**
     * The hour and minute chosen in the picker come back through onTimeSet.
     */
    public void setAlarm(View view){
        TimePickerFragment timePicker = new TimePickerFragment();
        timePicker.show(getSupportFragmentManager(), "timePicker");
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // The alarm takes today's date with the chosen hour and minute, or tomorrow's once that
        // time has passed. Seconds are zeroed so it fires on the minute.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // For example, at 22:30 a choice of 7:15 gives today at 07:15, which is already past, so
        // one day is added and the alarm is set for tomorrow at 07:15.
        if (c.before(Calendar.getInstance()))
            c.add(Calendar.DATE, 1);

        // The values are not zero-padded, so 7 and 5 show as "7:5".
        mtxtView.setText(hourOfDay+":"+minute);
        Toast.makeText(this, "Here Back", Toast.LENGTH_LONG).show();

        //Start Alarm
        startAlarm(c);
    }

    /**
     * Request code 1 and the same intent give a matching PendingIntent on each call, so a new
     * setExact replaces the alarm set earlier rather than adding a second one.
     */
    private void startAlarm(Calendar c) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(this, AlertReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, 0);

        // RTC_WAKEUP uses wall-clock time and wakes the device.
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

        Toast.makeText(this, "تنظیم شد", Toast.LENGTH_LONG).show();
    }

    /**
     * super finishes this activity, then Home is started, so the user lands on Home rather than
     * whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent goHome = new Intent(getApplicationContext(), Home.class);
        getApplicationContext().startActivity(goHome);
    }
}
