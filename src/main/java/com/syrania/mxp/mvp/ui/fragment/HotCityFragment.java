/*
 * Lets the user pick a city for the hosting activity and returns the choice as an activity result.
 * Cities come from the string array resource, shown in a four-column grid; tapping one opens a
 * confirm popup that dims the window while shown. Confirming sets result 1003 with a city_name
 * extra and finishes the activity, the locate button sets result 1002 and finishes, and the choose
 * button hands over to the activity when it implements OtherCityListener.
 */
package com.syrania.mxp.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jess.arms.utils.ArmsUtils;
import com.syrania.mxp.R;
import com.syrania.mxp.app.listener.OtherCityListener;
import com.syrania.mxp.mvp.ui.adapter.HotCityAdapter;
import com.syrania.mxp.mvp.ui.activity.MainActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 热门城市Fragment
 */
public class HotCityFragment extends Fragment {
    @BindView(R.id.rv_hot_city)
    RecyclerView mRvHotCity;
    @BindView(R.id.btn_choose_city)
    Button mBtnChooseOtherCity;
    @BindView(R.id.btn_locate)
    Button mBtnReLocate;
    Unbinder unbinder;


    /**
     * Takes no arguments, so every instance shows the same city list.
     */
    public static Fragment newInstance() {
        return new HotCityFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_city, container, false);
        // The list must be built after binding because initCityList uses the bound recycler view.
        unbinder = ButterKnife.bind(this, view);
        initCityList();
        return view;
    }

    /**
     * Changes the alpha of the whole activity window, not of the popup; 0.5 dims it and 1 restores
     * it.
     */
    private void setWindowAlpha(float alpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        getActivity().getWindow().setAttributes(params);
    }

    private void showConfirmPopup(View view, String city) {
        View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_location, null, false);
        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);       //设置宽高
        // A transparent background drawable is set so touches outside the popup and the back key
        // can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);                     //获取焦点
        popupWindow.setOutsideTouchable(true);              //点击空白区域和返回键快速隐藏
        TextView name = popupView.findViewById(R.id.tv_popup_changecityname);
        name.setText("是否切换城市为:" + city);
        // The tapped item's parent only supplies the window token; Gravity.CENTER with zero
        // offsets centres the popup.
        popupWindow.showAtLocation((View) view.getParent(), Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
        // Every dismissal, by confirm, cancel, outside touch or back, runs this listener and so
        // undims the window.
        popupWindow.setOnDismissListener(() -> {
            //弹框消失时恢复透明度
            setWindowAlpha(1f);
        });
        popupView.findViewById(R.id.tv_pop_confirm).setOnClickListener(v -> {
            //返回所选城市名
            Intent intent = new Intent(getActivity(), MainActivity.class);
            intent.putExtra("city_name", city);
            // The intent only carries the city_name extra back to whichever activity started this
            // one for a result.
            getActivity().setResult(1003, intent);
            getActivity().finish();
            popupWindow.dismiss();
        });
        popupView.findViewById(R.id.tv_pop_cancel).setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    private void initCityList() {
        // Arrays.asList gives a fixed-size view of the resource array; the same list backs the
        // adapter and maps a clicked position back to its city name.
        final List<String> cityList = Arrays.asList(getActivity().getResources().getStringArray(R.array.city));
        HotCityAdapter adapter = new HotCityAdapter(cityList);
        ArmsUtils.configRecyclerView(mRvHotCity, new GridLayoutManager(getContext(), 4));
        mRvHotCity.setAdapter(adapter);
        adapter.setOnItemClickListener((view, viewType, data, position) -> {
            //点击城市Item
            showConfirmPopup(view, cityList.get(position));

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_choose_city, R.id.btn_locate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Nothing happens when the host activity does not implement OtherCityListener.
            case R.id.btn_choose_city:
                //启动城市选择列表
                if (getActivity() instanceof OtherCityListener) {
                    ((OtherCityListener) getActivity()).showOtherCity();
                }
                break;
            case R.id.btn_locate:
                //重新定位当前城市
                getActivity().setResult(1002);
                getActivity().finish();
                break;
        }
    }
}
