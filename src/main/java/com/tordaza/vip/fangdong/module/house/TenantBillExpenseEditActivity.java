/*
 * Lets the user edit one utility cost entry that arrives in the launching Intent under "bean". It
 * fills in the price, previous reading, current reading, usage and total from that entry. It
 * recomputes usage and total whenever the price or current reading text changes. On the toolbar
 * save action it writes price, current reading and the displayed total back into the same entry
 * and returns it as the result with RESULT_OK.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.BillNewInfoBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 水电煤
 */

public class TenantBillExpenseEditActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_bill_edit_price)
    EditText mEtBillEditPrice;
    @BindView(R.id.tv_expenses_unit)
    TextView mTvExpensesUnit;
    @BindView(R.id.et_bill_edit_start)
    TextView mEtBillEditStart;
    @BindView(R.id.et_bill_edit_end)
    EditText mEtBillEditEnd;
    @BindView(R.id.tv_bill_edit_dosage)
    TextView mTvBillEditDosage;
    @BindView(R.id.tv_bill_edit_total_money)
    TextView mTvBillEditTotalMoney;
    /**
     * The entry being edited: read from the Intent in initData and changed in place by saveInfo
     * before it is returned; its amount is the previous reading and is never changed here.
     */
    private BillNewInfoBean.CostListBean mCostBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_bill_expenses_edit);
        // Must run before initView and initData, which both use the bound view fields.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        mTvToolbarRight.setText("保存");
        //设置toolbar
        setSupportActionBar(mToolbar);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden because mTvToolbarTitle shows the entry name set in
            // initData.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // The same "bean" key is used for the result in saveInfo, so the caller gets the entry
        // back under the key it sent.
        mCostBean = (BillNewInfoBean.CostListBean) getIntent().getSerializableExtra("bean");
        mTvToolbarTitle.setText(mCostBean.getName());
        mEtBillEditPrice.setText(mCostBean.getUnivalent() + "");
        mEtBillEditStart.setText(mCostBean.getAmount() + "");
        mEtBillEditEnd.setText(mCostBean.endtNum + "");
        mTvBillEditTotalMoney.setText(mCostBean.getCost());
        // Initial usage is endtNum minus amount, e.g. endtNum "120" and amount 100 shows 20; the
        // total shows the stored cost and is only recomputed once a watched field changes.
        mTvBillEditDosage.setText((Integer.parseInt(mCostBean.endtNum) - mCostBean.getAmount()) + "");

        // Only these three keys set a unit label; any other value leaves the layout's own text in
        // place.
        switch (mCostBean.getCosrname()) {
            case "water":
                mTvExpensesUnit.setText("元/吨");
                break;
            case "electric":
                mTvExpensesUnit.setText("元/度");
                break;
            case "coal":
                mTvExpensesUnit.setText("元/立方");
                break;
        }

        // Watchers are added after the fields are filled, so the setText calls above do not
        // trigger a recomputation.
        etChangeListener(mEtBillEditPrice);
        etChangeListener(mEtBillEditEnd);
    }

    /**
     * Both watched fields share this logic; the watcher ignores which field changed and rereads
     * all three.
     */
    private void etChangeListener(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String price = mEtBillEditPrice.getText().toString();
                String start = mEtBillEditStart.getText().toString();
                String end = mEtBillEditEnd.getText().toString();
                if (!price.isEmpty() && !start.isEmpty() && !end.isEmpty()) {
                    // Whole-number arithmetic, e.g. price 3, start 100, end 120 gives usage 20 and
                    // money 60; an end below start shows a negative usage here and is refused only
                    // at save.
                    int dosage = Integer.parseInt(end) - Integer.parseInt(start);
                    int money = dosage * Integer.parseInt(price);
                    mTvBillEditDosage.setText(dosage + "");
                    mTvBillEditTotalMoney.setText(money + "");
                } else {
                    // If any field is empty, both results are cleared rather than left showing
                    // values from earlier input.
                    mTvBillEditDosage.setText("");
                    mTvBillEditTotalMoney.setText("");
                }
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }


    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        saveInfo();
    }

    private void saveInfo() {
        String price = mEtBillEditPrice.getText().toString();
        String end = mEtBillEditEnd.getText().toString();
        // The total comes from the display: whatever the watcher last computed, or the entry's
        // original cost if neither field was edited.
        String totalMoney = mTvBillEditTotalMoney.getText().toString();

        // An empty price or end field is refused. An end reading equal to the last one is accepted
        // and gives usage 0.
        if (end.isEmpty() || price.isEmpty()) {
            Toast.makeText(BaseApplication.getContext(), "请填写单价和本期读数", Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(end) < mCostBean.getAmount()) {
            Toast.makeText(BaseApplication.getContext(), "本期读数不能小于上期读数", Toast.LENGTH_SHORT).show();
        } else {
            // The entry is updated only after both checks pass; usage itself is not stored, only
            // price, current reading and total.
            mCostBean.setUnivalent(Integer.parseInt(price));
            mCostBean.endtNum = end;
            mCostBean.setCost(totalMoney);

            // The caller receives the changed entry in onActivityResult; leaving through the
            // toolbar back arrow finishes without setting any result.
            Intent intent = new Intent();
            intent.putExtra("bean", mCostBean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    //统计时长
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session timing, paired with the onPause call below for each period the screen is
        // visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
