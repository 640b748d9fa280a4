/*
 * Home dashboard that fills counters from the owner homepage endpoint and routes taps on its tiles
 * to other screens. GetMsg loads the statistics on every resume and after a pull-to-refresh, and
 * writes them into the text views on the UI thread. init shows either the delegate tile or the
 * review button from the "role" saved in the "user" preferences, and GetRole fetches a role code
 * into roletype. The review button opens its screen only when that code is "4".
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.HomePageGson;
import com.tordaza.vip.fangdong.module.home.bean.RoleTypeGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;

public class FragmentHome extends BaseFragment {


    @BindView(R.id.tv_home2)
    TextView tv_home2;
    @BindView(R.id.tv_home4)
    TextView mTvHome4;
    @BindView(R.id.tv_home5)
    TextView tv_home5;
    @BindView(R.id.tv_home6)
    TextView tv_home6;
    @BindView(R.id.tv_home7)
    TextView tv_home7;
    @BindView(R.id.tv_home8)
    TextView tv_home8;
    @BindView(R.id.tv_home9)
    TextView tv_home9;
    @BindView(R.id.tv_home10)
    TextView tv_home10;
    @BindView(R.id.tv_home11)
    TextView tv_home11;
    @BindView(R.id.tv_home12)
    TextView tv_home12;
    @BindView(R.id.tv_home13)
    TextView tv_home13;
    @BindView(R.id.tv_home14)
    TextView tv_home14;
    @BindView(R.id.tv_home15)
    TextView tv_home15;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    /**
     * Review button, made visible only when the saved role is "manager".
     */
    @BindView(R.id.tv_manager)
    TextView tv_manager;//审核按钮
    private Context mContext;
    private Unbinder mBind;
    private SharedPreferencesHelper sharedPreferencesHelper;

    /**
     * Role code from GetRole; stays null until a reply succeeds, so the review button refuses
     * access before then or after a failure.
     */
    private String roletype;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; the context is passed to the analytics calls.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        mBind = ButterKnife.bind(this, view);
        // Preferences file "user", read in init for the saved "role".
        sharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "user");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void init() {
        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2 seconds and then calls GetMsg; the spinner is hidden by GetMsg's
                // callbacks once the request ends, on both success and failure.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetMsg();
                    }
                }, 2000);
            }
        });

        // "master" shows the delegate tile and hides the review button, and "manager" does the
        // reverse. Any other value, including a missing one read as "", leaves the layout's
        // default visibility.
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("master")) {
            tv_home2.setVisibility(View.VISIBLE);
            tv_manager.setVisibility(View.GONE);
        }
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("manager")) {
            tv_home2.setVisibility(View.GONE);
            tv_manager.setVisibility(View.VISIBLE);
        }
        // Role code is fetched after the layout is set up; the button visibility above does not
        // depend on it.
        GetRole();
    }

    /**
     * Pattern "0" formats to a whole number with DecimalFormat's default half-even rounding. For
     * example, 33.33 becomes "33" and 2.5 becomes "2".
     */
    private String decimal(double sum) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(sum);

    }

    private void GetMsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.rental.example//house/owner/homepage", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // ButterKnife's unbind in onDestroyView nulls the bound views, so a reply
                        // arriving after that is ignored.
                        if (mSwiperefresh == null) return;
                        mSwiperefresh.setRefreshing(false);
                        Gson mGson = new Gson();
                        HomePageGson homePageGson = mGson.fromJson(result, HomePageGson.class);
                        tv_home5.setText("" + homePageGson.getData().getUntreatedAppoint());
                        tv_home6.setText("" + homePageGson.getData().getTreatedAppoint());
                        tv_home7.setText("" + homePageGson.getData().getPaid());
                        tv_home8.setText("" + homePageGson.getData().getUnpaid());
                        // A null or empty income is shown as ￥0.
                        if (homePageGson.getData().getIncome() != null && !homePageGson.getData().getIncome().isEmpty()) {
                            tv_home9.setText("￥" + homePageGson.getData().getIncome());
                        } else {
                            tv_home9.setText("￥0");
                        }
                        // Shows the idle room count. The vacancy rate is idle × 100 ÷ rooms,
                        // rounded by decimal. For example, 3 idle of 9 rooms gives 33.33, shown as
                        // "空置率33%". With 0 rooms the rate text is left unchanged.
                        tv_home10.setText(homePageGson.getData().getIdle() + "间");
                        //除数不能为零
                        if (homePageGson.getData().getRooms() != 0)
                            tv_home11.setText("空置率" + decimal(homePageGson.getData().getIdle() * 100.0 / homePageGson.getData().getRooms()) + "%");
                        tv_home12.setText("" + homePageGson.getData().getUntreatedOrder());
                        tv_home13.setText("" + homePageGson.getData().getSignedOrder());
                        tv_home14.setText("" + homePageGson.getData().getUntreatedRetire());
                        tv_home15.setText("" + homePageGson.getData().getRetiredOrder());

                    }
                });
            }

            @Override
            public void Failed() {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mSwiperefresh == null) return;
                        mSwiperefresh.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * 获取账级
     */
    private void GetRole() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.rental.example//common/user/role", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        RoleTypeGson roleTypeGson = mGson.fromJson(result, RoleTypeGson.class);
                        // The role data is stored as a string so the review check can compare it
                        // with "4".
                        roletype = new String("" + roleTypeGson.getData());
                    }
                });
            }

            // On failure roletype keeps its earlier value, null if no reply has arrived yet.
            @Override
            public void Failed() {

            }
        });
    }

    /**
     * One handler for all navigation taps, dispatched by view id.
     */
    @OnClick({R.id.general_tv_record, R.id.tv_home1, R.id.tv_home2, R.id.tv_home3, R.id.tv_home4, R.id.tv_manager,
            R.id.ll_appointment, R.id.ll_bill, R.id.ll_report, R.id.ll_lease_manage})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.general_tv_record://交易
                ActivitiyUtils.toActivity(BaseApplication.getContext(), TransactionRecordActivity.class);
                break;
            case R.id.tv_home1:
                intent = new Intent(BaseApplication.getContext(), ChoseRoomnumActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home2://委派
                intent = new Intent(BaseApplication.getContext(), ButlerManageActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_home3://账单
                ActivitiyUtils.toActivity(BaseApplication.getContext(), BillActivity.class);
                break;
            case R.id.tv_home4://看房
                ActivitiyUtils.toActivity(BaseApplication.getContext(), WatchesHouseListActivity.class);
                break;
            case R.id.tv_manager://审核
                // Only role code "4" may open the review screen; any other code, including null,
                // shows a no-permission toast.
                if (!"4".equals(roletype)) {
                    Toast.makeText(getActivity(), "您没有审核权限", Toast.LENGTH_SHORT).show();
                    return;
                }
                ActivitiyUtils.toActivity(BaseApplication.getContext(), CheckActivity.class);
                break;
            case R.id.ll_appointment:
                ActivitiyUtils.toActivity(BaseApplication.getContext(), AppointmentManageActivity.class);
                break;
            case R.id.ll_bill:
                intent = new Intent(BaseApplication.getContext(), BillActivity.class);
                // This entry passes intype "1", while the tv_home3 tile opens the same screen
                // without it.
                intent.putExtra("intype", "1");
                startActivity(intent);
                break;
            case R.id.ll_report:
                ActivitiyUtils.toActivity(BaseApplication.getContext(), ReportActivity.class);
                break;
            case R.id.ll_lease_manage:
                ActivitiyUtils.toActivity(BaseApplication.getContext(), LeaseManageActivity.class);
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session and reloads the dashboard each time the fragment
        // resumes.
        MobclickAgent.onResume(mContext);
        GetMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings and nulls the views, which the null checks in GetMsg's
        // callbacks rely on.
        mBind.unbind();
    }


}
