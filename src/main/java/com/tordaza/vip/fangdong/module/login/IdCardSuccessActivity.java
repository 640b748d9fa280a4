/*
 * Shows the result page after real-name verification. The name is filled in immediately from
 * UserInfoUtils, while the ID number comes from an asynchronous POST started in initView and is
 * filled in when the response arrives. The back arrow only closes this screen.
 */
package com.tordaza.vip.fangdong.module.login;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.login.bean.UserInfoBean;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 提交实名认证后的界面
 */

public class IdCardSuccessActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.tv_idc_success_name)
    TextView mTvIdcSuccessName;
    @BindView(R.id.tv_idc_success_num)
    TextView mTvIdcSuccessNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idc_card_success);
        ButterKnife.bind(this);
        initView();
    }
    /**
     * 初始化View
     */
    private void initView() {
        mTitle.setText("实名认证");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab!=null){
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });
        // getUserInfo only starts the request, so the name line below runs before any response
        // arrives. The number view is left as laid out until onResponse sets it.
        getUserInfo();
        mTvIdcSuccessName.setText(UserInfoUtils.getRealname());
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }
    /**
     * 获取实名认证信息
     */
    public void getUserInfo(){
        // The request carries the token from UserInfoUtils as the authorization header and the
        // cached real name as a parameter.
        OkHttpUtils
                .post()
                .url("https://api.rental.example//common/RealName")//获取实名认证信息
                .addHeader("authorization", UserInfoUtils.getToken())
                .addParams("realname",UserInfoUtils.getRealname())
                .build()
                .execute(new BaseCallback(){
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a network error only a toast appears; the number is not filled in and
                        // no retry is made.
                        LogUtils.d("House","实名认证信息获取--"+e.getMessage());
                        Toast.makeText(BaseApplication.getContext(),"请求异常",Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse, int i) {
                        LogUtils.d("House","实名认证信息获取--"+baseResponse);
                        // Any status other than 1 shows the server's message. On 1, the data is
                        // parsed from its toString() form into UserInfoBean, and only the ID
                        // number is taken from it.
                        if (baseResponse.getStatus()!=1){
                            Toast.makeText(BaseApplication.getContext(),baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                        }else{
                            Gson gson=new Gson();
                           UserInfoBean bean= gson.fromJson(baseResponse.getData().toString(), UserInfoBean.class);//获得UserInfoBean对象
                           mTvIdcSuccessNum.setText(bean.getData().getIdNumber());
                        }

                    }
                });
    }
}
