/*
 * Handles sign-in against the first locally stored user. onCreate styles the form and, when a user
 * row exists, fills in its name and hides the sign-up button. SignIn reads the user list again and
 * goes to Home only when both typed values equal the stored name and password exactly; otherwise
 * it shows a message for the check that failed. The toolbar arrow and the back button both lead to
 * MainActivity.
 */
package ir.dorbenex.app.bipolar;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import java.util.List;

public class Login extends AppCompatActivity {
    dbAdapter dba;
    MediaPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // titr is used for the buttons and the title, and vazir for the input fields and their
        // floating-label layouts.
        Typeface iran_tf = Typeface.createFromAsset(getAssets(), "fonts/titr.ttf");

        Button btnLogin = (Button) findViewById(R.id.btn_login);
        btnLogin.setTypeface(iran_tf);
        Button btnnew = (Button) findViewById(R.id.btn_signup);
        btnnew.setTypeface(iran_tf);

        Typeface vazir_tf = Typeface.createFromAsset(getAssets(), "fonts/vazir.ttf");


        EditText userf =(EditText) findViewById(R.id.ed_user);
        userf.setTypeface(vazir_tf);
        EditText pwf =(EditText) findViewById(R.id.ed_pw);
        pwf.setTypeface(vazir_tf);
        TextInputLayout layuser =(TextInputLayout) findViewById(R.id.lay_user);
        layuser.setTypeface(vazir_tf);
        TextInputLayout laypw =(TextInputLayout) findViewById(R.id.lay_pw);
        laypw.setTypeface(vazir_tf);





// Add Toolbar as ActionBar
        Toolbar mToolbar = (Toolbar) findViewById(R.id.appBar);
        setSupportActionBar(mToolbar);
        TextView mTitle = (TextView) findViewById(R.id.toolbar_title);
        mTitle.setText("ورود");
        mTitle.setTypeface(iran_tf);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_yellow_24dp);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                Login.this.finish();

            }
        });

        dba = new dbAdapter(this);
        dba.open();

// read user data from db sqlite
        List<clsUser> userlist = dba.findUser();
        EditText login_user =(EditText) findViewById(R.id.ed_user);
        // With a stored user, sign-up is hidden with INVISIBLE, which keeps its space in the
        // layout, so only sign-in remains usable.
        if (userlist.size() > 0) {
            login_user.setText(userlist.get(0).getUser_name());
            //hide sign up button
            Button signup = (Button) findViewById(R.id.btn_signup);
            signup.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Opens SignUp without finishing Login, so Login stays below it on the back stack.
     */
    public void SignUp(View view){


            player = MediaPlayer.create(this, R.raw.uclick);
            player.start();

                Intent intent = new Intent(this, SignUp.class);
                startActivity(intent);


    }

    public void SignIn(View view){
        player = MediaPlayer.create(this, R.raw.uclick);
        player.start();

        EditText login_user =(EditText) findViewById(R.id.ed_user);
        String user_entered = login_user.getText().toString();
        EditText login_pw =(EditText) findViewById(R.id.ed_pw);
        String pw_entered = login_pw.getText().toString();

        // A fresh dbAdapter is opened here and closed at the end of the method, whatever the
        // outcome.
        dba = new dbAdapter(this);
        dba.open();

// read user data from db sqlite
        List<clsUser> userlist = dba.findUser();
        // The checks run in order: no user, then a name mismatch, then a password mismatch. The
        // comparison is a case-sensitive String.equals against row 0, so "User" and "user" differ.
        if (!userlist.isEmpty()){
            if (user_entered.equals(userlist.get(0).getUser_name())) {
                if (pw_entered.equals(userlist.get(0).getUser_pw())) {
                    Intent intent = new Intent(this, Home.class);
                    startActivity(intent);
                    Login.this.finish();


                }
                else{
                    Toast.makeText(this,
                    "رمز عبور وارد شده نادرست است", Toast.LENGTH_LONG)
                    .show();
                }
            }
            else{
                Toast.makeText(this,
                    "نام کاربری اشتباه است. مجددا سعی نمایید", Toast.LENGTH_LONG)
                    .show();
            }

        }
    else{
            Toast.makeText(this,
                "بدون ثبت نام امکان ورود وجود ندارد", Toast.LENGTH_LONG)
                .show();
        }
        dba.close();


    }

    /**
     * super.onBackPressed finishes Login, then MainActivity is started from the application
     * context.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        getApplicationContext().startActivity(intent);
    }
}
