/*
 * Edits the stored profile of a single user and shows four pick-from-list dialogs. onCreate builds
 * the toolbar and then calls loadDemoInfo, which fills the form from the first stored user and
 * records that user's name in loadedUserName. The picker methods share the opts array: each one
 * refills it, and its click listener reads from it to write into a holder TextView. saveDemoInfo
 * reads every field back, builds a clsUser and updates the row keyed by loadedUserName. On success
 * it moves to Login; otherwise the user stays on the form.
 */
package ir.dorbenex.app.bipolar;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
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

import java.util.List;

public class Demographic extends AppCompatActivity {
    /**
     * Each of saveDemoInfo and loadDemoInfo assigns a new adapter here, so this field holds
     * whichever call ran last.
     */
    dbAdapter dba;
    MediaPlayer player;
    /**
     * Shared by the four picker methods. Each one replaces the array before showing its dialog,
     * and the click listener reads opts when the item is tapped, not when the dialog is built.
     */
    public String[] opts = {""};
    /**
     * Set only by loadDemoInfo. It stays empty when no user is stored, and saveDemoInfo then
     * passes the empty string to updateUser.
     */
    public String loadedUserName = "";

    /**
     * Removes commas, single quotes and each character in the class %?!~@#$^&*(){}/, keeping
     * everything else. For example, "Ali's (x)!" becomes "Alis x".
     */
    public String validateStr(String inputStr){
        String outStr="";
        outStr = inputStr.replace(",","");
        outStr = outStr.replace("'","");
        // Inside the brackets these characters are literal. The ^ is not first, so it is not
        // negation, and $ is not an anchor.
        outStr = outStr.replaceAll("[%?!~@#$^&*(){}/]","");

        return outStr;
    }

    /**
     * Called from the layout with the tapped view, which is ignored. The age, gen, tahsil and mart
     * values come from holder TextViews, as filled by the pickers or by loadDemoInfo. Only name,
     * occupy and mobile pass through validateStr; the username and password are stored exactly as
     * typed.
     */
    public void saveDemoInfo(View v){
        EditText user = findViewById(R.id.ed_user);
        String userStr = user.getText().toString();

        EditText pw = findViewById(R.id.ed_pw);
        String pwStr = pw.getText().toString();

        EditText name = findViewById(R.id.ed_name);
        String nameStr = name.getText().toString();

        TextView age = findViewById(R.id.ageHolder);
        String ageStr = age.getText().toString();

        TextView gen = findViewById(R.id.genHolder);
        String genStr = gen.getText().toString();

        TextView tahsilat = findViewById(R.id.tahsilHolder);
        String tahsilatStr = tahsilat.getText().toString();

        TextView mart = findViewById(R.id.martHolder);
        String martStr = mart.getText().toString();

        EditText occupy = findViewById(R.id.ed_occupy);
        String occupyStr = occupy.getText().toString();

        EditText mobile = findViewById(R.id.ed_mobile);
        String mobileStr = mobile.getText().toString();

        nameStr = validateStr(nameStr);
        occupyStr = validateStr(occupyStr);
        mobileStr = validateStr(mobileStr);

        Log.i("validated : ",nameStr);
        Log.i("validated : ",occupyStr);
        Log.i("validated : ",mobileStr);
// An empty username is the only rejected input. Every other field may be empty and is saved that
// way.
if(userStr.isEmpty()){
    Toast.makeText(this, "مقدار نامعتبر - لطفا مجددا سعی کنید", Toast.LENGTH_LONG).show();
}else{
    // The adapter is opened before the update and is not closed in this method.
    dba = new dbAdapter(this);
    dba.open();

    clsUser editedUser = new clsUser();
    editedUser.setUser_name(userStr);
    editedUser.setUser_pw(pwStr);
    editedUser.setMobile(mobileStr);
    editedUser.setOccupy(occupyStr);
    editedUser.setTahsil(tahsilatStr);
    editedUser.setGen(genStr);
    editedUser.setAge(ageStr);
    editedUser.setName(nameStr);
    editedUser.setMart(martStr);

    // Keyed by loadedUserName, not by the newly typed name. A positive result counts as success.
    int updated = dba.updateUser(loadedUserName, editedUser);

    // Finishing after starting Login keeps the back button from returning to this form.
    if(updated>0){
        Toast.makeText(this, "نام کاربری و رمز عبور با موفقیت ثبت گردید", Toast.LENGTH_LONG).show();

        Intent intent = new Intent(getApplicationContext(), Login.class);
        startActivity(intent);
        finish();

    }else{
        Toast.makeText(this, "خطایی در ثبت اطلاعات رخ داده است لطفا مجددا سعی نمایید", Toast.LENGTH_LONG).show();
    }

}

    }

    /**
     * Back does not return to the previous screen in the stack. It starts Home and finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent(getApplicationContext(), Home.class);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.demographic);

        // The same typeface is used for both the submit button and the toolbar title.
        Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/titr.ttf");

        Button btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setTypeface(tf);

        //load toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(toolbar);
        TextView titleToolbar = (TextView) findViewById(R.id.toolbar_title);

        titleToolbar.setText("ویرایش مشخصات");
        titleToolbar.setTypeface(tf);

        // The toolbar arrow behaves the same way as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), Home.class);
                startActivity(myIntent);
                finish();

            }
        });

        // add back button to toolbar
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Must run after setContentView, because it looks up the form views by id.
        loadDemoInfo();

    }

    /**
     * Reads only the first user in the list. With no users, the fields keep their layout defaults
     * and loadedUserName stays empty.
     */
    public void loadDemoInfo(){

        dba = new dbAdapter(this);
        List<clsUser> users = dba.findUser();

        if(users.size()>0){

            // Captured before the fields are filled, so a save still targets this record after the
            // username field is edited.
            loadedUserName = users.get(0).getUser_name();

            EditText user = findViewById(R.id.ed_user);
            user.setText(users.get(0).getUser_name());

            EditText pw = findViewById(R.id.ed_pw);
            pw.setText(users.get(0).getUser_pw());

            EditText name = findViewById(R.id.ed_name);
            name.setText(users.get(0).getName());

            TextView age = findViewById(R.id.ageHolder);
            age.setText(users.get(0).getAge());

            TextView gen = findViewById(R.id.genHolder);
            gen.setText(users.get(0).getGen());

            TextView tahsilat = findViewById(R.id.tahsilHolder);
            tahsilat.setText(users.get(0).getTahsil());

            TextView mart = findViewById(R.id.martHolder);
            mart.setText(users.get(0).getMart());

            EditText occupy = findViewById(R.id.ed_occupy);
            occupy.setText(users.get(0).getOccupy());

            EditText mobile = findViewById(R.id.ed_mobile);
            mobile.setText(users.get(0).getMobile());

        }

    }

    /**
     * Index i holds the age i + 10, giving 71 entries from "10" to "80". For example, tapping
     * which = 25 writes "35" plus the appended " سال " into ageHolder. That whole string,
     * including the suffix, is what saveDemoInfo later stores as the age.
     */
    public void openAge(View v){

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

        // Back and outside touches do not dismiss the dialog, so it closes only when an item is
        // chosen.
        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView holder = findViewById(R.id.ageHolder);
                holder.setText(opts[which]+" سال ");


            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Fills tahsilHolder with one of four entries. Each entry ends in a space, and that space is
     * kept in the stored value.
     */
    public void openTahsilat(View v){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        opts = new String[4];

        opts[0] = "زیر دیپلم ";
        opts[1] = "دیپلم ";
        opts[2] = "لیسانس ";
        opts[3] = "بالاتر از لیسانس ";


        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView holder = findViewById(R.id.tahsilHolder);
                holder.setText(opts[which]);


            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Fills martHolder with one of three entries. Each entry ends in a space, and that space is
     * carried into the saved record.
     */
    public void openMart(View v){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        opts = new String[3];

        opts[0] = "مجرد ";
        opts[1] = "متاهل ";
        opts[2] = "جداشده ";

        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView holder = findViewById(R.id.martHolder);
                holder.setText(opts[which]);


            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Fills genHolder with one of three entries. Unlike the other pickers, these entries have no
     * trailing space.
     */
    public void openGender(View v){

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("انتخاب کنید");

        opts = new String[3];

        opts[0] = "مرد";
        opts[1] = "زن";
        opts[2] = "نامعین";

        builder.setCancelable(false);

        builder.setItems(opts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                TextView holder = findViewById(R.id.genHolder);
                holder.setText(opts[which]);


            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
