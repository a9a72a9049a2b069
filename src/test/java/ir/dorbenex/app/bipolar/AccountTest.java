/*
 * Robolectric tests that drive the account screens (Login, SignUp, Demographic and Profile)
 * through their views and then read the stored user back through dbAdapter. Each test types into
 * fields, taps buttons and picker holders, and checks the toast, the screen opened, whether the
 * old screen is finishing, and the user row saved. Stored users are shared state between steps: a
 * row written before a screen starts changes what that screen shows and accepts. The last test
 * checks that the adapter keeps working when its methods are called one after another on one
 * instance.
 */
package ir.dorbenex.app.bipolar;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ir.dorbenex.app.bipolar.db.clsAlarm;
import ir.dorbenex.app.bipolar.db.clsDrugs;
import ir.dorbenex.app.bipolar.db.clsMood;
import ir.dorbenex.app.bipolar.db.clsUser;
import ir.dorbenex.app.bipolar.db.dbAdapter;

import static ir.dorbenex.app.bipolar.Ui.*;
import static org.junit.Assert.*;

/** Jobs 4, 5, 9 and 24: sign up, sign in, edit profile and the profile screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The same toast is expected for any empty required field, on SignUp and on Demographic alike,
     * so the text must match both screens exactly.
     */
    private static final String INVALID = "مقدار نامعتبر - لطفا مجددا سعی کنید";

    /**
     * A new adapter over the application context on each call returns every stored user row, so
     * the test sees what the screens persisted without sharing their adapter.
     */
    private static List<clsUser> users() {
        return new dbAdapter(RuntimeEnvironment.getApplication()).findUser();
    }

    @Test
    public void signUpPickersFillHoldersThenStoresUserAndOpensLogin() {
        Login login = start(Login.class);
        tap(login, R.id.btn_signup);
        SignUp su = (SignUp) follow();
        type(su, R.id.ed_user, "ali");
        type(su, R.id.ed_pw1, "0123");
        type(su, R.id.ed_pw2, "0123");
        type(su, R.id.name, "Ali Rezaei");
        type(su, R.id.occupy, "teacher");
        type(su, R.id.mobile, "09121234567");
        // Each holder opens a list and the picked index becomes a label: age index 15 gives "25
        // سال ", so the age label is the index plus ten.
        tap(su, R.id.ageHolder);
        pick(15);
        tap(su, R.id.genHolder);
        pick(1);
        tap(su, R.id.tahsilHolder);
        pick(2);
        tap(su, R.id.martHolder);
        pick(1);
        // Labels keep their trailing space, and the stored values must be these same strings,
        // space included.
        assertEquals("25 سال ", text(su, R.id.ageHolder));
        assertEquals("زن", text(su, R.id.genHolder));
        assertEquals("لیسانس ", text(su, R.id.tahsilHolder));
        assertEquals("متاهل ", text(su, R.id.martHolder));
        tap(su, R.id.btn_submit);
        assertEquals("Login", openedName());
        assertTrue(su.isFinishing());
        clsUser u = users().get(0);
        assertEquals("ali", u.getUser_name());
        assertEquals("0123", u.getUser_pw());
        assertEquals("Ali Rezaei", u.getName());
        assertEquals("25 سال ", u.getAge());
        assertEquals("زن", u.getGen());
        assertEquals("لیسانس ", u.getTahsil());
        assertEquals("متاهل ", u.getMart());
        assertEquals("teacher", u.getOccupy());
        assertEquals("09121234567", u.getMobile());
        // No hour is entered on sign-up, so the stored minshour must come out as "0".
        assertEquals("0", u.getMinshour());
    }

    @Test
    public void signInPrefillsStoredUserAndOpensHome() {
        // With a user already stored, Login must prefill that name and hide the sign-up button.
        user("ali", "pw123");
        Login login = start(Login.class);
        assertEquals("ali", text(login, R.id.ed_user));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.btn_signup).getVisibility());
        type(login, R.id.ed_pw, "pw123");
        tap(login, R.id.btn_login);
        assertEquals("Home", openedName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void editProfileLoadsUserThenSavesStrippedFieldsAndOpensLogin() {
        // Written straight through SignUpUser so the form loads known values; minshour "7" is not
        // on the form and must survive the edit.
        clsUser stored = new clsUser();
        stored.setUser_name("ali");
        stored.setUser_pw("123");
        stored.setName("Ali");
        stored.setAge("25 سال ");
        stored.setOccupy("teacher");
        stored.setMobile("0912-123-4567");
        stored.setMinshour("7");
        new dbAdapter(RuntimeEnvironment.getApplication()).SignUpUser(stored);

        Demographic d = start(Demographic.class);
        assertEquals("ویرایش مشخصات", text(d, R.id.toolbar_title));
        assertEquals("ali", text(d, R.id.ed_user));
        assertEquals("123", text(d, R.id.ed_pw));
        assertEquals("Ali", text(d, R.id.ed_name));
        assertEquals("25 سال ", text(d, R.id.ageHolder));
        assertEquals("teacher", text(d, R.id.ed_occupy));
        assertEquals("0912-123-4567", text(d, R.id.ed_mobile));

        // The new values carry symbols that are removed before saving: "Reza, (Karimi)!" becomes
        // "Reza Karimi" and "0912#345-6" becomes "0912345-6", keeping the hyphen.
        type(d, R.id.ed_user, "reza");
        type(d, R.id.ed_name, "Reza, (Karimi)!");
        type(d, R.id.ed_occupy, "nurse's {aide}");
        type(d, R.id.ed_mobile, "0912#345-6");
        tap(d, R.id.ageHolder);
        // Index 20 gives "30 سال ", the same index-plus-ten rule seen on SignUp.
        pick(20);
        tap(d, R.id.genHolder);
        pick(0);
        tap(d, R.id.tahsilHolder);
        pick(3);
        tap(d, R.id.martHolder);
        pick(2);
        tap(d, R.id.btn_submit);
        assertEquals("Login", openedName());
        assertTrue(d.isFinishing());
        List<clsUser> rows = users();
        // A single row means the edit replaced the existing user rather than adding a second one.
        assertEquals(1, rows.size());
        clsUser u = rows.get(0);
        assertEquals("reza", u.getUser_name());
        assertEquals("Reza Karimi", u.getName());
        assertEquals("nurses aide", u.getOccupy());
        assertEquals("0912345-6", u.getMobile());
        assertEquals("30 سال ", u.getAge());
        assertEquals("مرد", u.getGen());
        assertEquals("بالاتر از لیسانس ", u.getTahsil());
        assertEquals("جداشده ", u.getMart());
        assertEquals("7", u.getMinshour());
    }

    @Test
    public void profileShowsTitleOverDemographicFormAndGoesBackHome() {
        // Profile must show its own title over Demographic's user field and submit button.
        Profile p = start(Profile.class);
        assertEquals("پروفایل", text(p, R.id.toolbar_title).trim());
        assertNotNull(p.findViewById(R.id.ed_user));
        assertNotNull(p.findViewById(R.id.btn_submit));
        arrow(p);
        assertEquals("Home", openedName());
        assertTrue(p.isFinishing());

        // Profile finished on the arrow, so a new one is started to check that the back button
        // leads to Home the same way.
        p = start(Profile.class);
        p.onBackPressed();
        assertEquals("Home", openedName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void signUpRefusesEmptyFieldsAndUnequalPasswords() {
        SignUp su = start(SignUp.class);
        // Each case empties one of the three fields in turn, and every case must get the same
        // invalid-input toast.
        String[][] cases = {{"", "1", "1"}, {"ali", "", "1"}, {"ali", "1", ""}};
        for (String[] c : cases) {
            type(su, R.id.ed_user, c[0]);
            type(su, R.id.ed_pw1, c[1]);
            type(su, R.id.ed_pw2, c[2]);
            tap(su, R.id.btn_submit);
            assertEquals(INVALID, toast());
        }
        type(su, R.id.ed_user, "ali");
        // Passwords that differ only by a trailing space must be refused, so they are compared
        // untrimmed.
        type(su, R.id.ed_pw1, "abc ");
        type(su, R.id.ed_pw2, "abc");
        tap(su, R.id.btn_submit);
        assertEquals("رمز یکسان وارد نمایید . فیلد های رمز ناهمخوان هستند", toast());
        // None of the refused attempts may store a user, open a screen or finish SignUp.
        assertTrue(users().isEmpty());
        assertNull(opened());
        assertFalse(su.isFinishing());
    }

    @Test
    public void signInRefusesWithoutUserWrongNameAndWrongPassword() {
        Login login = start(Login.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_signup).getVisibility());
        type(login, R.id.ed_user, "ali");
        type(login, R.id.ed_pw, "123");
        tap(login, R.id.btn_login);
        assertEquals("بدون ثبت نام امکان ورود وجود ندارد", toast());

        user("ali", "123");
        // The name match is case-sensitive, so "Ali" fails against "ali"; the password field still
        // holds "123" from the first attempt.
        type(login, R.id.ed_user, "Ali");
        tap(login, R.id.btn_login);
        assertEquals("نام کاربری اشتباه است. مجددا سعی نمایید", toast());
        type(login, R.id.ed_user, "ali");
        type(login, R.id.ed_pw, "124");
        tap(login, R.id.btn_login);
        assertEquals("رمز عبور وارد شده نادرست است", toast());
        assertNull(opened());
        assertFalse(login.isFinishing());
    }

    @Test
    public void demographicStripsListedSymbolsAndRefusesEmptyUserName() {
        user("ali", "123");
        Demographic d = start(Demographic.class);
        // Commas, brackets, braces, quotes and the other listed symbols are dropped, while letters
        // of any script, spaces, digits, '-', '.' and '_' are kept; a string made only of listed
        // symbols becomes empty.
        assertEquals("Ali test", d.validateStr("Ali, (test)!"));
        assertEquals("", d.validateStr(",'%?!~@#$^&*(){}/"));
        assertEquals("علی رضا-09.12_x", d.validateStr("علی رضا-09.12_x"));

        // An empty user name is refused before anything is written, so the stored row keeps "ali"
        // and a null name.
        type(d, R.id.ed_user, "");
        type(d, R.id.ed_name, "Reza");
        tap(d, R.id.btn_submit);
        assertEquals(INVALID, toast());
        assertNull(opened());
        assertFalse(d.isFinishing());
        clsUser u = users().get(0);
        assertEquals("ali", u.getUser_name());
        assertNull(u.getName());
    }

    @Test
    public void adapterReopensTheDatabaseAfterAnotherMethodClosedIt() {
        user("ali", "123");
        // findUser runs before every other call on this one instance; each insert must still
        // return 1 and each find see its single row, whatever state findUser leaves the adapter
        // in.
        dbAdapter db = new dbAdapter(RuntimeEnvironment.getApplication());
        db.findUser();
        assertEquals(1, db.insAlarm(new clsAlarm()));
        db.findUser();
        assertEquals(1, db.findAlarms().size());
        db.findUser();
        assertEquals(1, db.insDrgs(new clsDrugs()));
        db.findUser();
        assertEquals(1, db.findDrgs().size());
        db.findUser();
        assertEquals(1, db.insertMood(new clsMood()));
        db.findUser();
        assertEquals(1, db.findMoods().size());
        clsUser renamed = new clsUser();
        renamed.setUser_name("reza");
        db.findUser();
        // updateUser locates the row by its old name "ali"; the check reads through a separate
        // adapter.
        db.updateUser("ali", renamed);
        assertEquals("reza", users().get(0).getUser_name());
    }
}
