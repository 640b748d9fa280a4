/*
 * Profile tab fragment showing the user's masked phone number, a real-name-verified badge and an
 * avatar, and sending taps on its rows to other screens. Onboard: onAttach stores the host
 * activity, onCreateView binds views and opens the "user" preferences, onActivityCreated runs
 * init, and onDestroyView undoes the binding and the receiver registration. A stored non-empty
 * "idnum" decides both the badge and which rows may proceed. A broadcast on "modify_head_recerver"
 * reloads the avatar. The settings screen is opened for a result, and a RESULT_OK from it finishes
 * the host activity.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.IdCardOcrActivity;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.tordaza.vip.fangdong.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

public class FragmentMine extends BaseFragment {

    @BindView(R.id.iv_mine)
    CircleImageView mIvMine;
    @BindView(R.id.tv_mine_phone)
    TextView mTvMinePhone;
    @BindView(R.id.tv_real_name_status)
    TextView tv_real_name_status;

    /**
     * Host activity captured in onAttach. It serves as the context for navigation, dialogs and the
     * receiver registration, so registration and unregistration hit the same object.
     */
    private Activity mContext;
    private Unbinder mBind;
    /**
     * Created and registered in initReceiver and unregistered in onDestroyView. Each registration
     * must be matched by that unregister.
     */
    private MyReceiver mReceiver;
    /**
     * Reads the "user" preferences file. It is created in onCreateView, so it is ready before
     * init, onResume and any click that reads "idnum".
     */
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        sharedPreferencesHelper=new SharedPreferencesHelper(getActivity(),"user");
        // The Unbinder is kept so onDestroyView can release the bound views.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here, after onCreateView has bound the views, because it writes into
        // mTvMinePhone.
        init();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void init() {
        initReceiver();
        // Masks the stored phone by keeping the first three characters and everything from index 7
        // on, e.g. "12345678901" becomes "123****8901". An empty value leaves the layout text in
        // place.
        String phone = SpUtils.getString(SpUtils.phone);
        if (!phone.isEmpty()){
            mTvMinePhone.setText(phone.substring(0,3) + "****" + phone.substring(7));
        }
        getInfo();
    }

    private void getInfo() {
    }

    @OnClick({R.id.iv_mine, R.id.rl_mine1, R.id.rl_mine_ide, R.id.rl_mine3, R.id.rl_mine4, R.id.rl_mine5, R.id.rl_mine6, R.id.rl_chose_identity})
    public void onViewClicked(View view) {
        UserInfoUtils.getAuditing();
        switch (view.getId()) {
            case R.id.iv_mine:
                ActivitiyUtils.toActivity(mContext, UserInfoActivity.class);
                break;
            case R.id.rl_mine1:
                // The bank card list opens only when "idnum" is non-empty. Otherwise a toast asks
                // for real-name verification first.
                if (sharedPreferencesHelper.getSharedPreference("idnum","")!=null&&!sharedPreferencesHelper.getSharedPreference("idnum", "").equals("")){
                    ActivitiyUtils.toActivity(mContext, BankCardListActivity.class);
                }else {
                    Toast.makeText(BaseApplication.getContext() ,"请先进行实名认证",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_mine_ide:
                // If the user is already verified, only a toast is shown. Otherwise ID card OCR
                // starts the verification.
                if (sharedPreferencesHelper.getSharedPreference("idnum","")!=null&&!sharedPreferencesHelper.getSharedPreference("idnum", "").equals("")){
                    Toast.makeText(BaseApplication.getContext() ,"已完成实名认证",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(mContext,IdCardOcrActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_mine3:
                servicePhone();
                break;
            case R.id.rl_mine4:
                ActivitiyUtils.toActivity(mContext, SuggestActivity.class);
                break;
            case R.id.rl_mine5:
                ActivitiyUtils.toActivity(mContext, AboutActivity.class);
                break;
            case R.id.rl_mine6:
                Intent intent = new Intent(mContext, SetActivity.class);
                // Request code 5 is the one onActivityResult checks for the settings screen's
                // logout result.
                startActivityForResult(intent, 5);
                break;
            case R.id.rl_chose_identity:
                Intent intent1 = new Intent(mContext, ChoseIdentityActivity.class);
                startActivity(intent1);
                break;
        }
    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter("modify_head_recerver");
        mReceiver = new MyReceiver();
        // Registered on the host activity rather than the fragment, so it stays active until
        // onDestroyView unregisters it from mContext.
        mContext.registerReceiver(mReceiver, filter);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(mContext);
        // A non-empty stored "idnum" counts as finished real-name verification (checked on each
        // resume, so a verification just made shows). The same test gates rl_mine1 and rl_mine_ide.
        if (sharedPreferencesHelper.getSharedPreference("idnum","")!=null&&!sharedPreferencesHelper.getSharedPreference("idnum", "").equals("")){
            tv_real_name_status.setVisibility(View.VISIBLE);
        }else {
            tv_real_name_status.setVisibility(View.GONE);
        }
        // The avatar is reloaded on every resume from UserInfoUtils.getImagurl(). mine_head1 is
        // shown while loading and on failure.
        Glide.with(BaseApplication.getContext())
                .load(UserInfoUtils.getImagurl())
                .placeholder(R.mipmap.mine_head1)
                .error(R.mipmap.mine_head1)
                .into(mIvMine);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public RecyclePresenter initPresenter() {
        // This fragment uses no presenter.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
        // Unregistering here means no broadcast can reach the receiver after the views it writes
        // to are unbound.
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SetActivity reports RESULT_OK after a successful logout
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                // On that result SetActivity has already opened ChoseIdentityActivity, so the host
                // screen under it is closed.
                getActivity().finish();
            }
        }
    }

    /**
     * Shows a call dialog built from dialog_call_phone. The number is whatever text the layout
     * puts in dialog_tv_msg. The left view is relabelled as the call action and the right view
     * cancels.
     */
    private void servicePhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = View.inflate(mContext, R.layout.dialog_call_phone, null);
        final TextView tvPhone = (TextView) view.findViewById(R.id.dialog_tv_msg);
        final TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);
        sure.setText("呼叫");
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dialog width is set to 70% of the screen width after show(), e.g. 1080 px gives 756 px.
        // getWindow() is read only after the dialog has been shown.
        lp.width = (int) (displayMetrics.widthPixels * 0.7);
        window.setAttributes(lp);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // ACTION_DIAL opens the dialer with the number pre-filled and does not place the
                // call itself.
                Uri uri = Uri.parse("tel:" + tvPhone.getText().toString());
                Intent intent = new Intent();
                intent.setAction("android.intent.action.DIAL");
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }

    /**
     * Inner receiver that refreshes mIvMine on the avatar-changed broadcast. Here the image path
     * is appended to a fixed host prefix before loading.
     */
    class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Glide.with(BaseApplication.getContext())
                    .load("https://img.landlord-app.example/" + UserInfoUtils.getImagurl())
                    .placeholder(R.mipmap.mine_head1)
                    .error(R.mipmap.mine_head1)
                    .into(mIvMine);
            LogUtils.d("House","修改-收到-广播-");
        }
    }
}
