/*
 * Schedules a reminder for a date picked on a Persian calendar and a picked time, and records it
 * in the local database. onCreate wires a PersianCalendarView whose day clicks store the date in
 * gy, gm and gd, and a time label whose picker result fills ghour and gmin through onTimeSet; a
 * month-change listener updates the month and year labels. SaveAlarm reads those fields and the
 * form's text boxes, converts the date to Gregorian, and sets an exact alarm that opens ReminderDr
 * with the form values as extras. It then inserts a clsAlarm row through dbAdapter and returns to
 * Home. If no day or time is picked before saving, today and 0:00 are used.
 */
package ir.dorbenex.app.bipolar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.huri.jcal.JalaliCalendar;
import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.CalendarEvent;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.dorbenex.app.bipolar.db.TimePickerFragment;
import ir.dorbenex.app.bipolar.db.clsAlarm;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

public class AlarmDr extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
    AlarmManager am;
    public static List<String> HAlrms;
    /**
     * Holds the alarm time that SaveAlarm last built from the converted date plus the picked hour
     * and minute.
     */
    Calendar c;
    dbAdapter dba;
    /**
     * Refers to the hourHolder view assigned in onCreate; onTimeSet writes the picked time into
     * it, so it must be set before a time can arrive.
     */
    TextView mtxtView;
    PendingIntent pi;

    /**
     * Last day clicked in the calendar, as year, month and day of month; only the day-click
     * listener sets them, and it copies them straight into gy, gm and gd.
     */
    int pc_y;
    int pc_m;
    int pc_d;

    /**
     * gy, gm and gd start at today and are copied unchanged from the clicked Persian date; they are
     * converted to Gregorian only in SaveAlarm. ghour and gmin stay 0 until onTimeSet runs.
     */
    int gy;
    int gm;
    int gd;
    int ghour;
    int gmin;

    View layout = null;
    LayoutInflater inflator = null;

    /**
     * The month and year labels change only through the month-changed listener registered in
     * onCreate, not here.
     */
    public void nextMonth(View view) {
        PersianCalendarView persianCalendarView =  findViewById(R.id.persian_calendar);

        persianCalendarView.goToNextMonth();
    }

    public void prevMonth(View view) {
        PersianCalendarView persianCalendarView =  findViewById(R.id.persian_calendar);
        persianCalendarView.goToPreviousMonth();
    }

    public void SaveAlarm(View view) {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);


        Intent in = new Intent(AlarmDr.this, ReminderDr.class);

        TextView txtDrName = this.findViewById(R.id.txtDrName);
        String drname = txtDrName.getText().toString();
        // Empty text boxes get placeholder values so every extra passed to ReminderDr is
        // non-empty; offset falls back to "1" rather than a placeholder.
        if(drname.isEmpty())
            drname= "...";
        in.putExtra("drName", drname);

        TextView txtOffset = findViewById(R.id.txtOffset);
        String offset = txtOffset.getText().toString();
        if(offset.isEmpty())
            offset= "1";
        in.putExtra("offset", offset);

        TextView txtLoc = findViewById(R.id.txtLoc);
        String loc = txtLoc.getText().toString();
        if(loc.isEmpty())
            loc= "...";
        in.putExtra("location", loc);

        TextView txtMadarek = findViewById(R.id.txtMadarek);
        String madarek = txtMadarek.getText().toString();
        if(madarek.isEmpty())
            madarek= "...";
        in.putExtra("madarek", madarek);

        in.putExtra("username", "\u06a9\u0627\u0631\u0628\u0631 \u06af\u0631\u0627\u0645\u06cc");

        Log.i("Keys :", drname + " " + offset + " " + loc + " " + madarek);

        long tmp = System.currentTimeMillis();


        // The current time in milliseconds cast to int keeps its low 32 bits as the request code,
        // so saves made at different moments almost always get separate PendingIntents and do not
        // overwrite each other's extras; FLAG_UPDATE_CURRENT matters only if two codes collide.
        PendingIntent pendingIntent = PendingIntent.getActivity(AlarmDr.this, (int) tmp, in, PendingIntent.FLAG_UPDATE_CURRENT);


                /*ALARM FOR ONCE*/

        // Set time of Converted date in gregorian

        Log.i("sel date", " =======> " + gy + " / " + gm + " / " + gd + "  " + ghour + ":" + gmin);
        JalaliCalendar pickedDay = new JalaliCalendar(gy, gm, gd);
        Calendar cur = Calendar.getInstance();
        // toGregorian supplies the year, month and day of the alarm; only the hour and minute from
        // onTimeSet are written over it afterwards.
        c = pickedDay.toGregorian();

        c.set(Calendar.HOUR_OF_DAY, ghour);
        c.set(Calendar.MINUTE, gmin);

        Log.i("sel date", "C :After convert to greogorian " + c.get(Calendar.YEAR) + "/" + c.get(Calendar.MONTH) + "/" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE));
        Log.i("sel date", "C :Current time ---- >>>>>>>>>>>>>>" + cur.getTimeInMillis());
        Log.i("sel date", "C :---- >>>>>>>>>>>>>>" + c.getTimeInMillis());

        Log.i("sel date", "Gregorian:---- >>>>>>>>>>>>>>" + pickedDay.toGregorian().getTimeInMillis());
        Log.i("sel date", "---jalali-----" + pickedDay.toString());
        Log.i("sel date", "---miladi---" + pickedDay.toGregorian().toString());

        // No step here moves a past time forward, unlike Alarm.onTimeSet. AlarmManager fires an
        // alarm whose time has already passed right away, so saving today's date with an earlier
        // time opens ReminderDr at once.
        am.setExact(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(), pendingIntent);

        //Save in db
        dba = new dbAdapter(this);
        // The database write comes after setExact, so if insAlarm does not return 1 only the
        // stored record is missing; the warning toast appears, but the alarm already set still
        // fires.
        dba.open();
        clsAlarm alarm= new clsAlarm();
        // Parts are joined with "/" and no zero padding. For example, 1399, 7, 5 becomes
        // "1399/7/5", and 9:05 is stored as "9:5".
        alarm.setDate(String.valueOf(pickedDay.getYear())+"/"+ String.valueOf(pickedDay.getMonth())+"/"+ String.valueOf(pickedDay.getDay()));
        alarm.setHour(String.valueOf(ghour)+":"+String.valueOf((gmin)));
        alarm.setDrg_pg_name(drname);
        alarm.setType(1);
        if(dba.insAlarm(alarm)!=1)
            Toast.makeText(this,"\u0622\u0644\u0627\u0631\u0645 \u062b\u0628\u062a \u0646\u0634\u062f . \u0627\u0644\u0628\u062a\u0647 \u062f\u0631 \u0632\u0645\u0627\u0646 \u0645\u0642\u0631\u0631\u0634 \u0641\u0639\u0627\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f",Toast.LENGTH_LONG).show();
        dba.close();

        // Shown whether or not the insert succeeded, after the warning toast when it failed.
        Toast.makeText(AlarmDr.this, "\u062a\u0646\u0638\u06cc\u0645 \u0634\u062f", Toast.LENGTH_LONG).show();

        // Leaves the same way as the navigation arrow and onBackPressed: start Home, then finish.
        Intent i=new Intent(getApplicationContext(),Home.class);
        getApplicationContext().startActivity(i);
        finish();
    }

    public void openDate(View v) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_dr);
        // Plays the top-down entry animation on the root layout each time the screen is created.
        LinearLayout layoutTop = (LinearLayout) findViewById(R.id.lin_root_lay);
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_top_down);
        layoutTop.startAnimation(anim);

        Typeface typeface_title = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Toolbar toolbar = findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView mtitle =  findViewById(R.id.toolbar_title);
        mtitle.setText("\u06cc\u0627\u062f\u0622\u0648\u0631 \u0648\u06cc\u0632\u06cc\u062a \u067e\u0632\u0634\u06a9");
        mtitle.setTypeface(typeface_title);
        // The navigation arrow goes to Home and finishes, matching onBackPressed, instead of
        // returning to whatever opened this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Home.class);
                startActivity(intent);
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        Typeface typeface_body = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        Button submit = findViewById(R.id.btn_submit);
        submit.setTypeface(typeface_body);

        final TextView dateHolder = findViewById(R.id.dateHolder);
        final TextView timeHolder = findViewById(R.id.hourHolder);

        // This activity implements OnTimeSetListener; its onTimeSet stores the hour and minute and
        // updates this label.
        timeHolder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                new TimePickerFragment().show(getSupportFragmentManager(), "timePicker");
            }
        });

        final Typeface font = typeface_body;
        final PersianCalendarView persianCalendarView = findViewById(R.id.persian_calendar);
        final PersianCalendarHandler calendar = persianCalendarView.getCalendar();
        // Seeding gy, gm and gd with today's Persian date means a save without any day click
        // schedules for today.
        final PersianDate today = calendar.getToday();
        gy = today.getYear();
        gm = today.getMonth();
        gd = today.getDayOfMonth();
        calendar.setColorBackground(getResources().getColor(R.color.indigo_light));
        calendar.setHighlightOfficialEvents(true);
        calendar.setTypeface(font);
        calendar.setColorBackground(getResources().getColor(R.color.colorPrimary));

        persianCalendarView.setOnDayClickedListener(new OnDayClickedListener() {
            @Override
            public void onClick(PersianDate persianDate) {
                // Each event on the clicked day is shown as its own long toast before the date is
                // recorded.
                for (CalendarEvent event : calendar.getAllEventsForDay(persianDate))
                    Toast.makeText(AlarmDr.this,
                            event.getTitle(), Toast.LENGTH_LONG).show();
                dateHolder.setText(calendar.dateToString(persianDate));
                calendar.addLocalEvent(new CalendarEvent(today.clone().rollDay(2, false),
                        "Some event that will be added in runtime", false));

                //Get date params and fill the alarm date fields

                pc_y = persianDate.getYear();
                pc_m = persianDate.getMonth();
                pc_d = persianDate.getDayOfMonth();

                gy = pc_y;
                gm = pc_m;
                gd = pc_d;
            }
        });

        persianCalendarView.update();
        // mtxtView is the same view as timeHolder.
        mtxtView = findViewById(R.id.hourHolder);

        final TextView txt_month =  findViewById(R.id.txt_month);
        final TextView txt_year =  findViewById(R.id.txt_year);


        txt_month.setTypeface(typeface_body);
        txt_year.setTypeface(typeface_body);


        // set month names
        final PersianCalendarView mCalendar = findViewById(R.id.persian_calendar);
        mCalendar.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onChanged(PersianDate persianDate) {

                String mYear = calendar.dateToString(persianDate);
                // mYear and mMonth hold identical text, so mYear's length is also mMonth's; for a
                // 15-character string, substring(11) keeps characters 11 to 14.
                String mMonth = calendar.dateToString(persianDate);

                // The last four characters of the date string hold the year
                mMonth = mMonth.substring(mYear.length() - 4);
                txt_year.setText(mMonth);
                // mMonth is reused here for the month name shown in txt_month.
                mMonth = calendar.getMonthName(persianDate);
                txt_month.setText(mMonth);
            }
        });

    }

    /**
     * Back goes to Home and finishes, instead of the default return to the previous activity.
     */
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), Home.class));
        finish();
    }

    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        ghour = hourOfDay;
        gmin = minute;

        // The label shows hour and minute without zero padding, in the same form that SaveAlarm
        // stores; for example, 14 and 0 show as "14:0".
        mtxtView.setText(hourOfDay + ":" + minute);

    }

}
