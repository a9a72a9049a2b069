/*
 * Plain holder for one drug row, mirroring the drgs table columns drgname, useflag and date;
 * setters store values unchecked, and fields stay null or 0 until set.
 */
package ir.dorbenex.app.bipolar.db;

public class clsDrugs {
    String drgnname,date;
    int useflag;

    public void setDrgnname(String drgnname) {
        this.drgnname = drgnname;
    }
    public void setUseflag(int useflag) {
        this.useflag = useflag;
    }
    public int getUseflag() {
        return useflag;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getDrgnname() {
        return drgnname;
    }
    public String getDate() {
        return date;
    }
}
