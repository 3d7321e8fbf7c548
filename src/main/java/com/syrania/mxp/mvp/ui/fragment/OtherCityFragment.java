/*
 * Lets the user choose a city from a list read from a local SQLite table, with a letter sidebar
 * and a search box. initView loads every row and keeps only names whose pinyin starts with A–Z. It
 * sorts them and gives the sidebar the letters that occur. allCities holds every city,
 * displayedCities is the adapter's list and is refilled in place on each search, and matchedCities
 * is scratch space for one search. Tapping a city opens a confirm popup, which returns the name to
 * the host activity and finishes it.
 */
package com.syrania.mxp.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.syrania.mxp.R;
import com.syrania.mxp.app.utils.CityDbHelper;
import com.syrania.mxp.app.utils.CitySortComparator;
import com.syrania.mxp.app.utils.PinyinUtils;
import com.syrania.mxp.mvp.model.entity.CitySortBean;
import com.syrania.mxp.mvp.ui.adapter.OtherCityAdapter;
import com.syrania.mxp.mvp.ui.activity.MainActivity;
import com.syrania.mxp.mvp.ui.widget.SideBar;
import com.jess.arms.utils.ArmsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class OtherCityFragment extends Fragment {

  @BindView(R.id.et_search)
  EditText mEtSearch;
  @BindView(R.id.rv_citys)
  RecyclerView mRvCitys;
  @BindView(R.id.tv_dialog)
  TextView mTvDialog;
  @BindView(R.id.sidebar)
  SideBar mSidebar;

  Unbinder unbinder;

  private OtherCityAdapter cityAdapter;
  private ArrayList<CitySortBean> displayedCities = new ArrayList<>();    //正在展示的城市
  private ArrayList<CitySortBean> matchedCities = new ArrayList<>();      //根据输入的首字母匹配的城市
  private ArrayList<CitySortBean> allCities = new ArrayList<>();          //所有城市


  public static Fragment newInstance() {
    return new OtherCityFragment();
  }

  /**
   * Dims the host window while the location popup is open. It needs an attached activity.
   */
  private void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    lp.alpha = alpha;
    getActivity().getWindow().setAttributes(lp);
  }

  /**
   * A null or empty name shows nothing. The popup is anchored to the tapped row's parent, dims the
   * window and hides the keyboard; any dismissal restores full brightness.
   */
  private void showLocationPopup(View view, String name) {
    if (!TextUtils.isEmpty(name)) {
      View inflate = LayoutInflater.from(getContext()).inflate(R.layout.pop_location, null, false);
      PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setBackgroundDrawable(new ColorDrawable(0));
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.showAtLocation((View) view.getParent(), Gravity.CENTER, 0, 0);
      setWindowAlpha(0.5f);
      hideKeyboard();
      popupWindow.setOnDismissListener(() -> {
        setWindowAlpha(1.0f);
      });

      View tvOk = inflate.findViewById(R.id.tv_pop_confirm);
      // Puts the chosen name under "city_name", sets the activity result, finishes the activity
      // and then dismisses the popup.
      tvOk.setOnClickListener(v -> {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("city_name", name);
        getActivity().setResult(1003, intent);
        getActivity().finish();
        popupWindow.dismiss();
      });

      View tvCancel = inflate.findViewById(R.id.tv_pop_cancel);
      tvCancel.setOnClickListener(v -> popupWindow.dismiss());
    }
  }

  private void bindListeners(OtherCityAdapter cityAdapter) {
    //列表条目点击事件
    cityAdapter.setOnItemClickListener((view, viewType, data, position) -> {
      // position indexes displayedCities, the adapter's own list, so it matches the row on screen
      // even after filtering.
      showLocationPopup(view, displayedCities.get(position).getName());
    });

    mEtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each change to the text reruns the whole filter over allCities.
        filterCities(s.toString());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    mSidebar.setOnTouchingLetterChangedListener(new SideBar.LetterChangedListener() {
      @Override
      public void onLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = cityAdapter.findPositionForLetter(s.charAt(0));
        // -1 means no city starts with that letter. Otherwise the found position goes to the top.
        if (position != -1) {
          ((LinearLayoutManager) mRvCitys.getLayoutManager()).scrollToPositionWithOffset(position, 0);
        }
      }
    });
  }

  private void filterCities(String cityStr) {
    // Both lists are cleared in place. displayedCities must stay the same object the adapter was
    // built with; assigning a new list would leave the adapter showing the old one.
    displayedCities.clear();
    matchedCities.clear();

    //为空则恢复原列表数据
    if (TextUtils.isEmpty(cityStr)) {
      displayedCities.addAll(allCities);
      cityAdapter.notifyDataSetChanged();

    } else {      //不为空, 先根据输入的条件匹配列表数据并排序
      for (CitySortBean city : allCities) {
        String cityName = city.getName();
        //先直接判断城市名是否包含输入的字符串
        if (cityName.toUpperCase().indexOf(cityStr.toString().toUpperCase()) != -1
            //再判断是否为名字的拼音搜索
            || PinyinUtils.toPinyin(cityName).toUpperCase()
            .startsWith(cityStr.toString().toUpperCase())) {
          matchedCities.add(city);
        }
      }

      // Matches are sorted with the same comparator as the full list, so the filtered view keeps
      // sidebar order.
      Collections.sort(matchedCities, new CitySortComparator());
      displayedCities.addAll(matchedCities);
      cityAdapter.notifyDataSetChanged();
    }
  }

  private void initView() {
    mSidebar.setTextView(mTvDialog);
    ArmsUtils.configRecyclerView(mRvCitys, new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

    // If no usable rows come back, the method returns before creating the adapter. No adapter,
    // search or sidebar listener is set up in that case.
    allCities = loadCitiesFromDb();
    if (allCities.size() == 0) {
      return;
    }

    displayedCities.addAll(allCities);
    cityAdapter = new OtherCityAdapter(displayedCities);
    mRvCitys.setAdapter(cityAdapter);

    // Listeners are wired only once the adapter exists, because the sidebar handler and
    // filterCities both use it.
    bindListeners(cityAdapter);
  }

  private void hideKeyboard() {
    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      // The decor view's window token identifies the whole window, so the keyboard is hidden
      // whichever view holds focus.
      imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }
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
    View view = inflater.inflate(R.layout.fragment_other_city, container, false);
    unbinder = ButterKnife.bind(this, view);
    // initView runs after binding because it reads the bound views. It also loads the database on
    // the main thread each time the view is created.
    initView();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  /**
   * 加载数据库中的城市
   */
  private ArrayList<CitySortBean> loadCitiesFromDb() {
    Cursor cursor = null;
    ArrayList<CitySortBean> citys = new ArrayList<CitySortBean>();
    ArrayList<String> existsChars = new ArrayList<String>();

    // If createDatabase throws IOException, the loop is skipped and the cursor and helper are
    // still closed in finally. The fragment then gets an empty list.
    CityDbHelper cityDb = new CityDbHelper(getContext());
    try {
      cityDb.createDatabase();
      cursor = cityDb.getWritableDatabase().rawQuery("select * from city", null);
      while (cursor.moveToNext()) {
        CitySortBean city = new CitySortBean();
        String name = cursor.getString(cursor.getColumnIndex("name"));
        String code = cursor.getString(cursor.getColumnIndex("cityid"));
        // The upper-cased first pinyin letter becomes the sort letter. Rows whose letter is not
        // A–Z are dropped, and existsChars records each letter once.
        String sortLetter = PinyinUtils.toPinyin(name)
            .substring(0, 1).toUpperCase();
        if (sortLetter.matches("[A-Z]")) {
          city.setName(name);
          city.setSortLetters(sortLetter);
          city.setCityid(code);
          citys.add(city);
          if (!existsChars.contains(sortLetter)) {
            existsChars.add(sortLetter);
          }
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
      cityDb.close();
    }
    // Letters are sorted before they reach the sidebar, so it lists only letters that have cities,
    // e.g. A, B, C, F when no city starts with D or E.
    Collections.sort(existsChars);
    mSidebar.setIndexText(existsChars);

    Collections.sort(citys, new CitySortComparator());
    return citys;
  }

}
