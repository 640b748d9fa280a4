/*
 * Draws a two-slice donut chart of property-fee versus rent shares, with a total in the centre.
 * initView builds a MemberManager with fixed counts of 30 and 70 and passes it to setData, which
 * turns the two counts into rounded whole percentages and their sum. initChart then styles the
 * chart, sets the centre text and calls the two-argument setData, which adds the slices and
 * redraws. The same path runs again whenever onSuccess receives a MemberManager.
 */
package com.tordaza.vip.fangdong.module.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.module.home.bean.MemberManager;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.util.ArrayList;

public class BusinessTableActivity extends BaseActivity<MemberManageContract.View,MemberManagePresenter> implements MemberManageContract.View{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.pie_ly)
    PieChart mChart;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_table);
        ButterKnife.bind(this);
        initView();
    }
    private void initView() {
        mTitle.setText("营业报表");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null){
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MemberManager bean = new MemberManager();
        bean.setTotalUser(36);
        bean.setTwiceUser(70);
        bean.setOnceUser(30);
        // With once and twice counts of 30 and 70, the chart shows slices of 30 and 70 percent
        // with 100 in the centre.
        setData(bean);
    }
    private void setData(MemberManager memberManager) {
        if (memberManager != null){
            // scaleY is the sum of both counts and becomes the centre number. The float copy makes
            // the divisions below use floating point instead of integer division.
            int scaleY = memberManager.getOnceUser() + memberManager.getTwiceUser();
            float tempNum = scaleY;
            // Each share is rounded half-up to a whole percent: counts 1 and 2 give 33.33 → 33 and
            // 66.67 → 67. If both counts are zero, the division yields NaN and the BigDecimal
            // constructor throws NumberFormatException.
            int scaleX = (new BigDecimal(memberManager.getOnceUser()/tempNum*100).setScale(0, BigDecimal.ROUND_HALF_UP)).intValue();
            int scaleZ = (new BigDecimal(memberManager.getTwiceUser()/tempNum*100).setScale(0, BigDecimal.ROUND_HALF_UP)).intValue();
            LogUtils.d("House",scaleX+"--"+scaleZ);//scaleX 物业费 scaleZ 租金
            LogUtils.d("House",memberManager.getOnceUser()+"--"+memberManager.getTwiceUser());
            initChart(scaleX,scaleZ,scaleY);//scaleX 物业费 scaleZ 租金
        }
    }
    /**
     * The arguments arrive as the property-fee percent, the rent percent and the summed count. The
     * first two become slice values, and the third is used only as centre text.
     */
    private void initChart(int scaleX,int scaleY,int totalMoney) {
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        // Wide left and right offsets of 55 leave room for entry labels drawn outside the slices.
        mChart.setExtraOffsets(55, 10, 55, 5);
        mChart.setDrawEntryLabels(true);
        mChart.setCenterText(generateCenterSpannableText(totalMoney));
        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        // An alpha of 0 hides the transparent ring around the hole, leaving a plain white centre
        // with a hole radius of 55 percent.
        mChart.setTransparentCircleAlpha(0);

        mChart.setHoleRadius(55f);
        mChart.setDrawCenterText(true);
        setData(scaleX,scaleY);
        mChart.setTouchEnabled(false);//去掉点击事件
        mChart.setBackgroundColor(getResources().getColor(R.color.grey_background));
        mChart.setCenterTextSize(11f);
        Legend l1 = mChart.getLegend();
        // With the legend disabled, the slice names appear only as the orange entry labels.
        l1.setEnabled(false);
        l1.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l1.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l1.setOrientation(Legend.LegendOrientation.VERTICAL);
        l1.setDrawInside(false);
        l1.setXEntrySpace(0f);
        l1.setYEntrySpace(0f);
        l1.setYOffset(0f);
        mChart.setEntryLabelColor(getResources().getColor(R.color.orange_chart));
    }
    private SpannableString generateCenterSpannableText(int money) {
        // The label and number are split just after 入. For money 100 the text has seven
        // characters: the grey label span covers indices 0 to 3, and the larger black span covers
        // 3 to 7, including the line break.
        SpannableString s = new SpannableString("总收入\n"+money);
        String tem = s.toString();
        s.setSpan(new RelativeSizeSpan(1.1f), 0, tem.indexOf("入")+1, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 0, tem.indexOf("入")+1, 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.grey_text)), 0, tem.indexOf("入")+1, 0);
        s.setSpan(new RelativeSizeSpan(1.6f), tem.indexOf("入")+1, tem.length(), 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), tem.indexOf("入")+1, tem.length(), 0);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black_title)), tem.indexOf("入")+1, tem.length(), 0);
        return s;
    }
    private void setData(int scaleX,int scaleZ) {

        // NOTE: The order of the entries when being added to the entries array determines their position around the center of
        // the chart.
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Entry order also fixes colour: the property fee takes the first colour in
        // MATERIAL_COLORS and the rent takes the second.
        entries.add(new PieEntry(scaleX, "物业管理费"));
        entries.add(new PieEntry(scaleZ, "租金"));
        PieDataSet dataSet = new PieDataSet(entries, "说明");
        dataSet.setSliceSpace(0f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(0f);
        dataSet.setValueLinePart1OffsetPercentage(100.f);
        dataSet.setValueLinePart1Length(0.5f);
        dataSet.setValueLinePart2Length(0.5f);
        dataSet.setValueLineColor(getResources().getColor(R.color.orange_chart));
        // Labels are placed outside the slices and joined to them by the orange two-part value
        // lines set above.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : MATERIAL_COLORS) {
            colors.add(c);
        }
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(false);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(12f);
        data.setValueTextColor(getResources().getColor(R.color.orange_chart));
        // Loads OpenSans-Bold.ttf from the app's assets; Typeface.createFromAsset throws if that
        // asset is absent.
        data.setValueTypeface(Typeface.createFromAsset(getAssets(), "OpenSans-Bold.ttf"));
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        // invalidate makes the chart redraw with the new data.
        mChart.invalidate();
    }
    /**
     * Slice colours in entry order, built from hex strings through rgb.
     */
    public static final int[] MATERIAL_COLORS = {
            rgb("#db6515"), rgb("#f88a40")
    };


    /**
     * Parses a hex colour with or without a leading #. For example, #db6515 gives red 0xdb = 219,
     * green 0x65 = 101 and blue 0x15 = 21. Any bits above the low 24 are dropped, because only
     * three bytes are masked out.
     */
    public static int rgb(String hex) {

        int color = (int) Long.parseLong(hex.replace("#", ""), 16);

        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = (color >> 0) & 0xFF;
        return Color.rgb(r, g, b);
    }
    @Override
    public MemberManagePresenter initPresenter() {
        // Supplies the presenter for the MemberManage contract, whose results come back through
        // onFail and onSuccess.
        return new MemberManagePresenter();
    }

    @Override
    public void showLoading(String msg) {
        // Shows a progress dialog that both onFail and onSuccess close.
        showProgressDialog("加载中...");
    }

    @Override
    public void onFail(String reason) {
        closeProgressDialog();
        Toast.makeText(this,reason,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(MemberManager memberManager) {
        closeProgressDialog();
        // A delivered MemberManager replaces the chart through the same percentage path as the
        // fixed data in initView.
        setData(memberManager);
    }
}
