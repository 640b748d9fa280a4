package com.tordaza.vip.fangdong;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.FragmentHome;
import com.tordaza.vip.fangdong.module.house.FragmentHouse;
import com.tordaza.vip.fangdong.module.message.FragmentMessage;
import com.tordaza.vip.fangdong.module.mine.FragmentMine;
import com.umeng.analytics.MobclickAgent;

/**
 * Main screen after login: four tabs (首页, 房源, 消息, 我的) picked from the bottom bar. Each tab's
 * fragment is added the first time it is shown and afterwards only shown or hidden. It is kept in
 * ActivitiyUtils' list (BaseRemoveActivity), so server messages can be toasted on it and an
 * expired session's finishAll() closes it.
 */
public class MainActivity extends BaseRemoveActivity {

    /**
     * Fragment tags, in tab order. They let the fragments be found again after the activity is
     * recreated.
     */
    private static final String[] TAGS = {"home", "house", "message", "mine"};

    @BindView(R.id.rg_main)
    RadioGroup mRgMain;

    private Fragment[] mFragments = new Fragment[TAGS.length];
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < TAGS.length; i++) {
            mFragments[i] = fm.findFragmentByTag(TAGS[i]);
        }
        mRgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_home:
                        showTab(0);
                        break;
                    case R.id.rb_house:
                        showTab(1);
                        break;
                    case R.id.rb_message:
                        showTab(2);
                        break;
                    case R.id.rb_mine:
                        showTab(3);
                        break;
                }
            }
        });
        // Fires the listener above, so the home tab is the first one shown.
        mRgMain.check(R.id.rb_home);
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return new FragmentHome();
            case 1:
                return new FragmentHouse();
            case 2:
                return new FragmentMessage();
            default:
                return new FragmentMine();
        }
    }

    /**
     * Shows the tab at index and hides the others; the fragment is created and added on first use.
     */
    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                ft.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = newTab(index);
            ft.add(R.id.fl_main, mFragments[index], TAGS[index]);
        } else {
            ft.show(mFragments[index]);
        }
        ft.commitAllowingStateLoss();
        mCurrent = index;
        // The buttons draw no check mark, so the picked tab is shown by its text colour.
        for (int i = 0; i < mRgMain.getChildCount(); i++) {
            ((RadioButton) mRgMain.getChildAt(i)).setTextColor(i == index ? Color.rgb(33, 117, 227) : Color.rgb(51, 51, 51));
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
