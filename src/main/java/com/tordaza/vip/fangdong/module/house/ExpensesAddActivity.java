/*
 * Lets the user build one fee entry and hands it back to the screen that opened it, with no
 * network request. Choosing a fee in ExpensesChooseActivity sets the name, unit and cost setting,
 * and its type decides whether the start-number row is shown. Save checks the inputs, copies them
 * into an ExpensesBean and returns it with RESULT_OK.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.ExpensesBean;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 添加费用
 */
public class ExpensesAddActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_expenses_name)
    TextView mTvExpensesName;
    @BindView(R.id.tv_expenses_add)
    TextView mTvExpensesAdd;
    @BindView(R.id.ll_expenses_add)
    LinearLayout mLlExpensesAdd;
    @BindView(R.id.tv_expenses_unit)
    TextView mTvExpensesUnit;
    @BindView(R.id.et_expenses_price)
    EditText mEtExpensesPrice;
    @BindView(R.id.ll_expenses_add_start_num)
    LinearLayout mLlExpensesStartNum;
    @BindView(R.id.et_expenses_num)
    EditText mEtExpensesNum;
    @BindView(R.id.tv_expenses_add_hint)
    TextView mTvExpensesAddHint;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    private ArrayList<String> mList1;
    private int mIndex = 0;
    private ArrayList<String> mUnitList = new ArrayList<>();
    /**
     * An empty name means no fee has been chosen yet; save refuses in that case.
     */
    private String mExpensesName = "";
    /**
     * Set only together with mExpensesName in onActivityResult, so a non-empty name means this is
     * not null when saveInfo reads it.
     */
    private ConfigBaseData.DataBean.CostSettingBean mCostBean;

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses_add);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("添加费用");
        mTvToolbarRight.setText("保存");

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
    }

    private void initData() {

    }


    @OnClick({R.id.tv_expenses_add, R.id.tv_toolbar_right, R.id.iv_add})
    public void onViewClicked(View view) {
        // iv_add is bound here but reaches the default case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                saveInfo();
                break;
            case R.id.tv_expenses_add:
                Intent intent = new Intent(this, ExpensesChooseActivity.class);
                // Request code 5 is the one onActivityResult reads.
                startActivityForResult(intent, 5);
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in this order: a chosen fee, then a non-empty price, then for type 0 a
     * non-empty start number. For example type 0 with price "3" and an empty start number shows
     * the toast and returns nothing. Other types skip the start-number check.
     */
    private void saveInfo() {
        String price = mEtExpensesPrice.getText().toString();
        String startNum = mEtExpensesNum.getText().toString();
        ExpensesBean mData = new ExpensesBean();

        if (!mExpensesName.isEmpty()) {
            if (!price.isEmpty()) {
                switch (mCostBean.getType()) {
                    case 0:
                        if (startNum.isEmpty()) {
                            Toast.makeText(ExpensesAddActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;
                    default:
                        break;
                }

                mData.ExpensesName = mExpensesName;
                mData.type = mCostBean.getType() + "";
                mData.unit = mCostBean.getCompany();
                mData.cosrname = mCostBean.getCosrname();
                mData.measure = mCostBean.getMeasure();
                mData.price = price;
                // The start number is copied even when its row is hidden, so it holds whatever
                // text is in that box.
                mData.startNum = startNum;

                Intent intent = new Intent();
                intent.putExtra("bean", mData);
                // The caller receives the bean under the key "bean" with RESULT_OK, and this
                // screen closes.
                this.setResult(RESULT_OK, intent);
                this.finish();
            } else {
                Toast.makeText(ExpensesAddActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(ExpensesAddActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //费用设置
        if (requestCode == 5 && resultCode == RESULT_OK) {
            // Reached only with RESULT_OK; the chosen cost setting arrives as a Serializable under
            // "bean".
            mCostBean = (ConfigBaseData.DataBean.CostSettingBean) data.getSerializableExtra("bean");
            mExpensesName = mCostBean.getName();
            mTvExpensesName.setText(mExpensesName);
            mTvExpensesUnit.setText(mCostBean.getCompany());
            // Type 1 hides the start-number row, and every other type shows it; only type 0 makes
            // it required on save.
            if (mCostBean.getType() == 1) {
                //不需填写初始数值
                mLlExpensesStartNum.setVisibility(View.GONE);
            } else {
                //需填写初始值
                mLlExpensesStartNum.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Offers two charge methods, with the picker opening on the first item as set by
     * setSelectOptions(0, 1); the choice is only logged and changes no field.
     */
    private void showType() {
        mList1 = new ArrayList<>();
        mList1.add("抄表计算");
        mList1.add("手动填写");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String content = mList1.get(options1);
                LogUtils.d("House", options1 + "-收费方式-" + content);
            }
        }).setTitleText("收费方式").setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16).setCancelText("取消")
                .setSubmitText("确认").setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1)//默认选中项
                .setCyclic(false, false, false).setLineSpacingMultiplier(2f).build();
        pvOptions.setPicker(mList1);
        pvOptions.show();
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
