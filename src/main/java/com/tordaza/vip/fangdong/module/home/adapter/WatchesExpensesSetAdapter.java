/*
 * Binds rooms into item_watches_expenses_set rows for entering meter readings and writes what the
 * user types back into each row's DataBean. The current reading is always editable. The previous
 * reading is shown as fixed text when the bean has one; otherwise et_lastnum is shown so it can be
 * entered. Each EditText keeps its watcher in its tag, and convert detaches the old watchers
 * before setting any text so neither the setText calls nor later typing reach the item the view
 * showed before.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.WatchesExpensesSetGson;

import java.util.List;

public class WatchesExpensesSetAdapter extends BaseQuickAdapter<WatchesExpensesSetGson.DataBean,BaseViewHolder> {
    /**
     * Only "1", "2" or "3" set the visibility of the last-reading views; other values leave them
     * unchanged, and null throws on the switch.
     */
    private final String watchestype;
    private List<WatchesExpensesSetGson.DataBean> mWaterList;
    public OutCostListAdapter.onClicknewtype onClicknewtype;

    public WatchesExpensesSetAdapter(String type, List<WatchesExpensesSetGson.DataBean> waterList) {
        super(R.layout.item_watches_expenses_set);
        watchestype = type;
        mWaterList = waterList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final WatchesExpensesSetGson.DataBean item) {
        // Removal must come before the setText below: setting et_nownum's text fires its watchers,
        // and a leftover watcher would copy this item's value into the earlier item.
        removeOldWatcher(helper.<EditText>getView(R.id.et_nownum));
        removeOldWatcher(helper.<EditText>getView(R.id.et_lastnum));
        helper.setText(R.id.tv_roomnum,item.getRoomNumber())
        .setText(R.id.et_nownum,item.getCurrentNumber());
        // All three types apply the same rule: a non-empty last reading such as "85" is shown in
        // tv_lastnum with et_lastnum hidden, while an empty or null one shows et_lastnum for
        // input.
        switch (watchestype) {
            case "1":
                if (item.getLastNumber() != null && !item.getLastNumber().isEmpty()) {
                    helper.setVisible(R.id.tv_lastnum, true);
                    helper.setVisible(R.id.et_lastnum, false);
                    helper.setText(R.id.tv_lastnum,""+item.getLastNumber());
                } else {
                    helper.setVisible(R.id.tv_lastnum, false);
                    helper.setVisible(R.id.et_lastnum, true);
                }
                break;
            case "2":
                if (item.getLastNumber() != null && !item.getLastNumber().isEmpty()) {
                    helper.setVisible(R.id.tv_lastnum, true);
                    helper.setVisible(R.id.et_lastnum, false);
                    helper.setText(R.id.tv_lastnum,""+item.getLastNumber());
                } else {
                    helper.setVisible(R.id.tv_lastnum, false);
                    helper.setVisible(R.id.et_lastnum, true);
                }
                break;
            case "3":
                if (item.getLastNumber() != null && !item.getLastNumber().isEmpty()) {
                    helper.setVisible(R.id.tv_lastnum, true);
                    helper.setVisible(R.id.et_lastnum, false);
                    helper.setText(R.id.tv_lastnum,""+item.getLastNumber());
                } else {
                    helper.setVisible(R.id.tv_lastnum, false);
                    helper.setVisible(R.id.et_lastnum, true);
                }
                break;
        }
        // et_lastnum's text is not set from the bean here, so it shows whatever text the view
        // already holds.
        EditText et_lastnum = helper.getView(R.id.et_lastnum);
        EditText et_nownum = helper.getView(R.id.et_nownum);
        TextWatcher brandWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text is skipped, so clearing the field leaves the bean's previous last
                // reading in place.
                if(s.toString().length()!=0){
                    item.setLastNumber(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_lastnum.addTextChangedListener(brandWatcher);
        // The tag is what removeOldWatcher reads on the next bind; without it this watcher could
        // not be detached and would keep writing into this item.
        et_lastnum.setTag(brandWatcher);
        TextWatcher brandWatchers = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().length()!=0){
                    // As with the last reading, empty text is skipped, so clearing the field keeps
                    // the bean's earlier current reading.
                    item.setCurrentNumber(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_nownum.addTextChangedListener(brandWatchers);
        // This tag is read back by removeOldWatcher on the next bind of the view.
        et_nownum.setTag(brandWatchers);
    }

    /**
     * Detaches the watcher stored in the view's tag; a view whose tag is not a TextWatcher, such
     * as one never bound before, is left unchanged.
     */
    private void removeOldWatcher(EditText editText) {
        Object tag = editText.getTag();
        if (tag instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) tag);
        }
    }
}
