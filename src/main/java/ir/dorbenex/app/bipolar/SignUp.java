/*
 * Collects a new account's fields on one screen and stores them as a user row. Free-text fields
 * come from edit texts. Age, gender, tahsil and mart are picked from modal list dialogs, which
 * write the picked label into holder text views. The submit handler later reads each holder's
 * whole text as the stored value. The four picker methods share the opts array, and each one
 * replaces it before building its dialog. A successful insert moves to Login, and back and the
 * toolbar's up icon also go there, finishing this screen.
 */
package ir.dorbenex.app.bipolar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;

public class SignUp extends AppCompatActivity {
    /**
     * Assigned only inside SignUp, once the two password entries match.
     */
    dbAdapter dba;
    MediaPlayer player;
    /**
     * Item list of whichever picker dialog was opened last. Each open method replaces it, and that
     * dialog's listener looks up the tapped index here at click time.
     */
    public String[] opts = {""};
    /**
     * Reads every field first but checks only the user name and the two password entries. Name,
     * mobile, occupy and the four holders may be empty, or may still show their layout text, and
     * are stored exactly as read.
     */
    public void  SignUp(View view){
        EditText ed_user = (EditText) findViewById(R.id.ed_user);
        String user = ed_user.getText().toString();
        EditText ed_pw1 = (EditText) findViewById(R.id.ed_pw1);
        String pw1 = ed_pw1.getText().toString();
        EditText ed_pw2 = (EditText) findViewById(R.id.ed_pw2);
        String pw2 = ed_pw2.getText().toString();
        EditText ed_name = (EditText) findViewById(R.id.name);
        String name = ed_name.getText().toString();
        TextView ed_age = (TextView) findViewById(R.id.ageHolder);
        String age = ed_age.getText().toString();
        TextView ed_gen = (TextView) findViewById(R.id.genHolder);
        String gen = ed_gen.getText().toString();
        TextView ed_tahsil = (TextView) findViewById(R.id.tahsilHolder);
        String tahsil = ed_tahsil.getText().toString();
        TextView ed_mart = (TextView) findViewById(R.id.martHolder);
        String mart = ed_mart.getText().toString();
        EditText ed_occupy = (EditText) findViewById(R.id.occupy);
        String occupy = ed_occupy.getText().toString();
        EditText ed_mobile = (EditText) findViewById(R.id.mobile);
        String mobile = ed_mobile.getText().toString();
        // If any of the three required fields is empty, this stops here and never touches the
        // database.
        if (user.isEmpty() || pw1.isEmpty() || pw2.isEmpty()){
            Toast.makeText(this, "مقدار نامعتبر - لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();
        }else {
            // The comparison is exact and case-sensitive, so "abc" and "abc " count as different.
            if (pw1.equals(pw2)){
                dba = new dbAdapter(this);
                dba.open();
                clsUser newUser = new clsUser();
                newUser.setUser_name(user);
                newUser.setUser_pw(pw1);
                newUser.setMobile(mobile);
                newUser.setOccupy(occupy);
                newUser.setTahsil(tahsil);
                newUser.setGen(gen);
                newUser.setAge(age);
                newUser.setName(name);
                newUser.setMart(mart);
                // New users start with minshour "0", the value the settings screen later reads
                // into its holder and updates.
                newUser.setMinshour("0");

                // Only a positive return counts as success. Zero or a negative value keeps this
                // screen open with the fields intact, so the user can retry.
                long status = dba.SignUpUser(newUser);
                if (status > 0){
                    Toast.makeText(this, "نام کاربری و رمز عبور با موفقیت ثبت گردید", Toast.LENGTH_LONG).show();
                    // Login is started and this screen finished, so back from Login does not
                    // return to the filled-in form.
                    Intent i = new Intent(getApplicationContext(), Login.class);
                    startActivity(i);
                    finish();
                }else{
                    Toast.makeText(this, "خطایی در ثبت اطلاعات رخ داده است لطفا مجددا سعی نمایید", Toast.LENGTH_LONG).show();
                }
            }else {
                Toast.makeText(this, "رمز یکسان وارد نمایید . فیلد های رمز ناهمخوان هستند", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces back entirely: super is not called, and it opens Login and finishes this
        // screen, the same as the toolbar's up icon.
        Intent i = new Intent(getApplicationContext(), Login.class);
        startActivity(i);
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup);

        // The font is loaded from assets on each creation and applied to the submit button and the
        // toolbar title.
        Typeface mytypeface = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Button btn = (Button) findViewById(R.id.btn_submit);
        btn.setTypeface(mytypeface);

        // Setup the toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView tvs = (TextView) findViewById(R.id.toolbar_title);
        tvs.setText("ثبت مشخصات");
        tvs.setTypeface(mytypeface);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), Login.class);
                startActivity(i);
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            // Hides the default action-bar title so that only the custom toolbar text shows.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

    }

    /**
     * Builds 71 choices, where index i holds the text of 10 + i, so index 0 is "10" and index 70
     * is "80".
     */
    public void openAge(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");
        opts = new String[71];
        opts[0] = "10";
        opts[1] = "11";
        opts[2] = "12";
        opts[3] = "13";
        opts[4] = "14";
        opts[5] = "15";
        opts[6] = "16";
        opts[7] = "17";
        opts[8] = "18";
        opts[9] = "19";
        opts[10] = "20";
        opts[11] = "21";
        opts[12] = "22";
        opts[13] = "23";
        opts[14] = "24";
        opts[15] = "25";
        opts[16] = "26";
        opts[17] = "27";
        opts[18] = "28";
        opts[19] = "29";
        opts[20] = "30";
        opts[21] = "31";
        opts[22] = "32";
        opts[23] = "33";
        opts[24] = "34";
        opts[25] = "35";
        opts[26] = "36";
        opts[27] = "37";
        opts[28] = "38";
        opts[29] = "39";
        opts[30] = "40";
        opts[31] = "41";
        opts[32] = "42";
        opts[33] = "43";
        opts[34] = "44";
        opts[35] = "45";
        opts[36] = "46";
        opts[37] = "47";
        opts[38] = "48";
        opts[39] = "49";
        opts[40] = "50";
        opts[41] = "51";
        opts[42] = "52";
        opts[43] = "53";
        opts[44] = "54";
        opts[45] = "55";
        opts[46] = "56";
        opts[47] = "57";
        opts[48] = "58";
        opts[49] = "59";
        opts[50] = "60";
        opts[51] = "61";
        opts[52] = "62";
        opts[53] = "63";
        opts[54] = "64";
        opts[55] = "65";
        opts[56] = "66";
        opts[57] = "67";
        opts[58] = "68";
        opts[59] = "69";
        opts[60] = "70";
        opts[61] = "71";
        opts[62] = "72";
        opts[63] = "73";
        opts[64] = "74";
        opts[65] = "75";
        opts[66] = "76";
        opts[67] = "77";
        opts[68] = "78";
        opts[69] = "79";
        opts[70] = "80";
        // Back and outside taps can't dismiss the dialog, so it stays open until an item is
        // tapped, which closes it.
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView ageChange = (TextView) findViewById(R.id.ageHolder);
                // Adds a suffix after the number, and SignUp reads this holder's whole text, so
                // the stored age carries the suffix. For example, tapping index 5 stores "15"
                // followed by the suffix.
                ageChange.setText(opts[which] + " سال ");
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Follows the same pattern as openAge with four labels. The label's full text, trailing space
     * included, goes into the tahsil holder and is stored as it is.
     */
    public void openTahsilat(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");
        opts = new String[4];
        opts[0] = "زیر دیپلم ";
        opts[1] = "دیپلم ";
        opts[2] = "لیسانس ";
        opts[3] = "بالاتر از لیسانس ";
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView tahsilChange = (TextView) findViewById(R.id.tahsilHolder);
                tahsilChange.setText(opts[which]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Three mart labels, two of which end in a space. That space is kept in the holder text that
     * SignUp stores.
     */
    public void openMart(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");
        opts = new String[3];
        opts[0] = "مجرد";
        opts[1] = "متاهل ";
        opts[2] = "جدا شده ";
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView martChange = (TextView) findViewById(R.id.martHolder);
                martChange.setText(opts[which]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
    /**
     * Puts one of three labels into the gen holder. None of them has a trailing space.
     */
    public void openGender(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");
        opts = new String[3];
        opts[0] = "مرد";
        opts[1] = "زن";
        opts[2] = "نامعین";
        builder.setCancelable(false);
        builder.setItems(opts, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                TextView genChange = (TextView) findViewById(R.id.genHolder);
                genChange.setText(opts[which]);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
