/*
 * Plain holder of six user counts, with getters, setters and a toString that prints every field.
 * Unlike the other beans it is not Serializable, so it cannot be put into an Intent as a
 * Serializable extra.
 */
package com.tordaza.vip.fangdong.module.home.bean;

public class MemberManager {

    private int fourUser;
    private int thirdUser;
    /**
     * Nothing here ties totalUser to the other counts; any sum or check is left to whoever fills
     * them.
     */
    private int totalUser;
    private int twiceUser;
    private int onceUser;
    private int newUser;

    public int getFourUser() {
        return fourUser;
    }

    public void setFourUser(int fourUser) {
        this.fourUser = fourUser;
    }

    public int getThirdUser() {
        return thirdUser;
    }

    public void setThirdUser(int thirdUser) {
        this.thirdUser = thirdUser;
    }

    public int getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(int totalUser) {
        this.totalUser = totalUser;
    }

    public int getTwiceUser() {
        return twiceUser;
    }

    public void setTwiceUser(int twiceUser) {
        this.twiceUser = twiceUser;
    }

    public int getOnceUser() {
        return onceUser;
    }

    public void setOnceUser(int onceUser) {
        this.onceUser = onceUser;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    /**
     * Prints fields in declaration order, for example MemberManager{fourUser=0, thirdUser=0, ...}
     * for a fresh instance.
     */
    @Override
    public String toString() {
        return "MemberManager{" +
                "fourUser=" + fourUser +
                ", thirdUser=" + thirdUser +
                ", totalUser=" + totalUser +
                ", twiceUser=" + twiceUser +
                ", onceUser=" + onceUser +
                ", newUser=" + newUser +
                '}';
    }
}
