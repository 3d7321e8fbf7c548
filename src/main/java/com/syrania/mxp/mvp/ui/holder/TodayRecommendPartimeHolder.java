/*
 * Shows a recommended work item with title, city and image; the row at position 0 also shows
 * today's date as a header. The date comes from the platform's locale-aware formatter. When the
 * result contains CJK date markers, it is split into parts and rebuilt as styled HTML: a large
 * day, then an English month abbreviation, then the year.
 */
package com.syrania.mxp.mvp.ui.holder;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.syrania.mxp.R;
import com.syrania.mxp.mvp.model.entity.PreferWork;
import com.syrania.mxp.mvp.ui.widget.RoundImageView;
import com.jess.arms.base.BaseHolder;

import java.util.regex.Pattern;

public class TodayRecommendPartimeHolder extends BaseHolder<PreferWork.DataBean> {

    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_work_title)
    TextView mTvWorkTitle;
    @BindView(R.id.tv_work_city)
    TextView mTvWorkCity;
    @BindView(R.id.riv_image)
    RoundImageView mRivImage;

    public TodayRecommendPartimeHolder(View itemView) {
        super(itemView);
    }

    /**
     * 根据month 发回缩写部分月份
     */
    private String toMonthAbbr(String monthNumber){
        // A non-numeric argument makes parseInt throw NumberFormatException.
        int number = Integer.parseInt(monthNumber);
        String abbr= " ";
        // Months outside 1 to 12 yield a single space instead of an abbreviation.
        if (number > 12 || number < 1) {
            return abbr;
        }
        String[] months = { "Jan", "Feb", "Mar", "Apr",
                "May", "Jun", "Jul", "Aug", "Sept", "Oct",
                "Nov", "Dec" };
        // Month numbers are 1-based, so "3" maps to index 2, "Mar"; September uses the four-letter
        // "Sept".
        abbr = months[number - 1];
        return abbr;
    }
    /**
     * 如果今日日期开头是代表是中文日期就换成对应的英文日期，否则就是英文就直接显示
     */
    private void showCurrentDate(){
        String currentTime = DateUtils.formatDateTime(
                itemView.getContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_YEAR);
        // A result with none of the three CJK markers checked here is taken as already suitable
        // and shown unchanged.
        if (!currentTime.contains("年")&&
                !currentTime.contains("月") &&
                !currentTime.contains("日")) {
            mTvDate.setText(currentTime);
        }else{
            Pattern.compile("[\u4e00-\u9fa5]").matcher(currentTime).replaceAll(" ");
            //将中文换成空格
            String one = Pattern.compile("[\u4e00-\u9fa5]").matcher(currentTime).replaceAll(" ");
            //以空格分割
            String[] split = one.split(" ");
            // Fewer than three parts, or an empty year or month, returns early and leaves mTvDate
            // with whatever text it had.
            if (split.length < 3) {//只以前面的3段切割容错
                return;
            }
            if (TextUtils.isEmpty(split[0]) || TextUtils.isEmpty(split[1])) {
                return;
            }
            // The day is in larger #777777 text, followed by the month abbreviation and the year
            // in smaller #999999 text.
            Spanned spanned = Html.fromHtml("<font color='#777777'><big>"+ split[2]+"</big></font>" + " " +
                    "<font color='#999999'><small>" + toMonthAbbr(split[1]) + " " +
                    "</small></font>" + "<font color='#999999'><small>" + split[0] + "</small></font>");
            mTvDate.setText(spanned);
        }

    }

    @Override
    public void setData(PreferWork.DataBean data, int pos) {
//        如果第一个数据来了，显示当前的日期
        if (pos == 0) {
            mTvDate.setVisibility(View.VISIBLE);
            showCurrentDate();
        }else{
            mTvDate.setVisibility(View.GONE);
        }
        String title = data.getTitle();
        if (!TextUtils.isEmpty(title)) {
            mTvWorkTitle.setText(title);
        }
        String cityName = data.getCity_name();
        if (!TextUtils.isEmpty(cityName)) {
            mTvWorkCity.setText(cityName);
        }
        String picpath = data.getImg();
        if (!TextUtils.isEmpty(picpath)) {
            Glide.with(itemView.getContext()).load(picpath).into(mRivImage);
        }
    }
}
