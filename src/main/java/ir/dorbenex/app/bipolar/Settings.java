/*
 * Shows and saves the first user's minshour value, kept as text in one holder view. When the
 * screen is created, the value is read from the database adapter into that holder. Dragging the
 * seek bar overwrites the holder with the bar's progress. saveSettings later reads the same holder
 * and writes it back. The adapter field is built in onCreate and reused by saveSettings, so a save
 * needs onCreate to have run first.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.List;

public class Settings extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by saveSettings. Each use opens it and closes it around
     * its own query.
     */
    dbAdapter dba ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Typeface mytypeface = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        // Setup the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView tvs = (TextView) findViewById(R.id.toolbar_title);
        tvs.setText("تنظیمات");
        tvs.setTypeface(mytypeface);
        // Up goes to Home and finishes this screen, so no copy of it stays on the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Home.class);
                startActivity(i);
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        final SeekBar hourSeek = (SeekBar) findViewById(R.id.hourSeek);
        hourSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change, whether from touch or from code, copies the integer progress as
                // text into the holder that saveSettings reads. For example, progress 15 shows
                // "15".
                TextView moodHour = (TextView) findViewById(R.id.MoodHourHolder);
                moodHour.setText(String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        dba = new dbAdapter(this);
        dba.open();
        List<clsUser> liu = dba.findUser();
        // Only the first user in the list is read. With no users, the holder keeps its layout
        // text.
        if (liu.size() > 0) {
            TextView mins = (TextView) findViewById(R.id.MoodHourHolder);
            mins.setText(liu.get(0).getMinshour());
            Log.i("minsHour : ", liu.get(0).getMinshour());
        }
        dba.close();

    }


    public void saveSettings(View view){
        TextView newTimes = (TextView) findViewById(R.id.MoodHourHolder);
        dba.open();
        // The holder's text is passed as it is, whether it came from the database or from the bar.
        // Only a result of exactly 1 takes the first toast. Zero, a negative value or several rows
        // take the second.
        int updates = dba.updateMinsHour(newTimes.getText().toString());
        if (updates == 1){
            Toast.makeText(this, "تنظیمات اعمال شد", Toast.LENGTH_LONG).show();
        }else {
            Toast.makeText(this, "در ذخیره تنظیمات خطایی رخ داده است لطفا سعی مجدد نمایید", Toast.LENGTH_LONG).show();
        }
        dba.close();
    }
    @Override
    public void onBackPressed() {
        // The default handling finishes this activity, and Home is then started in its place.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), Home.class);
        startActivity(i);
    }
}
