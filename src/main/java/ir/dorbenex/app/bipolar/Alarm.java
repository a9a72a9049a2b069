/*
 * Lets the user pick a time of day and schedules one exact wake-up broadcast to AlertReceiver at
 * that time. setAlarm opens a TimePickerFragment, and the chosen hour and minute arrive in
 * onTimeSet, which works out the next occurrence. startAlarm then hands that time to AlarmManager
 * and shows a confirmation toast.
 */
package ir.dorbenex.app.bipolar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.dorbenex.app.bipolar.db.TimePickerFragment;

import java.util.Calendar;

public class Alarm extends AppCompatActivity implements TimePickerDialog.OnTimeSetListener {
    TextView mtxtView;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		setContentView(R.layout.alarm);
	}

	public void setAlarm(View v) {
		new TimePickerFragment().show(getSupportFragmentManager(), "timePicker");
	}

	/**
	 * Today at the picked hour and minute, or tomorrow once that time has passed, with seconds
	 * zeroed so the time falls on the start of the minute.
	 */
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		// Example: at 14:30:20, picking 14:30 gives 14:30:00 today, which is already before now,
		// so the alarm moves to 14:30 tomorrow.
		if (calendar.before(Calendar.getInstance()))
			calendar.add(Calendar.DATE, 1);
		startAlarm(calendar);
	}

	private void startAlarm(Calendar c) {
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent intent = new Intent(this, AlertReceiver.class);
		// Request code 1 and an equal intent are used on every call, so the same PendingIntent
		// comes back and setExact replaces any earlier alarm set from this screen instead of
		// adding another.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent,
				0);

		alarmManager.setExact(AlarmManager.RTC_WAKEUP,c.getTimeInMillis(),
				pendingIntent);

		Toast.makeText(this, "\u062a\u0646\u0638\u06cc\u0645 \u0634\u062f", Toast.LENGTH_LONG).show();
	}

}
