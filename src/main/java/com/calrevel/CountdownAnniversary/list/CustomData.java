/*
 * Holds the display values for one list row, all as strings except an image. CustomAdapter reads
 * the title, date, remaining-days count and type from it. So manyDays should hold an integer
 * string, and type should match a tab name for the row to get a category style. Fields stay null
 * until set.
 */
package com.calrevel.CountdownAnniversary.list;

import android.graphics.drawable.Drawable;

public class CustomData {

    private Drawable draw;

	private String mTitle;		//タイトル
	private String mSummary;	//概要
	private String mRegistAt;	//記念日
	private String mManyDays;	//後何日？
	private String mType;		//種類

	/* imageのゲッターセッター */
    public void setImage(Drawable draw) {
        this.draw = draw;
    }

    public Drawable getImage() {
        return draw;
    }

	/* titleのゲッターセッター */
    public void setTitle(String text) {
        mTitle = text;
    }

    public String getTitle() {
        return mTitle;
    }

	/* summaryのゲッターセッター */
    public void setSummary(String text){
    	mSummary = text;
    }

    public String getSummary(){
    	return mSummary;
    }

	/* registAtのゲッターセッター */
    public void setRegistAt(String text) {
    	mRegistAt = text;
    }

    public String getRegistAt(){
    	return mRegistAt;
    }


	/* manyDaysのゲッターセッター */
    public void setManyDays(String text) {
    	mManyDays = text;
    }

    public String getManyDays() {
        return mManyDays;
    }

	/* typeのゲッターセッター */
    public void setType(String text) {
    	mType = text;
    }

    public String getType() {
        return mType;
    }

}
