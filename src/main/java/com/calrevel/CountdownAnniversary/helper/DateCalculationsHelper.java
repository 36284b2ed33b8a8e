/*
 * Date helpers that return values ready for display: days until the next yearly occurrence of a
 * date, a signed two-digit day difference, how many yearly occurrences have passed since a date,
 * and zero padding. The methods share no state, and the constructor does not keep the context.
 */
package com.calrevel.CountdownAnniversary.helper;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 　日付の計算処理をするヘルパー
 */
public class DateCalculationsHelper {

	/**
	 * コンストラクタ
	 */
	public DateCalculationsHelper(Context context){

	}
	
	
	/**
	 * 指定の時までに指定した日付になるまで日数
	 * 
	 * @param anniversaryDay
	 *            記念日
	 */
	public long countDaysFromAnniversary(Date day,Date anniversaryDay) {
		long d = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
	    Log.d("DateCalculationsHelper",sdf.format(day) + ", " + sdf.format(anniversaryDay));
		
		// Moves the anniversary into the reference year, changing the caller's Date object in
		// place; getYear and setYear both use the year-minus-1900 form, so they pair directly.
		anniversaryDay.setYear(day.getYear());
		d = anniversaryDay.getTime() - day.getTime();

		Log.d("DateCalculationsHelper",day.getYear()+", "+anniversaryDay.getYear());
		
		// A negative gap means this year's occurrence has already passed, so next year's is used
		// instead; a date one day back becomes roughly 364 or 365 days ahead.
		if(d<0){
			//来年の記念日までの日数計算
			anniversaryDay.setYear(day.getYear()+1);
			d = anniversaryDay.getTime() - day.getTime();
			
			Log.d("DateCalculationsHelper2",day.getYear()+", "+anniversaryDay.getYear() + ", "+d);
		}
		// Integer division drops partial days, so a gap of 9.6 days gives 9.
		d = d / (1000L * 60 * 60 * 24);
		Log.d("DateCalculationsHelper","d ="+d);
		
	    Date date = new Date();
	    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
	    System.out.println(sdf2.format(date));

		return d;
	}

	/**
	 * ふたつの日付の差を取得する(丸めなし)
	 * 
	 * @param fromDate
	 *            開始日時
	 * @param toDate
	 *            終了日時
	 * @return String
	 */
	public String differenceDays(Date fromDate, Date toDate){
		String ret;
		long from = fromDate.getTime();
		long to = toDate.getTime();

		//１日の差ミリ秒
		long one_date_time = 1000 * 60 * 60 * 24;

		//日数差を取得
		long days = (from - to ) / one_date_time;

		//２桁にする
		if(Math.abs((int)days) < 10){
			// The day count is truncated toward zero and then padded: 3 gives "03", 0 gives "0"
			// and -3 gives "-03"; values of 10 or more in either direction pass through unpadded.
			if((int)days > 0) {
				ret = "0" + String.valueOf((int)days);
			}else if((int)days == 0){
				ret = String.valueOf((int)days);
			}else{
				ret = String.valueOf((int)days).replace("-", "");
				ret = "-0" + ret;
			}
		}else{
			ret = String.valueOf((int)days);
		}

		return ret;

	}

	/**
	 * 指定日から数えた回数を取得する(最低1)
	 *
	 * @return String
	 */
	public String getTypeCount(String year,String month,String day){
		String ret;
		int differenceYear = 0;

		//今の日付を取得
		Calendar calendar = Calendar.getInstance();
		int ThisNowYear = calendar.get(Calendar.YEAR);
		int ThisNowMonth = calendar.get(Calendar.MONTH) + 1;
		int ThisNowDay = calendar.get(Calendar.DAY_OF_MONTH);

		//年の差を取得
		if(ThisNowYear == Integer.parseInt(year)){
			//今年の日付を取得したとき

			//今月の日付と同じとき
			if(ThisNowMonth == Integer.parseInt(month) && ThisNowDay < Integer.parseInt(day) ){
				differenceYear = (ThisNowYear - Integer.parseInt(year)) +1 ;
				//来月を超えた日付のとき
				if(Integer.parseInt(month) > ThisNowMonth){
					differenceYear--;
				//等しい月で来日を超えた日付のとき
				}else if(Integer.parseInt(month) == ThisNowMonth && Integer.parseInt(day) > ThisNowDay){
					differenceYear--;
				}
			}else{
				// Other dates in this year start at 1. A date already reached stays 1, and a later
				// one drops to 0, which is raised to 1 at the end.
				differenceYear = (ThisNowYear - Integer.parseInt(year)) +1 ;

				//来月を超えた日付のとき
				if(Integer.parseInt(month) > ThisNowMonth){
					differenceYear--;
				//等しい月で来日を超えた日付のとき
				}else if(Integer.parseInt(month) == ThisNowMonth && Integer.parseInt(day) > ThisNowDay){
					differenceYear--;
				}
			}
		}else{
			// For past years the count is the year gap plus one, minus one while this year's month
			// and day are still ahead; a date three years back gives 4 once reached and 3 before.
			differenceYear = (ThisNowYear - Integer.parseInt(year)) +1 ;
			if(Integer.parseInt(month) > ThisNowMonth || (Integer.parseInt(month) == ThisNowMonth && Integer.parseInt(day) > ThisNowDay )) {
				differenceYear--;
			}
		}


		ret = differenceYear + "";

		// Counts of zero or below, as for a date later this year, are reported as 1.
		if(Integer.parseInt(ret) <= 0) {
			ret = "1";
		}

		return ret;

	}


	public String changeFormat(int val){
		String ret;
		if(val < 10){
			// Single digits gain a leading zero: 7 becomes "07".
			ret = "0" + String.valueOf(val);
		}else{
			ret = String.valueOf(val);
		}

		return ret;
	}


}
