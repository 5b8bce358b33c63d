/*
 * Plain Serializable holder for a user profile that joins the five fields of RunUserInfo with
 * display fields (nickname, phone number, two image URLs) and a rom id. The RunUserInfo
 * constructor copies only the five shared fields, and the rest are filled through setters. No
 * method here converts back to RunUserInfo.
 */
package com.tencent.tws.phoneside.healthkit.userinfo;

import java.io.Serializable;

public class UserInfo implements Serializable{
    private String userId = "";
    private int gender;
    private long birthday;
    private int height;
    private int weight;
    /**
     * These string fields start as empty strings, so a getter returns "" rather than null until a
     * setter stores something else.
     */
    private String nickname = "";
    private String telNumber = "";
    private String headImageUrl = "";
    private String coverImageUrl = "";
    private long    romId;

    /**
     * Sets the same values the field initializers already give, one for one.
     */
    public UserInfo(){
        userId = "";
        gender = 0;
        birthday = 0;
        height = 0;
        weight = 0;
        nickname = "";
        telNumber = "";
        headImageUrl = "";
        coverImageUrl = "";
        romId = 0;
    }
    
    /**
     * Field initializers run before this body, so nickname, telNumber and both image URLs stay ""
     * and romId stays 0. A null argument makes the first getter call throw NullPointerException.
     */
    public UserInfo(RunUserInfo sUserInfo){
        userId = sUserInfo.getSUserId();
        gender = sUserInfo.getIGender();
        weight = sUserInfo.getIWeight();
        height = sUserInfo.getIHeight();
        birthday = sUserInfo.getLBirthday();
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTelNumber() {
        return telNumber;
    }
    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }
    public String getHeadImageUrl() {
        return headImageUrl;
    }
    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }
    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
    public String getUserId(){
        return userId;
    }
    public int getGender(){
        return gender;
    }
    public int getWeight(){
        return weight;
    }
    public int getHeight(){
        return height;
    }
    public long getBirthday(){
        return birthday;
    }
    public long getRomId(){
        return romId;
    }
    
    public void setUserId(String userId){
        this.userId = userId;
    }
    public void setGender(int gender){
        this.gender = gender;
    }
    public void setWeight(int weight){
        this.weight = weight;
    }
    public void setHeight(int height){
        this.height = height;
    }
    public void setBirthday(long birthday){
        this.birthday = birthday;
    }   
    public void setRomId(long romId){
        this.romId = romId;
    }
    
    /**
     * Lists gender, height, weight, birthday and the four display strings, leaving out userId and
     * romId; a default object gives "gender=0,height=0,weight=0,birthday=0, nickname=, tel=,
     * headImageUrl=, CoverImageUrl=".
     */
    public String toString(){
        StringBuilder builder = new StringBuilder();
        builder.append("gender=" +  gender)
            .append(",height=" +  height)
            .append(",weight=" +  weight)
            .append(",birthday=" +  birthday)
            .append(", nickname=" + nickname)
            .append(", tel=" + telNumber)
            .append(", headImageUrl=" + headImageUrl)
            .append(", CoverImageUrl=" + coverImageUrl);
        
        return builder.toString();
    }
}
