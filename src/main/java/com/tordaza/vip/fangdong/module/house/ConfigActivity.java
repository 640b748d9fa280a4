/*
 * Shows a checkable list of room configuration options fetched from a server, and returns the
 * checked ones to the caller. onCreate binds views, starts the request, then sets up the toolbar.
 * The adapter exists only after a successful response is parsed on the UI thread, and until then
 * mList is null. Taps flip an option's check flag through ConfigAdapter. Both the toolbar's right
 * text and its navigation icon gather the checked options and finish with RESULT_OK. Two private
 * helpers build a footer row and a text-input dialog.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.HouseSetGson;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfigActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerView_config)
    RecyclerView mRecyclerViewConfig;

    private ConfigAdapter mConfigAdapter;
    /**
     * Every fetched option. This is the same list object handed to ConfigAdapter, which writes
     * check flags into it, so flags set by taps are visible when the selection is gathered here.
     */
    private ArrayList<HouseSetGson.DataBean> mList;
    /**
     * Rebuilt from scratch on each exit with only the checked entries, in mList order.
     */
    private ArrayList<HouseSetGson.DataBean> mLists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_set);
        // Must follow setContentView, because binding looks up the ids in the layout that was just
        // set.
        ButterKnife.bind(this);
        // The request is asynchronous, so its result is handled after initView has configured the
        // toolbar, even though initData is called first.
        initData();
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("房号配置");
        mTvToolbarRight.setText("完成");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The navigation icon returns the selection in the same way as the done text rather than
        // cancelling. If no data has loaded (mList is null), the tap does nothing and the screen
        // stays open.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLists = new ArrayList<>();
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isCheck())
                            mLists.add(mList.get(i));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("getlist", mLists);
                    // -1 is Activity.RESULT_OK. The caller reads the checked options under the
                    // extra key "getlist".
                    setResult(-1, intent);
                    finish();
                }
            }
        });

    }

    private void initData() {
        AjaxUtil ajaxUtilss = new AjaxUtil();
        HashMap<String, Object> hashMapss = new HashMap<>();
        // Sends an empty parameter map. Success and Failed each post their work to the UI thread
        // before touching views.
        ajaxUtilss.GetAjax(ConfigActivity.this, false, hashMapss, "https://api.rental-app.example//common/roomConfigList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        HouseSetGson houseSetGson = mGson.fromJson(result, HouseSetGson.class);
                        // Only code 1 builds the list and adapter. Any other code shows nothing
                        // and leaves mList null, so neither exit path will finish the screen.
                        if (houseSetGson.getCode() == 1) {
                            mList = new ArrayList<>();
                            mList.addAll(houseSetGson.getData());
                            mRecyclerViewConfig.setHasFixedSize(true);
                            // A span count of 1 lays the grid out as a single vertical column.
                            GridLayoutManager linearLayoutManager = new GridLayoutManager(ConfigActivity.this, 1);
                            linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                            mRecyclerViewConfig.setLayoutManager(linearLayoutManager);
                            mConfigAdapter = new ConfigAdapter(mList);
                            mRecyclerViewConfig.setAdapter(mConfigAdapter);
                            // By the time this runs, the adapter has already flipped the tapped
                            // item's flag. For example, tapping an unchecked row 2 sets its flag
                            // to true, then notifyItemChanged(2) re-runs convert, which marks the
                            // row selected.
                            mConfigAdapter.setOnItemListener(new ConfigAdapter.OnItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    mList.get(position).isCheck();
                                    mConfigAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast is shown. mList stays null, so the done text and
                        // the back icon will not close the screen.
                        Toast.makeText(ConfigActivity.this, "加载失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter. This screen makes its network request directly through AjaxUtil.
        return null;
    }

    @OnClick({R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        // The only click routed here by the binding is the done text.
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // For example, if options 0 and 2 of four are checked, mLists holds those two, in
                // that order, when the screen finishes.
                mLists = new ArrayList<>();
                if (mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).isCheck())
                            mLists.add(mList.get(i));
                    }
                    Intent intent = new Intent();
                    intent.putExtra("getlist", mLists);
                    setResult(-1, intent);
                    finish();
                }
                break;
        }
    }

    /**
     * RecyclerView 添加底部view
     */
    private View getFootView() {
        // Builds a footer view, not attached to any parent. Tapping its rl_config row opens the
        // input dialog.
        View view = View.inflate(this, R.layout.footer_house_config, null);
        final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_config);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        return view;
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_config, null);
        final EditText et = (EditText) view.findViewById(R.id.et_dialog_config);
        // The view from dialog_tv_right dismisses the dialog. The view from dialog_tv_left only
        // changes colour with the input below.
        final TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);
        builder.setView(view);
        // The width is changed after show(), on the window of the dialog that is already showing.
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // The dialog takes 80% of the screen width. For example, 1080 px wide gives 864 px,
        // truncated to an int.
        lp.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(lp);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The left text turns blue as soon as the field holds any character, including a
                // space, and turns grey again when it is emptied.
                if (!editable.toString().equals("")) {
                    sure.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    sure.setTextColor(getResources().getColor(R.color.grey_text));
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //友盟统计分析
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the analytics call in onResume, so each visible period of this screen is
        // reported as a start and an end.
        MobclickAgent.onPause(this);
    }
}
