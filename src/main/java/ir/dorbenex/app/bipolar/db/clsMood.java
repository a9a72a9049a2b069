/*
 * Plain holder for one mood entry whose fields match the text columns of the mood table, date and
 * weight included. Each field has its own setter and getter that store and return the value
 * unchanged, with no parsing or range check.
 */
package ir.dorbenex.app.bipolar.db;

public class clsMood {
    /**
     * All values are kept as strings, even sleep duration and weight, so callers parse and format
     * them; any field not set reads back null.
     */
    String date,mood_type,mood_tahrik,mood_confidence,mood_sexact,mood_suside,mood_lowconf,
            sleepdur,energy,apetit,cons,stress,social ,weight;

    public void setDate(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    /**
     * Setters have no side effects and may be called in any order, so a partly filled object is
     * allowed.
     */
    public void setMood_type(String mood_type) {
        this.mood_type = mood_type;
    }

    public void setMood_tahrik(String mood_tahrik) {
        this.mood_tahrik = mood_tahrik;
    }

    public void setMood_confidence(String mood_confidence) {
        this.mood_confidence = mood_confidence;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setMood_sexact(String mood_sexact) {
        this.mood_sexact = mood_sexact;
    }

    public void setMood_suside(String mood_suside) {
        this.mood_suside = mood_suside;
    }

    public void setMood_lowconf(String mood_lowconf) {
        this.mood_lowconf = mood_lowconf;
    }

    public void setSleepdur(String sleepdur) {
        this.sleepdur = sleepdur;
    }

    public void setEnergy(String energy) {
        this.energy = energy;
    }

    public void setApetit(String apetit) {
        this.apetit = apetit;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public void setStress(String stress) {
        this.stress = stress;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public String getMood_type() {
        return mood_type;
    }

    public String getMood_tahrik() {
        return mood_tahrik;
    }

    public String getMood_confidence() {
        return mood_confidence;
    }

    public String getMood_sexact() {
        return mood_sexact;
    }

    public String getMood_suside() {
        return mood_suside;
    }

    public String getMood_lowconf() {
        return mood_lowconf;
    }

    public String getSleepdur() {
        return sleepdur;
    }

    public String getEnergy() {
        return energy;
    }

    public String getApetit() {
        return apetit;
    }

    public String getCons() {
        return cons;
    }

    public String getStress() {
        return stress;
    }

    public String getSocial() {
        return social;
    }
}
