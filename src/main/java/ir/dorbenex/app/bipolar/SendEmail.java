/*
 * Lets the user email a doctor. sendData takes the address typed in ed_email and passes a
 * plain-text ACTION_SEND intent to a chooser, where the user picks the mail app. The toolbar arrow
 * and the back key both return to Home.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class SendEmail extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_send_email);

		Toolbar toolbar=(Toolbar) findViewById(R.id.appBar);
		setSupportActionBar(toolbar);

		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), Home.class));
				finish();
			}
		});

		toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
		if(getSupportActionBar()!=null)
		{getSupportActionBar().setDisplayShowTitleEnabled(false);}

	}

	public void sendData(View v)
	{
		String email = ((EditText) findViewById(R.id.ed_email)).getText().toString();
		// Only an empty field is rejected with a toast; any other text, spaces included, is passed
		// on as the address.
		if(email.isEmpty())
		{
			Toast.makeText(this,"لطفا ایمیل پزشک خود را وارد کنید",Toast.LENGTH_LONG).show();

		}
		else
		{
		// create the send intent
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		// EXTRA_EMAIL takes an array of recipients; here it holds the one typed address.
		shareIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
				new String[]{email});
		shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject");
		shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		shareIntent.putExtra(Intent.EXTRA_TEXT, "اطلاعات بالینی شما در حال ارسال به پزشک است . اگر موافق هستید دکمه ارسال را بزنید و چنانچه نمی خواهید این صفحه را ببندید");
		// The chooser makes the user pick the sending app each time instead of using a remembered
		// default.
		startActivity(Intent.createChooser(shareIntent, "برنامه ارسال ایمیل خود را انتخاب نمایید"));
		}
	}

	@Override
	public void onBackPressed() {

		// super finishes this activity first, and Home is then started separately.
		super.onBackPressed();
		Intent intent = new Intent(getApplicationContext(), Home.class);
		// started from the application context, so it needs a new task
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getApplicationContext().startActivity(intent);

	}

}
