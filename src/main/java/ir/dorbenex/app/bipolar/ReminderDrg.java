/*
 * Shows a medication reminder. onCreate plays an alert sound, shows the drug name and comment from
 * intent extras (default "."), sets fixed greeting and offset text, and posts a notification with
 * id 0. drgUsed records the outcome: it reads today's Persian date from the calendar view, stores
 * a drug row whose use flag comes from the tapped view's tag, reports success or failure, and then
 * returns to Home. pendReceive prepares self-unregistering SMS result receivers, and
 * onCreateDialog builds the confirmation for DIALOG_SENT.
 */
package ir.dorbenex.app.bipolar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import ir.mirrajabi.persiancalendar.PersianCalendarView;
import ir.mirrajabi.persiancalendar.core.models.PersianDate;
import ir.dorbenex.app.bipolar.db.clsDrugs;
import ir.dorbenex.app.bipolar.db.dbAdapter;

public class ReminderDrg extends AppCompatActivity {

	dbAdapter dba;
	PendingIntent pi;
	int RQ_CODE = 55;
	int intervalHours = 0;
	int dose = 1;
	BroadcastReceiver mySentReceiver = null;
	BroadcastReceiver myDeliverReceiver = null;
	PendingIntent sentPI = null, deliverPI = null;

	// ----------layout----
	View layout = null;
	LayoutInflater inflator = null;
	private static final int DIALOG_SENT = 10;
	public String insdate = "0";
	public String insdateDisplay = "";
	MediaPlayer player;

	/**
	 * drgName feeds both the display and the row saved by drgUsed; "." stays when the extra is
	 * absent.
	 */
	String drgName = ".", comment = ".", RQCode = ".";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_drg);
		player = MediaPlayer.create(ReminderDrg.this, R.raw.alert_reminder);
		player.start();

		// No navigation listener or icon is attached to this toolbar, so the screen is left
		// through drgUsed or onBackPressed.
		Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
		setSupportActionBar(toolbar);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");
		TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
		mTitle.setText("یادآور ویزیت پزشک");
		mTitle.setTypeface(font);

		if (getIntent().hasExtra("drgName"))
			drgName = getIntent().getExtras().getString("drgName");

		if (getIntent().hasExtra("comment"))
			comment = getIntent().getExtras().getString("comment");

		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
		TextView usernameHolder = (TextView) findViewById(R.id.userHolder);
		usernameHolder.setTypeface(tf2);
		usernameHolder.setText("کاربر گرامی");

		TextView offsetHolder = (TextView) findViewById(R.id.txtOffset);
		// The offset line is fixed text, not read from an extra.
		offsetHolder.setText("10 ");
		offsetHolder.setTypeface(tf2);

		TextView drgNameHolder = (TextView) findViewById(R.id.drgHolder);
		drgNameHolder.setText(drgName);
		drgNameHolder.setTypeface(tf2);

		TextView commHolder = (TextView) findViewById(R.id.commHolder);
		commHolder.setText(comment);
		commHolder.setTypeface(tf2);

		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

		TextView tit = (TextView) findViewById(R.id.title);
		tit.setTypeface(tf1);

		dbAdapter adapter = new dbAdapter(getApplicationContext());
		adapter.open();

		// Overrides the vazir face set on this view earlier.
		usernameHolder.setTypeface(tf1);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		builder.setContentTitle("برنامه خودمدیریتی دو قطبی");
		builder.setContentText("مصرف دارو" + drgName);

		adapter.close();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				ReminderDrg.this).setSmallIcon(R.drawable.bilogo32)
				.setContentTitle("برنامه خودمدیریتی دو قطبی")
				.setContentText("یادآور مصرف دارو").setAutoCancel(true);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// Uses the same fixed id 0 as the doctor reminder, so each replaces the other's
		// notification.
		mNotificationManager.notify(0, mBuilder.build());

	}

	/**
	 * v is the tapped control. A tag equal to "used" stores use flag 1, any other tag stores 0,
	 * and a view without a tag throws on the equals call.
	 */
	public void drgUsed(View v) {
		PersianCalendarView persianCalendarView = (PersianCalendarView) findViewById(R.id.persian_calendar);
		// Today's date comes from the calendar widget, so it is a Persian calendar date, not a
		// Gregorian one.
		PersianDate today = persianCalendarView.getCalendar().getToday();
		// The date parts are joined with "/" and no padding. For example, year 1402, month 7, day
		// 15 gives "1402/7/15".
		String tday = String.valueOf(today.getYear())
				+ "/" + String.valueOf(today.getMonth())
				+ "/" + String.valueOf(today.getDayOfMonth());
		Log.i("Today", tday);
		dba = new dbAdapter(this);
		dba.open();
		clsDrugs drug = new clsDrugs();
		Object state = v.getTag();

		if (state.equals("used"))
			drug.setUseflag(1);
		else
			drug.setUseflag(0);
		drug.setDrgnname(drgName);
		drug.setDate(tday);

		// Only a return value of exactly 1 counts as saved, and any other value shows the failure
		// toast. Either way the database is closed and Home opens.
		if (dba.insDrgs(drug) == 1) {
			Toast.makeText(this,
					"مصرف دارو در پایگاه ثبت شد", Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(this, "مصرف دارو ثبت نشد",
					Toast.LENGTH_LONG).show();
		}

		dba.close();
		startActivity(new Intent(this, Home.class));
		finish();

	}

	public void displaymsg(String msg) {
		Toast.makeText(ReminderDrg.this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Each receiver unregisters itself after one broadcast, so it must already be registered with
	 * registerReceiver or the call throws.
	 */
	public void pendReceive() {
		// ************* sending sms receiver *************************
		sentPI = PendingIntent.getBroadcast(this, 0, new Intent("MY_SMS_SENT"),
				0);
		deliverPI = PendingIntent.getBroadcast(this, 0,
				new Intent("Delivered"), 0);

		myDeliverReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any result code other than RESULT_OK is reported as not delivered.
				if (getResultCode() == RESULT_OK) {
					displaymsg("یادآوری مورد نظر ارسال گردید");
				} else {
					displaymsg("error not delivered...");
					Log.d("+++", "$$$$$$$$$$$$$$$$$$$$");
				}
				unregisterReceiver(myDeliverReceiver);
			}
		};

		mySentReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

				if (getResultCode() != RESULT_OK) {
					displaymsg("خطا در ارسال پیام  ");
					Log.d("+++", "------********");
				}
				unregisterReceiver(mySentReceiver);
			}
		};
	}

	/**
	 * Only DIALOG_SENT builds a dialog, and other ids return null. This uses the framework
	 * AlertDialog, not the AppCompat one, and OK finishes the activity.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		android.app.AlertDialog alert = null;
		switch (id) {

		case DIALOG_SENT:

			builder.setMessage("پیام ارسال شد. ");
			builder.setTitle("ارسال پیام");
			builder.setCancelable(true);
			builder.setPositiveButton("خوب",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
						}
					});

			alert = builder.create();
			alert.show();
			break;
		}
		return alert;
	}

	/**
	 * Back skips the default behaviour: Home starts and this activity finishes.
	 */
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, Home.class);
		startActivity(intent);
		finish();

	}

}
