/*
 * Shows a doctor-visit reminder screen. onCreate plays an alert sound, fills the text views from
 * intent extras (drName, offset, location, madarek, username), and posts a notification with id 0.
 * pendIntent schedules a one-shot wake-up alarm that reopens this activity. pendReceive prepares
 * SMS sent and delivered receivers that each unregister themselves after one broadcast.
 * onCreateDialog builds the confirmation for DIALOG_SENT. The toolbar arrow and the back key both
 * start Home and finish this activity.
 */
package ir.dorbenex.app.bipolar;

import android.app.AlarmManager;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import ir.dorbenex.app.bipolar.db.dbAdapter;

public class ReminderDr extends AppCompatActivity {

	dbAdapter dba;
	PendingIntent pi;
	/**
	 * Request code for the alarm PendingIntent; with FLAG_CANCEL_CURRENT, each pendIntent call
	 * replaces the earlier alarm intent that used code 55.
	 */
	int RQ_CODE = 55;
	/**
	 * Hours until the alarm, set by pendIntent as 24 integer-divided by its argument.
	 */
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
	 * These "." defaults stay whenever the matching intent extra is absent.
	 */
	String drName = ".", offset = ".", loc = ".", username = ".",
			madarek = ".", RQCode = ".";

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.reminder_dr);
		// The alert sound starts as soon as the screen is created, before any view is filled.
		player = MediaPlayer.create(ReminderDr.this, R.raw.alert_reminder);
		player.start();
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

		Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
		setSupportActionBar(toolbar);

		TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
		mTitle.setText("یادآور ویزیت پزشک");
		mTitle.setTypeface(font);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Home.class));
				finish();
			}
		});
		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowTitleEnabled(false);
		}

		// Each extra is read only when it is present, so a missing one leaves the "." default. The
		// doctor name is shown in the txtPH view.
		if (getIntent().hasExtra("drName"))
			drName = getIntent().getExtras().getString("drName");
		if (getIntent().hasExtra("offset"))
			offset = getIntent().getExtras().getString("offset");
		if (getIntent().hasExtra("location"))
			loc = getIntent().getExtras().getString("location");

		if (getIntent().hasExtra("madarek"))
			madarek = getIntent().getExtras().getString("madarek");

		if (getIntent().hasExtra("username"))
			username = getIntent().getExtras().getString("username");

		Typeface tf2 = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");
		TextView usernameHolder = (TextView) findViewById(R.id.userHolder);
		usernameHolder.setTypeface(tf2);
		usernameHolder.setText(username);

		TextView offsetHolder = (TextView) findViewById(R.id.txtOffset);
		offsetHolder.setText(offset);
		offsetHolder.setTypeface(tf2);

		TextView phoneHolder = (TextView) findViewById(R.id.txtPH);
		phoneHolder.setText(drName);
		phoneHolder.setTypeface(tf2);

		TextView locationHolder = (TextView) findViewById(R.id.txtLoc);
		locationHolder.setText(loc);
		locationHolder.setTypeface(tf2);

		TextView madarekHolder = (TextView) findViewById(R.id.txtMadarek);
		madarekHolder.setText(madarek);
		madarekHolder.setTypeface(tf2);

		Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

		TextView tit = (TextView) findViewById(R.id.title);
		tit.setTypeface(tf1);

		dbAdapter adapter = new dbAdapter(getApplicationContext());
		adapter.open();

		// This overrides the vazir face set on the same view above, so the username ends up in
		// titr.
		usernameHolder.setTypeface(tf1);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		builder.setContentTitle("برنامه خودمدیریتی دو قطبی");
		builder.setContentText("ویزیت پزشک" + drName);

		adapter.close();
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				ReminderDr.this).setSmallIcon(R.drawable.bilogo32)
				.setContentTitle("برنامه خودمدیریتی دو قطبی")
				.setContentText("ویزیت پزشک").setAutoCancel(true);
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// The notification id is fixed at 0, so posting again replaces any earlier id-0
		// notification from this app, including the drug reminder's. Auto-cancel removes it when
		// it is tapped.
		mNotificationManager.notify(0, mBuilder.build());

	}

	/**
	 * interval must be non-zero or the division throws. Integer division drops the remainder:
	 * interval 3 gives 8 hours (now + 28,800,000 ms), and interval 5 gives 4 hours.
	 */
	public void pendIntent(int interval) {
		intervalHours = 24 / interval;

		// start getting pending intent and activity-----
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(getApplicationContext(), ReminderDr.class);
		pi = PendingIntent.getActivity(getApplicationContext(), RQ_CODE,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);

		long intervalMs = AlarmManager.INTERVAL_HOUR;
		// intervalHours is widened to long when it is multiplied by the long hour constant, so the
		// product cannot overflow int.
		long ms = System.currentTimeMillis() + intervalHours * intervalMs;

		am.set(AlarmManager.RTC_WAKEUP, ms, pi);
	}

	public void displaymsg(String msg) {
		Toast.makeText(ReminderDr.this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Builds the sent and delivered PendingIntents and one receiver for each. Each receiver
	 * unregisters itself after its first broadcast, so it must already be registered or
	 * unregisterReceiver throws.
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
	 * Only DIALOG_SENT builds a dialog, and any other id returns null. The OK button finishes this
	 * activity.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog alert = null;
		switch (id) {

		case DIALOG_SENT:

			builder.setMessage("پیام مورد نظر با موفقیت به کاندیدا ارسال شد. ");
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
	 * Replaces the default back behaviour: super is not called, and Home is started before this
	 * activity finishes.
	 */
	@Override
	public void onBackPressed() {

		Intent intent = new Intent(this, Home.class);
		startActivity(intent);
		finish();

	}

}
