/*
 * Turns CustomData items into list rows inflated from list_data and styles each row by category.
 * The type string given at construction picks one fixed style for the schedule, birthday and
 * anniversary tabs. On the all tab each item's own type picks the style, and any type other than
 * anniversary or birthday gets the schedule style. Each call then fills in the title, date and
 * remaining-days text, reusing a recycled row view when the list supplies one.
 */
package com.calrevel.CountdownAnniversary.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrevel.CountdownAnniversary.R;

import java.util.List;

public class CustomAdapter extends ArrayAdapter<Object> {

	private LayoutInflater layoutInflater_;
    private Context mContext;
    private String mType;

    /**
     * コンストラクタ
     */
    public CustomAdapter(Context context, int textViewResourceId, List<Object> objects, String type) {
        // The resource id only goes to ArrayAdapter; getView inflates list_data itself.
        super(context, textViewResourceId, objects);
        layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mType = type;
    }

	/**
	 * 入力された文字列をビューに設定する
	 */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items are cast to CustomData, so the list passed in must hold only CustomData objects.
        CustomData item = (CustomData)getItem(position);

        // A recycled view keeps whatever an earlier item set, which is why each branch below
        // rewrites the image, the message and the title colour instead of relying on the layout
        // defaults.
        if (convertView == null) {
            convertView = layoutInflater_.inflate(R.layout.list_data, null);
        }

        //予定の色変更
        if (mType.equals(mContext.getString(R.string.tab_schedule))) {
            // The tab type is compared with string resources, so it must equal one of those
            // resource texts for the row to be styled at all.
            ImageView mTypeImageView = (ImageView)convertView.findViewById(R.id.typeImageView);
            mTypeImageView.setImageResource(R.drawable.bar_schedule);

            TextView mUntilMessage = (TextView)convertView.findViewById(R.id.UntilDaysMessage);
            mUntilMessage.setText(mContext.getString(R.string.list_until_schedule));


            TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(Color.parseColor("#889B19"));


        /* 誕生日の時 */
        } else if (mType.equals(mContext.getString(R.string.tab_birthday))) {
            ImageView mTypeImageView = (ImageView)convertView.findViewById(R.id.typeImageView);
            mTypeImageView.setImageResource(R.drawable.bar_birthday);

            TextView mUntilMessage = (TextView)convertView.findViewById(R.id.UntilDaysMessage);
            mUntilMessage.setText(mContext.getString(R.string.list_until_birthday));

            TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(Color.parseColor("#C652A5"));


        /* 毎年の記念日 */
        }else if (mType.equals(mContext.getString(R.string.tab_anniversary))) {
            ImageView mTypeImageView = (ImageView)convertView.findViewById(R.id.typeImageView);
            mTypeImageView.setImageResource(R.drawable.bar_anniversary);

            TextView mUntilMessage = (TextView)convertView.findViewById(R.id.UntilDaysMessage);
            mUntilMessage.setText(mContext.getString(R.string.list_until_anniversary));

            TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
            titleTextView.setTextColor(Color.parseColor("#2F8AB2"));

        }else if (mType.equals(mContext.getString(R.string.tab_all))) {

        	if (convertView == null) {
                convertView = layoutInflater_.inflate(R.layout.list_data, null);
            }

        	ImageView mTypeImageView = (ImageView)convertView.findViewById(R.id.typeImageView);
        	TextView mUntilMessage = (TextView)convertView.findViewById(R.id.UntilDaysMessage);

        	// On the all tab the style follows each item's stored type, compared with the same tab
        	// strings.
        	if(item.getType().equals(mContext.getString(R.string.tab_anniversary))){
        		mTypeImageView.setImageResource(R.drawable.bar_anniversary);
                mUntilMessage.setText(mContext.getString(R.string.list_until_anniversary));

                TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                titleTextView.setTextColor(Color.parseColor("#2F8AB2"));

        	}else if(item.getType().equals(mContext.getString(R.string.tab_birthday))){
                mTypeImageView.setImageResource(R.drawable.bar_birthday);
            	mUntilMessage.setText(mContext.getString(R.string.list_until_birthday));

                TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                titleTextView.setTextColor(Color.parseColor("#C652A5"));

        	}else{
                // Any other item type, schedule entries included, falls back to the schedule
                // style.
                mTypeImageView.setImageResource(R.drawable.bar_schedule);
                mUntilMessage.setText(mContext.getString(R.string.list_until_schedule));

                TextView titleTextView = (TextView)convertView.findViewById(R.id.titleTextView);
                titleTextView.setTextColor(Color.parseColor("#889B19"));

        	}
        }

        //TextViewにタイトル名を設定(15文字を超える分は省略)
        TextView mTitleView = (TextView)convertView.findViewById(R.id.titleTextView);
        String newTitle = "";
        // The title must be non-null. At most 15 characters are copied, and a longer title is cut
        // there with a fixed marker appended, so a 20-character title shows its first 15 plus the
        // marker.
        for(int i=0; i<item.getTitle().length(); i++){
        	if(i >= 15){
        		newTitle += "\ufffdc";
        		break;
        	}
        	newTitle += item.getTitle().charAt(i);
        }
        mTitleView.setText(newTitle);

        //TextViewに記念日を設定
        TextView mRegistAtView = (TextView)convertView.findViewById(R.id.registAtTextView);
        mRegistAtView.setText(item.getRegistAt());

        //TextViewに日数を設定
        TextView mManyDaysView = (TextView)convertView.findViewById(R.id.afterManyDaysTextView);

        //日数を変更する
        TextView mainDay = (TextView)convertView.findViewById(R.id.mainDay);
        // manyDays must be an integer string, since parseInt throws otherwise; zero shows the
        // today text and blanks the day unit, and any other count shows the number with the unit.
        if(Integer.parseInt(item.getManyDays()) == 0){
            mManyDaysView.setText(mContext.getString(R.string.main_today));
            mainDay.setText("");
        }else{
            mManyDaysView.setText(item.getManyDays());
            mainDay.setText(mContext.getString(R.string.main_day));
        }


        //linearlayoutに色を設定
        LinearLayout linearlayout = (LinearLayout)convertView.findViewById(R.id.linearlayout);

        // The background is set on every call, so a recycled row cannot keep another colour.
        linearlayout.setBackgroundColor(0x00ffc6a4);

        return convertView;
    }
}
