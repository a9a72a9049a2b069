/*
 * Runs the main screen after sign-in: it styles the tab labels and toolbar, shows a Persian month
 * calendar, lists today's alarms from the dbAdapter store, and opens the other screens from button
 * and popup handlers. onCreate reads today's date into gToday before fetchAlarms runs, because
 * fetchAlarms compares each stored alarm date with it. The calendar's month and day listeners keep
 * gYear, gMonth and gDay in step with the user's choice, and openMood forwards those three values
 * as intent extras. The open button handlers finish this activity after starting the next screen.
 * The popup menu items start their screens without finishing it.
 */
package ir.dorbenex.app.bipolar;

import android.app.ActionBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.PersianCalendarHandler;
import ir.mirrajabi.persiancalendar.core.interfaces.OnDayClickedListener;
import ir.mirrajabi.persiancalendar.core.interfaces.OnMonthChangedListener;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.dorbenex.app.bipolar.db.CustomTypefaceSpan;
import ir.dorbenex.app.bipolar.db.clsAlarm;
import ir.dorbenex.app.bipolar.db.clsMood;
import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.Calendar;
import java.util.List;

public class Home extends AppCompatActivity{
    ActionBar actionbar;
    dbAdapter dba;
    LinearLayout.LayoutParams layoutparams;
    /**
     * Each click handler overwrites this with a new player for the click sound.
     */
    MediaPlayer player;
    TextView textview;
    /**
     * The selected date as text, filled only by the calendar listeners in onCreate. Until the user
     * changes month or taps a day, gDay is empty and gMonth and gYear are null, and openMood
     * passes those values on as they are.
     */
    String gDay="",gMonth,gYear;
    /**
     * Today's date from the calendar handler, set in onCreate. fetchAlarms and the mood check
     * build their comparison strings from it.
     */
    PersianDate gToday ;
    int index=0;


    /**
     * Plays the click sound, opens Demographic and finishes this activity. The other open handlers
     * below follow the same three steps with a different target.
     */
    public void openDemographic(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent intent = new Intent(this, Demographic.class);
        startActivity(intent);
        this.finish();
    }

    public void openCal(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent intent = new Intent(this, Alarm.class);
        startActivity(intent);
        this.finish();

    }

    public void openEdu(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent intent = new Intent(this, EduHome.class);
        startActivity(intent);
        this.finish();
    }

    public void openChartHome(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent intent = new Intent(this, ChartHome.class);
        startActivity(intent);
        this.finish();

    }

    /**
     * Sends the selected date as string extras under the keys year, month and day. Mood receives
     * whatever the calendar listeners last stored, or the initial empty and null values.
     */
    public void openMood(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent intent = new Intent(this, Mood.class);
        intent.putExtra("year",gYear);
        intent.putExtra("month",gMonth);
        intent.putExtra("day",gDay);
        startActivity(intent);
        this.finish();

    }

    public void openSettings(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        Intent intent = new Intent(this, Settings.class);
        startActivity(intent);
        this.finish();


    }
    /**
     * Asks for confirmation. The positive button finishes the activity and ends the process with
     * System.exit(1), while the negative button has no listener and only dismisses the dialog.
     */
    public void Quit(View view){

        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Home.this.finish();
                        System.exit(1);
                    }
                }).setNegativeButton("خیر", null).show();

    }

    /**
     * Builds the alarm popup from mnu_alarm and restyles both item titles with the vazir font by
     * spanning CustomTypefaceSpan over the whole title. It wires mnuDrg to AlarmDrg and mnuXolg to
     * AlarmDr. Unlike the open handlers, it plays no sound and leaves this activity running under
     * the new screen.
     */
    public void showAlrmPopup(final View v) {
        PopupMenu popup = new PopupMenu(Home.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.mnu_alarm, popup.getMenu());

        MenuItem item1 = popup.getMenu().findItem(R.id.mnuDrg);

        Typeface iran_tf = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        // The span runs from index 0 to the title's length, so every character uses the loaded
        // font. SPAN_INCLUSIVE_INCLUSIVE also extends the span over text inserted at either end.
        SpannableString s1 =
                new SpannableString(item1.getTitle());
        s1.setSpan(new CustomTypefaceSpan("یادآور دارو",iran_tf,this), 0, s1.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item1.setTitle(s1);
        item1.setIcon(R.drawable.config);
        item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                intent = new Intent(getApplicationContext(), AlarmDrg.class);
                getApplicationContext().startActivity(intent);
                // Returning false leaves the click unconsumed, so it would pass on to a
                // popup-level listener, and none is set on this popup.
                return false;
            }
        });
        MenuItem item2 = popup.getMenu().findItem(R.id.mnuXolg);

        SpannableString s2 =
                new SpannableString(item2.getTitle());
        s2.setSpan(new CustomTypefaceSpan("یادآور قرار ملاقات",iran_tf,this), 0, s2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item2.setTitle(s2);
        item2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                intent = new Intent(getApplicationContext(), AlarmDr.class);
                getApplicationContext().startActivity(intent);
                return false;
            }
        });
        popup.show();
    }

    /**
     * Follows the same pattern as showAlrmPopup for mnu_profile. Three items open Demographic,
     * Clinical and SendEmail, and mnuProTitle is only restyled, with no click listener attached
     * here.
     */
    public void showProfilePopup(final View v) {
        PopupMenu popup = new PopupMenu(Home.this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.mnu_profile, popup.getMenu());

        MenuItem item1 = popup.getMenu().findItem(R.id.mnuDemo);

        Typeface iran_tf = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
        SpannableString s1 =
                new SpannableString(item1.getTitle());
        s1.setSpan(new CustomTypefaceSpan("اطلاعات دموگرافیک",iran_tf,this), 0, s1.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item1.setTitle(s1);
        item1.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                intent = new Intent(getApplicationContext(), Demographic.class);
                getApplicationContext().startActivity(intent);
                return false;
            }
        });
        MenuItem item2 = popup.getMenu().findItem(R.id.mnuClinical);

        SpannableString s2 =
                new SpannableString(item2.getTitle());
        s2.setSpan(new CustomTypefaceSpan("اطلاعات بالینی",iran_tf,this), 0, s2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item2.setTitle(s2);
        item2.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                intent = new Intent(getApplicationContext(), Clinical.class);
                getApplicationContext().startActivity(intent);
                return false;
            }
        });
        MenuItem item3 = popup.getMenu().findItem(R.id.mnuSend);

        SpannableString s3 =
                new SpannableString(item3.getTitle());
        s3.setSpan(new CustomTypefaceSpan(" ارسال اطلاعات به پزشک",iran_tf,this), 0, s3.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item3.setTitle(s3);
        item3.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent;
                intent = new Intent(getApplicationContext(), SendEmail.class);
                getApplicationContext().startActivity(intent);
                return false;
            }
        });
        MenuItem item4 = popup.getMenu().findItem(R.id.mnuProTitle);

        SpannableString s4 =
                new SpannableString(item4.getTitle());
        s4.setSpan(new CustomTypefaceSpan("اطلاعات دموگرافیک",iran_tf,this), 0, s4.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        item4.setTitle(s4);
        popup.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);

        Typeface iran_tf = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        // Applies the vazir font to the six tab labels. Each findViewById result is used directly,
        // so the home layout must contain all of these ids.
        TextView profile=(TextView) findViewById(R.id.profile);
        profile.setTypeface(iran_tf);
        TextView alarm=(TextView) findViewById(R.id.alarm);
        alarm.setTypeface(iran_tf);
        TextView calendar=(TextView) findViewById(R.id.cal);
        calendar.setTypeface(iran_tf);
        TextView insert=(TextView) findViewById(R.id.insert);
        insert.setTypeface(iran_tf);
        TextView chart=(TextView) findViewById(R.id.chart);
        chart.setTypeface(iran_tf);
        TextView edu=(TextView) findViewById(R.id.edu);
        edu.setTypeface(iran_tf);
// Add Toolbar as ActionBar


        Toolbar mToolbar = (Toolbar) findViewById(R.id.appBar);
        // The layout's Toolbar becomes the support action bar, and the default title is turned off
        // below so only the custom toolbar_title text shows.
        setSupportActionBar(mToolbar);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("خانه ");
        mTitle.setTypeface(iran_tf);



        // The toolbar's navigation arrow starts MainActivity and finishes Home instead of relying
        // on the back stack.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                Home.this.finish();

            }
        });

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }


        // The calendar handler pch is fetched once and captured by both listeners below, which
        // format dates and month names through it.
        final PersianCalendarView persianCalendarView = (PersianCalendarView) findViewById(R.id.persian_calendar);

        //Get calendar
        final PersianCalendarHandler pch = persianCalendarView.getCalendar();

        // get current date
         gToday = pch.getToday();

        //setting Header fonts
        final TextView tMonth = (TextView) findViewById(R.id.txt_month);
        final TextView tYear = (TextView) findViewById(R.id.txt_year);

        // Only the month header is filled here. The year header gets its text from the listeners
        // below.
        tMonth.setText(pch.getMonthName(gToday));
        tMonth.setTypeface(iran_tf);
        tYear.setTypeface(iran_tf);

        //Fired Month was changed (forward or backward)
        persianCalendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
                                                          @Override
                                                          public void onChanged(PersianDate persianDate) {
                                                              // The year header takes the last four characters of
                                                              // dateToString's result: for a 20-character string,
                                                              // substring(16) keeps characters 16 to 19.
                                                              // currentDate and yearText hold the same string, so
                                                              // using either length gives the same cut.
                                                              String currentDate = pch.dateToString(persianDate);
                                                              String yearText = pch.dateToString(persianDate);
                                                              yearText = yearText.substring(currentDate.length() - 4);
                                                              tYear.setText(yearText );
                                                              String currentMonth = pch.getMonthName(persianDate);

                                                              tMonth.setText(currentMonth);
                                                              // The selected date is stored from the PersianDate
                                                              // fields as unpadded numbers, so month 3 becomes
                                                              // "3", not "03".
                                                              gYear=String.valueOf(persianDate.getYear());
                                                              gMonth=String.valueOf(persianDate.getMonth());
                                                              gDay=String.valueOf(persianDate.getDayOfMonth());
                                                          }});

        //Fired a day was selected
        persianCalendarView.setOnDayClickedListener(new OnDayClickedListener() {
                                                        @Override
                                                        public void onClick(PersianDate persianDate) {
           // A day tap updates the year header and the stored date the same way a month change
           // does, but leaves the month header as it is.
           String currentDate = pch.dateToString(persianDate);
            String yearText = pch.dateToString(persianDate);
            yearText = yearText.substring(currentDate.length() - 4);
            tYear.setText(yearText );
            gYear=String.valueOf(persianDate.getYear());
                                                            gMonth=String.valueOf(persianDate.getMonth());
                                                            gDay=String.valueOf(persianDate.getDayOfMonth());
                                                        }
                                                    }
        );

        // dba must be open before the reads. It is closed after the user and mood checks, and
        // fetchAlarms opens it again on its own.
        dba = new dbAdapter(this);
        dba.open();

// read user data from db sqlite
        List<clsUser> userlist = dba.findUser();

        // The time and date checks run only when at least one user row exists, and only the row at
        // index 0 is read.
        if (userlist.size() > 0) {
        //Get System Date & time
            Calendar currentData = Calendar.getInstance();
            int hour = currentData.get(Calendar.HOUR_OF_DAY); //24 hour
            int minute = currentData.get(Calendar.MINUTE);
            Log.i("minsHour : ", userlist.get(0).getMinshour());

            Log.i("Hour : ", String.valueOf(hour));
            Log.i("minute : ", String.valueOf(minute));

            Log.i("Year : ", String.valueOf(gToday.getYear()));
            Log.i("Month : ", String.valueOf(gToday.getMonth()));
            Log.i("day : ", String.valueOf(gToday.getDayOfMonth()));
            boolean mins_flag = true;
            dba.open();
            List<clsMood> moodlist = dba.findMoods();
            // Each stored mood date is compared with today as year/month/day without zero padding;
            // for example, year 1400, month 7 and day 5 give "1400/7/5". mins_flag turns false on
            // the first match and stays false.
            for (int i = 0; i < moodlist.size(); i++) {
                String MoDate = moodlist.get(i).getDate();
                Log.i("inserted dat is", MoDate);
                String todayDate = String.valueOf(gToday.getYear())+"/"+String.valueOf(gToday.getMonth())+"/"+String.valueOf(gToday.getDayOfMonth());
                Log.i("Today is", todayDate);
                if(MoDate.equals(todayDate))
                    mins_flag = false;
                Log.i("mins Flag", String.valueOf(mins_flag));

            }

        }
        dba.close();


        // Runs after gToday is set above, since its date comparison depends on it.
        fetchAlarms();

    }

    /**
     * Reads all alarms and closes the database before any views are built. It adds one row to
     * ev_lay for each alarm whose stored date equals today's unpadded year/month/day string. Rows
     * are appended without clearing ev_lay, so each extra call adds more rows.
     */
    public void fetchAlarms(){
        dba.open();
// read alarm data from db sqlite
        List<clsAlarm> alrmlist = dba.findAlarms();
        dba.close();
        Log.i("$$ alrm size:",String.valueOf(alrmlist.size()));
        LinearLayout layDyn = (LinearLayout) findViewById(R.id.ev_lay);

        for (int i = 0; i < alrmlist.size(); i++) {

            String alDate = alrmlist.get(i).getDate();
            String drgname = alrmlist.get(i).getDrg_pg_name();
            String alHr = alrmlist.get(i).getHour();
            int alType = alrmlist.get(i).getType();

            Log.i("$$ stored drg",drgname);
            Log.i("$$ stored date : ", alDate);
            Log.i("$$ today : ", String.valueOf(gToday.getYear())+String.valueOf(gToday.getMonth())+ String.valueOf(gToday.getDayOfMonth()));


            // A match needs the identical string form: an alarm saved as "1400/07/05" does not
            // equal today's "1400/7/5".
            if (alDate.equals(String.valueOf(gToday.getYear())+"/"+String.valueOf(gToday.getMonth())
                    +"/"+ String.valueOf(gToday.getDayOfMonth())))
                {
                genLay(this, drgname, alHr,layDyn, alType);
                        Log.i("$$ Match", "************************************************************");
                    }

        }


    }

     /**
      * Builds one right-aligned horizontal row with an hour label and a description, then appends
      * it to lay. A type above zero selects the first description wording and zero or below
      * selects the second, each followed by drg_name.
      */
     public void genLay(Context ctx,String drg_name, String hr,LinearLayout lay,int type) {
         // The font is loaded from assets on every call, so once per matching alarm row.
         Typeface iran_tf = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");

        // configuring linear layout
         LinearLayout ln2 = new LinearLayout(ctx);

         ln2.setGravity(Gravity.RIGHT);
         ln2.setOrientation(LinearLayout.HORIZONTAL);

         // Programmatically creating Text view
         TextView t1 = new TextView(ctx);

         t1.setText("ساعت " + hr);
        // Sets id for the view
         t1.setId(5);
         t1.setTextSize(19);
         t1.setTextDirection(View.TEXT_DIRECTION_RTL);
         t1.setTextColor(Color.BLACK);   // Sets text color
         t1.setPadding(2,3,15,3);
         t1.setLayoutParams(new LinearLayout.LayoutParams(
             LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         t1.setTypeface(iran_tf);
         // Add TextView to LinearLayout
         ln2.addView(t1);

         TextView t2 = new TextView(ctx);
         if(type>0)
            t2.setText("قرار ملاقات با دکتر " + drg_name);
         else
            t2.setText("مصرف داروی "+drg_name);

         t2.setId(5);
         t2.setTextSize(19);
         t2.setTextDirection(View.TEXT_DIRECTION_RTL);
         t2.setTextColor(Color.BLACK);   // Sets text color
         t2.setPadding(2,3,15,3);

         t2.setTypeface(iran_tf);

         t2.setLayoutParams(new LinearLayout.LayoutParams(
             LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
         // Add TextView to LinearLayout
         ln2.addView(t2);
         // Add LinearLayout to the main linear Layout in Activity
         lay.addView(ln2);

     }

    /**
     * Moves the calendar one month forward, and prevMonth below moves it back. The headers and
     * gYear/gMonth/gDay change only through the month listener set in onCreate, not here.
     */
    public void nextMonth(View view) {
        PersianCalendarView pcv;
        pcv= (PersianCalendarView) findViewById(R.id.persian_calendar);
        pcv.goToNextMonth();

    }
    public void prevMonth(View view) {
        PersianCalendarView pcv;
        pcv=(PersianCalendarView) findViewById(R.id.persian_calendar);
        pcv.goToPreviousMonth();

    }


    /**
     * Unlike Quit, the positive button first moves the task to the back, then finishes and ends
     * the process. The negative button only dismisses the dialog, so back never leaves Home
     * without confirmation.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("آیا می خواهید از برنامه خارج شوید؟")
                .setPositiveButton("بله", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        Home.this.moveTaskToBack(true);
                        Home.this.finish();
                        System.exit(1);

                    }
                }).setNegativeButton("خیر", null).show();
    }


}
