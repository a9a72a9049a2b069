/*
 * Lets the user schedule a daily medication reminder. A Persian calendar view fills the shared
 * date fields gy, gm and gd, a time picker calls onTimeSet to fill ghour and gmin, and a drug list
 * dialog writes the chosen name into the drgHolder view. SaveAlarm then reads those fields and the
 * comment box, turns the Jalali date into a Gregorian Calendar, and registers an alarm that opens
 * ReminderDrg. It also stores a record through dbAdapter and offers a dialog to add another
 * reminder or go home. The date fields start as today in onCreate, so tapping a day is optional,
 * while the time fields stay 0 (midnight) until a time is picked.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.huri.jcal.JalaliCalendar;
import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.dorbenex.app.bipolar.db.TimePickerFragment;
import ir.dorbenex.app.bipolar.db.clsAlarm;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.Calendar;

/**
 * Implements TimePickerDialog.OnTimeSetListener so that onTimeSet can receive the hour and minute
 * the user picks.
 */
public class AlarmDrg extends AppCompatActivity implements
        TimePickerDialog.OnTimeSetListener {

    /**
     * Created at the end of onCreate, and opened and closed around the single insert in SaveAlarm.
     */
    dbAdapter dba;
    //calendar need variables
    int gm,gd,ghour,gmin,gy;
    /**
     * Shows the picked time; it is written only by onTimeSet.
     */
    TextView mtxtView;
    //calendar need variables end

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.alarm_drugs);
        mtxtView = (TextView) findViewById(R.id.hourHolder);

        Typeface titr = Typeface.createFromAsset(this.getAssets(), "fonts/titr.ttf");
        Typeface vazir = Typeface.createFromAsset(this.getAssets(), "fonts/vazir.ttf");
        Toolbar myToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(myToolbar);
        TextView myTi = (TextView) findViewById(R.id.toolbar_title);
        myTi.setText("تنظیم یادآور دارو ");
        myTi.setTypeface(titr);
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting Home and then finishing removes this screen from the back stack, so
                // back from Home does not return here.
                startActivity(new Intent(getApplicationContext(), Home.class));
                finish();

            }
        });
        myToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        //Calendar code
        final PersianCalendarView persianCalendarView =
                (PersianCalendarView) findViewById(R.id.persian_calendar);


        final PersianCalendarHandler calendar = persianCalendarView.getCalendar();


        // Today's date seeds gy, gm and gd, so SaveAlarm has a valid date even when no day is
        // tapped.
        final PersianDate today = calendar.getToday();
        gy = today.getYear();
        gm = today.getMonth();
        gd = today.getDayOfMonth();
        calendar.setColorBackground(getResources().getColor(R.color.indigo_light));
        calendar.setHighlightOfficialEvents(true);
        calendar.setTypeface(vazir);
        calendar.setColorBackground(getResources().getColor(R.color.colorPrimary));
        final TextView txtDate = (TextView) findViewById(R.id.dateHolder);
        final String monthName = calendar.getMonthName(today);
        final String weekDayName = calendar.getWeekDayName(today);
        final String stringToday = calendar.dateToString(today);
        final TextView txtMonth = findViewById(R.id.txt_month);
        final TextView txtYear = findViewById(R.id.txt_year);
        txtMonth.setText(monthName);
        txtMonth.setTypeface(vazir);
        txtYear.setTypeface(vazir);
        txtDate.setTypeface(titr);
        // The weekday name and the date string are joined with no separator between them.
        txtDate.setText(weekDayName+stringToday);

        persianCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public void onChanged(PersianDate persianDate) {
                // Takes the last four characters of the formatted date as the year, so a string
                // ending in "1399" shows "1399"; this relies on dateToString ending with a
                // four-digit year.
                String year = calendar.dateToString(persianDate).substring(calendar.dateToString(persianDate).length() - 4);
                txtYear.setText(year);
                String monthName = calendar.getMonthName(persianDate);
                txtMonth.setText(monthName);

            }
        });
        persianCalendarView.setOnDayClickedListener(new OnDayClickedListener() {
            @Override
            public void onClick(PersianDate persianDate) {
                // Unlike the first label set in onCreate, a tapped day shows only the date string,
                // with no weekday name in front.
                txtDate.setText(calendar.dateToString(persianDate));
                String year = calendar.dateToString(persianDate).substring(calendar.dateToString(persianDate).length() - 4);
                txtYear.setText(year);
                // The tapped day replaces the date fields that SaveAlarm converts to Gregorian, so
                // the last tap wins.
                gy=persianDate.getYear();
                gm=persianDate.getMonth();
                gd=persianDate.getDayOfMonth();

            }
        });
        //Calendar code end

        dba = new dbAdapter(this);

    }
    /**
     * Starts as a one-item array and is replaced by the full list each time ListDrugs runs.
     */
    public String[] opts={""};
    /**
     * Allocates a new 78-slot array and fills indices 0 to 77, so every dialog item has a non-null
     * label.
     */
    private void ListDrugs() {
        opts=new String[78];
        opts[0]="پروپرانولول (Propranolol)";
        opts[1]="آتنولول ";
        opts[2]="کلونیدین ";
        opts[3]=" بیپریدین ";
        opts[4]=" تری هگزیفنیدیل ";
        opts[5]=" گاباپنتین ";
        opts[6]=" تیاگابین ";
        opts[7]=" لوتیراستام ";
        opts[8]=" زونیسامید ";
        opts[9]=" پره گابالین ";
        opts[10]=" توپیرامات ";
        opts[11]=" فنی تویین ";
        opts[12]=" دیفن هیدرامین ";
        opts[13]=" هیدوکسی زین ";
        opts[14]=" پرومتازین ";
        opts[15]=" سیپروهپتادین ";
        opts[16]=" فنوباربیتال ";
        opts[17]=" دیازپام ";
        opts[18]=" کلونازپام ";
        opts[19]=" آلپرازولام ";
        opts[20]=" اگزازپام ";
        opts[21]=" کلردیازپوکساید ";
        opts[22]=" فلورازپام ";
        opts[23]=" زولپیدم ";
        opts[24]=" بوپروپیون ";
        opts[25]=" بوسپیرون ";
        opts[26]=" وراپامیل ";
        opts[27]=" نیمودیپین ";
        opts[28]=" آمیلودیپین ";
        opts[29]=" کاربامازپین ";
        opts[30]=" اکس کاربامازپین ";
        opts[31]=" ممانتین ";
        opts[32]=" دونپزیل ";
        opts[33]=" ریواستیگمین ";
        opts[34]=" گالانتامین ";
        opts[35]=" آمانتادین ";
        opts[36]=" پیموزاید ";
        opts[37]=" فلوفنازین ";
        opts[38]=" هالوپریدول ";
        opts[39]=" تیوتیکسن ";
        opts[40]=" تریفلوپرازین ";
        opts[41]=" پرفنازین ";
        opts[42]=" کلرپرومازین ";
        opts[43]=" تیوریدازین ";
        opts[44]=" فلوفنازین ";
        opts[45]=" لاموتریژین ";
        opts[46]=" لیتیوم ";
        opts[47]=" ملاتونین ";
        opts[48]=" میرتازاپین ";
        opts[49]=" ایزوکربوکسازید ";
        opts[50]=" ترانیل سیپرومین ";
        opts[51]=" ترازودون ";
        opts[52]=" بوپرنورفین ";
        opts[53]=" متادون ";
        opts[54]=" ونلافاکسین ";
        opts[55]=" دولوکستین ";
        opts[56]=" سیتالوپرام ";
        opts[57]=" اسیتالوپرام ";
        opts[58]=" فلوکستین ";
        opts[59]=" فلووکسامین ";
        opts[60]=" پاروکستین ";
        opts[61]=" سرترالین ";
        opts[62]=" ریسپریدون ";
        opts[63]=" الانزاپین ";
        opts[64]=" زیپراسیدون ";
        opts[65]=" کوتیاپین ";
        opts[66]=" آریپیپرازول ";
        opts[67]=" کلوزاپین ";
        opts[68]=" متیل فنیدیت ";
        opts[69]=" آتوموکستین ";
        opts[70]=" ایمیپرامین ";
        opts[71]=" دزیپرامین ";
        opts[72]=" تریمیپرامین ";
        opts[73]=" آمیتریپتیلین ";
        opts[74]=" نورتریپتیلین ";
        opts[75]=" دوکسپین ";
        opts[76]=" کلومیپرامین ";
        opts[77]=" سدیم والپروات ";
    }
    /**
     * Only moves the calendar; the month listener set in onCreate updates the month and year
     * labels.
     */
    public void nextMonth(View view){

        PersianCalendarView persianCalendarView =
                (PersianCalendarView) findViewById(R.id.persian_calendar);
        persianCalendarView.goToNextMonth();
    }
    public void prevMonth(View view){

        PersianCalendarView persianCalendarView =
                (PersianCalendarView) findViewById(R.id.persian_calendar);
        persianCalendarView.goToPreviousMonth();
    }
    public void openDrgList(View view){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("انتخاب کنید");
        ListDrugs();
        builder.setCancelable(false);
        // The items are opts itself, so clickedIndex indexes that same array to get the label the
        // user tapped.
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int clickedIndex) {
                TextView myTv=(TextView) findViewById(R.id.drgHolder);
                myTv.setText(opts[clickedIndex]);
            }
        });
        final AlertDialog dialog = builder.create();


        dialog.show();

    }
    /**
     * Shows the same layout as the dialog in SaveAlarm, but attaches no button listeners, and it
     * cannot be cancelled with back.
     */
    public void openNewDrgAlarm(View view){
        Dialog drgDia1 = new Dialog(this);
        drgDia1.setCancelable(false);
        drgDia1.setContentView(R.layout.dialog_drg_alarm_lay);
        drgDia1.show();

    }
    public void openTimeDialog(View view){
        new TimePickerFragment().show(getSupportFragmentManager(), "timePicker");
    }
    @Override
    public void onTimeSet(TimePicker view, int h, int m) {
        // These fields are what SaveAlarm uses.
        ghour=h;gmin=m;

        // Parts are joined without zero padding, so 9:05 is shown as "9:5".
        mtxtView.setText(h+":"+m);

    }
    public void SaveAlarm(View view){

        AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The drug name and comment ride on this intent as extras for ReminderDrg to read when the
        // alarm fires.
        Intent intent1 = new Intent(this, ReminderDrg.class);
        String drgstr="...";
        TextView drgTv=findViewById(R.id.drgHolder);
        // The holder still shows the same text as the picker dialog's title until a drug is
        // chosen, and in that case the name stays "...".
        if(!drgTv.getText().toString().equals("انتخاب کنید")) drgstr=drgTv.getText().toString();
        intent1.putExtra("drgName",drgstr);
        String cmm="...";
        EditText edcmm=findViewById(R.id.edComment);
        if(!edcmm.getText().toString().isEmpty()) cmm=edcmm.getText().toString();
        intent1.putExtra("comment",cmm);
        // The request code is the current time cut to an int, so each save gets its own
        // PendingIntent. Otherwise FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
        // reminder with the same intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                (int)System.currentTimeMillis(),intent1,PendingIntent.FLAG_UPDATE_CURRENT);


        // With no day tapped, year, month and day are today's, the date shown in dateHolder.
        JalaliCalendar jc=new JalaliCalendar(gy,gm,gd);// set jalali date
        // Conversion happens before the time is set, so only the hour and minute of the Gregorian
        // result are overwritten.
        Calendar gc=jc.toGregorian();

        // HOUR_OF_DAY takes the 24-hour value from the picker; for example, h=14 and m=30 fires at
        // 14:30 on the chosen day.
        gc.set(Calendar.HOUR_OF_DAY, ghour);
        gc.set(Calendar.MINUTE, gmin);


        Log.i("medit calendar :",gc.toString());
        Log.i("medit calendar :",jc.toString());
        // Registering the same PendingIntent again with setRepeating replaces this exact alarm in
        // AlarmManager, leaving a daily repeat from the same start time.
        alarmMgr.setExact(AlarmManager.RTC_WAKEUP,
                gc.getTimeInMillis(), pendingIntent);
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,gc.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY,pendingIntent);

        // The adapter must be open before insAlarm and is closed right after, whatever the insert
        // returns.
        dba.open();
        clsAlarm alarmobj = new clsAlarm();
        // Parts are joined with "/" and no padding: year 1399, month 7, day 5 gives "1399/7/5".
        alarmobj.setDate(String.valueOf(jc.getYear())+"/"+String.valueOf(jc.getMonth())+"/"+String.valueOf(jc.getDay()));
        // Same unpadded join as the time label, so 7:05 is stored as "7:5".
        alarmobj.setHour(String.valueOf(ghour)+":"+String.valueOf(gmin));
        alarmobj.setDrg_pg_name(drgstr);
        alarmobj.setType(0);

        // Any result other than 1 counts as failure. The alarm is already registered by then, so
        // the toast only reports that the record was not saved.
        if (dba.insAlarm(alarmobj) != 1) {
            Toast.makeText(this, "آلارم ثبت نشد . البته در زمان مقررش فعال خواهد شد", Toast.LENGTH_LONG).show();
        }
        dba.close();


        // A confirmation dialog that cannot be cancelled, so the user must pick one of its two
        // buttons.
        final Dialog dialog = new Dialog(AlarmDrg.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Typeface titr = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
        Typeface vazir = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        dialog.setContentView(R.layout.dialog_drg_alarm_lay);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView txtTit1 = (TextView) dialog.findViewById(R.id.diaTxt1);
        txtTit1.setTypeface(titr);
        TextView txtTit2 = (TextView) dialog.findViewById(R.id.diaTxt2);
        txtTit2.setTypeface(vazir);
        final Button yesBtn=(Button) dialog.findViewById(R.id.diaBtnYes);
        yesBtn.setTypeface(titr);
        final Button noBtn=dialog.findViewById(R.id.diaBtnNo);
        noBtn.setTypeface(titr);

        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                // Yes opens a fresh AlarmDrg with today's date and a cleared form, on top of the
                // current one, which is not finished.
                Intent intentx = new Intent(getApplicationContext(), AlarmDrg.class);
                startActivity(intentx);

            }
        });


        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // No goes to Home, and this screen also stays on the back stack.
                Intent intentx = new Intent(getApplicationContext(), Home.class);
                startActivity(intentx);

            }
        });
        dialog.show();

    }
    @Override
    public void onBackPressed() {
        // The super call finishes this activity first, and Home is then started in its place.
        super.onBackPressed();

            Intent intentx = new Intent(getApplicationContext(), Home.class);
            startActivity(intentx);

    }
}
