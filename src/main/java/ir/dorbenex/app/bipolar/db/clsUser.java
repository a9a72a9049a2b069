/*
 * Plain holder for one user profile, with login name and password alongside personal details, all
 * kept as strings. Field names follow the user table except tahsil, whose column there is
 * tahsilat.
 */
package ir.dorbenex.app.bipolar.db;

public class clsUser {
    /**
     * Every field is a String, so values such as a mobile number keep their leading zeros; unset
     * fields read back null.
     */
    String name, age, gen, tahsil, occupy, mobile,user_name,user_pw,mart,minshour,minshour_ok;

    /**
     * minshour and minshour_ok are stored as given, with no link enforced between them.
     */
    public void setMinshour_ok(String minshour_ok) {
        this.minshour_ok = minshour_ok;
    }

    public String getMinshour_ok() {
        return minshour_ok;
    }

    public void setMinshour(String minshour) {
        this.minshour = minshour;
    }

    public String getMinshour() {
        return minshour;
    }

    public void setMart(String mart) {
        this.mart = mart;
    }

    public String getMart() {
        return mart;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setGen(String gen) {
        this.gen = gen;
    }

    public void setTahsil(String tahsil) {
        this.tahsil = tahsil;
    }

    public void setOccupy(String occupy) {
        this.occupy = occupy;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getGen() {
        return gen;
    }

    public String getTahsil() {
        return tahsil;
    }

    public String getOccupy() {
        return occupy;
    }

    public String getMobile() {
        return mobile;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_pw(String user_pw) {
        this.user_pw = user_pw;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_pw() {
        return user_pw;
    }
}
