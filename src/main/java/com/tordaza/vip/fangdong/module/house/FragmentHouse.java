/*
 * Shows the user's houses in a paged list with pull-to-refresh and load-more, driven by
 * FragmentHousePresenter through the FragmentHouseContract.View callbacks, each of which posts its
 * work to the UI thread. On start it fetches the user's role to decide whether the add-house
 * button stays visible, sets up the list and asks for page one. Tapping a row opens
 * RoomNumberManagerActivity, and tapping a row's child view asks to delete that house. Adding a
 * house first passes a runtime permission check before AddHouseChoseActivity opens. A receiver
 * registered during setup and removed in onDestroyView reloads the list when an add-house
 * broadcast arrives.
 */
package com.tordaza.vip.fangdong.module.house;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.module.home.bean.RoleTypeGson;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class FragmentHouse extends BaseFragment<FragmentHouseContract.View,FragmentHousePresenter>
        implements FragmentHouseContract.View{
    /**
     * Host activity, set in onAttach. Setup, dialogs, toasts and receiver registration all rely on
     * it being set before onActivityCreated runs.
     */
    private Activity mContext;
    private Unbinder mBind;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.recyclerView)
    RecyclerView mRvHouse;
    private HouseAdapter mHouseAdapter;
    /**
     * The list last delivered by onHouseListSucc. Item clicks and the delete dialog read from it
     * by adapter position.
     */
    private List<HouseListGson.DataBean> mHouseList;
    /**
     * Row chosen for deletion. It is set when a row's child view is clicked, and read both by the
     * confirm button and by deleteSucc to remove that row.
     */
    private int mDeletePosition;
    @BindView(R.id.tv_house_manager)
    TextView mTvHouseManager;
    @BindView(R.id.rl_add_huse)
    RelativeLayout mRlAddHouse;

    private MyReceiver mReceiver;
    /**
     * Role value from the server, as text. It stays null until GetRole succeeds, which is why the
     * list callback compares with "3".equals rather than calling roletype.equals.
     */
    private String roletype;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters declared on the XML root are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_house,null);
        // The binding is released in onDestroyView.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The role request and the list setup must come before the first page request, so the
        // adapter, receiver and refresh listener exist when the presenter answers.
        GetRole();
        init();
        presenter.getHouseList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void init() {

        initReceiver();
        // The spinner is shown at once because page one is requested right after setup;
        // onHouseListSucc or onFail turns it off.
        mSwiperefresh.setRefreshing(true);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A pull reloads from page one, because getHouseList resets the
                        // presenter's page counter.
                        presenter.getHouseList();
                    }
                });
            }
        });
        mRvHouse.setLayoutManager(new LinearLayoutManager(mContext));
        mHouseAdapter = new HouseAdapter();
        mRvHouse.setAdapter(mHouseAdapter);
        // Scrolling near the end calls presenter.loadMore, which asks for the next page; the
        // answer arrives in onLoadMoreFinish.
        mHouseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore();
            }
        },mRvHouse);
        mHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the whole bean, plus its id and image URL as strings. "check" is "1" when
                // isPass is true and "2" otherwise.
                HouseListGson.DataBean listBean = mHouseList.get(position);
                Intent intent = new Intent(mContext, RoomNumberManagerActivity.class);
                intent.putExtra("bean",listBean);
                intent.putExtra("houseid",""+mHouseList.get(position).getId());
                intent.putExtra("imgurl",""+mHouseList.get(position).getImageUrl());
                if(mHouseList.get(position).isPass()){
                    intent.putExtra("check","1");
                }else{
                    intent.putExtra("check","2");
                }

                startActivity(intent);
            }
        });
        mHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Any child-view click the adapter reports is treated as a delete request for that
                // row.
                mDeletePosition = position;
                showDelete();
                return false;
            }
        });

    }

    /**
     * Fetches the user role with an empty parameter map. On success it hides the add-house button
     * when the role is "3". On failure nothing happens, so the button stays as it is and roletype
     * stays null.
     */
    private void GetRole() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap= new HashMap<String, Object>();
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//common/user/role", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                Activity activity = getActivity();
                // If the fragment is no longer attached when the response arrives, getActivity
                // returns null and the result is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        RoleTypeGson roleTypeGson = mGson.fromJson(result,RoleTypeGson.class);
                        // The data is turned into text whatever its type; for example, a numeric 3
                        // becomes "3".
                        roletype = new String(""+roleTypeGson.getData());
                        if(roletype.equals("3")){
                            mRlAddHouse.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }


    @OnClick({R.id.rl_add_huse, R.id.tv_house_manager})
    public void onViewClicked(View view) {
        // Only the add button acts here. tv_house_manager is bound for clicks but falls to default
        // and does nothing.
        switch (view.getId()) {
            case R.id.rl_add_huse:
                // Goes through the permission dispatcher, which opens AddHouseChoseActivity only
                // once all five permissions are held.
                FragmentHousePermissionsDispatcher.toLocationWithCheck(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
    }

    /**
     * Stops the spinner and marks any pending load-more as failed. It then reloads page one when
     * the reason contains "not verified", and otherwise shows the reason as a toast; exceptions
     * inside are only logged.
     */
    @Override
    public void onFail(final String reason) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSwiperefresh.setRefreshing(false);
                    mHouseAdapter.loadMoreFail();
                    if (reason.contains("not verified")) {
                        presenter.getHouseList();
                    }else{
                        Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    LogUtils.d("House","异常frahouse--"+e.getMessage());
                }
            }
        });
    }

    @Override
    public void onHouseListSucc(final List<HouseListGson.DataBean> houseList, final boolean hasMore) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mSwiperefresh.setRefreshing(false);
                    // Kept for clicks and deletes; with an empty result it holds that null or
                    // empty list.
                    mHouseList = houseList;
                    if (houseList != null && houseList.size() > 0) {
                        // With houses, the button is hidden only for role "3". With none, the
                        // button is hidden and the empty view, which has its own add area, is
                        // shown instead.
                        mRlAddHouse.setVisibility("3".equals(roletype) ? View.GONE : View.VISIBLE);
                        mHouseAdapter.setNewData(houseList);
                    } else {
                        mRlAddHouse.setVisibility(View.GONE);
                        mHouseAdapter.setNewData(null);

                        mHouseAdapter.setEmptyView(getEmptyView());

                    }

                    // A false value stops further load-more requests; for example, a first page of
                    // 7 houses shows no loading footer.
                    mHouseAdapter.setEnableLoadMore(hasMore);
                } catch (Exception e) {
                    LogUtils.d("House","异常--"+e.getMessage());
                }
            }
        });
    }

    @Override
    public void onLoadMoreFinish(final List<HouseListGson.DataBean> houseList, final boolean hasMore) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (houseList != null && houseList.size() > 0) {
                    mHouseAdapter.addData(houseList);
                }
                if (hasMore) {
                    mHouseAdapter.loadMoreComplete();
                } else {
                    mHouseAdapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public void deleteSucc() {
        // Removes the row confirmed in showDelete. This relies on mDeletePosition not having
        // changed between confirming and the server's answer.
        mHouseAdapter.remove(mDeletePosition);
    }

    @Override
    public FragmentHousePresenter initPresenter() {
        return new FragmentHousePresenter();
    }


    private void showDelete() {
        // Builds the confirmation from the dialog_call_phone layout: the right text view cancels
        // and the left one confirms.
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        View view=View.inflate(mContext, R.layout.dialog_call_phone,null);
        TextView tvTitle= (TextView) view.findViewById(R.id.dialog_tv_title);
        TextView tvMsg= (TextView) view.findViewById(R.id.dialog_tv_msg);
        final TextView cancle= (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure= (TextView) view.findViewById(R.id.dialog_tv_left);
        tvTitle.setText("删除确认");
        tvMsg.setText("删除房产将一并删除其所有的房\n号、租客、账单，您确定要删除？");
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        //获取dialog的window对象
        Window window = dialog.getWindow();
        //获取window对应的LayoutParams
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width is set after show, from the screen width; for example, a 1080 px wide screen
        // gives a dialog 864 px wide.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);//设置对话框的宽为屏幕宽度的80%
        window.setAttributes(lp);
        cancle.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {
                                          dialog.dismiss();
                                      }
                                  }
        );
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the id of the house at mDeletePosition. The row leaves the list only
                // later, in deleteSucc, once the server reports success.
                presenter.deleteHouse(mHouseList.get(mDeletePosition).getId());
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns null when the list view is gone. Otherwise it inflates empty_layout against the
     * RecyclerView's parent without attaching it, and wires its add area to the same
     * permission-checked path as the add button.
     */
    private View getEmptyView() {
        if (mRvHouse == null) {
            return null;
        } else {

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.empty_layout, (ViewGroup) mRvHouse.getParent(), false);
            FrameLayout add = view.findViewById(R.id.fl_add_house);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentHousePermissionsDispatcher.toLocationWithCheck(FragmentHouse.this);
               }
            });
            return view;
        }
    }

    private void initReceiver() {
        // The action must match the one sent by the add-house flow. Registration uses the activity
        // context and is undone in onDestroyView.
        IntentFilter filter = new IntentFilter("add_house_success_recerver");
        mReceiver = new MyReceiver();
        //注册广播接收者
        mContext.registerReceiver(mReceiver,filter);
    }

    /**
     * An inner class, so it can reach presenter. Each broadcast reloads from page one.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.getHouseList();
            LogUtils.d("House","添加成功-收到-广播-");
        }
    }


    /**
     * Runs only once all five permissions are held, and opens AddHouseChoseActivity with type "1".
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void toLocation() {
        Intent intent = new Intent(mContext,AddHouseChoseActivity.class);
        intent.putExtra("type","1");
        startActivity(intent);
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        PicUtils.showRationale(mContext,request);

    }

    /**
     * 权限请求被拒绝了
     */
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void deniedCamera() {
        Toast.makeText(mContext,"你拒绝了此权限，该功能不可用",Toast.LENGTH_SHORT).show();
    }

    /**
     * Called when the permissions were refused with further prompts turned off, so the user is
     * pointed to the settings screen.
     */
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgainCamera() {
        PicUtils.neverAskAgain(mContext,"此功能需要定位权限，请到设置界面开启！\n");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Without this forwarding, neither toLocation nor the denial handlers would run after the
        // system permission dialog closes.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated function
        FragmentHousePermissionsDispatcher.onRequestPermissionsResult(FragmentHouse.this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session, which is paired with the call in onPause.
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the bindings and the receiver registered during setup. Setup runs again each
        // time the view is created, so both must be undone here to avoid a second registration.
        mBind.unbind();
        mContext.unregisterReceiver(mReceiver);
    }

}
