package ir.dorbenex.app.bipolar.db;

/**
 * Holds one row of the alarm table: the drug or doctor name, the hour and the date as text, and
 * the type (0 for a drug reminder, 1 for a doctor's visit).
 */
public class clsAlarm {
    String drg_pg_name,hour,date;
    int type;

    public void setDrg_pg_name(String drg_pg_name) {
        this.drg_pg_name = drg_pg_name;
    }
    public String getDrg_pg_name() {
        return drg_pg_name;
    }
    public void setHour(String hour) {
        this.hour = hour;
    }
    public String getHour() {
        return hour;
    }
    public void setDate(String date) {
        this.date = date;
    }
    public String getDate() {
        return date;
    }
    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}
