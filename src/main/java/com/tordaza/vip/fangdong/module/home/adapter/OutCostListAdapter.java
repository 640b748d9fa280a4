/*
 * Binds cost types into item_out_cost rows, showing initial reading, name, price and a label
 * chosen by calType, and lets the user type a number per row. Non-empty text is written into the
 * row's TypesBean through setCurrentNumber, and then the onClicknewtype callback fires so the host
 * can react to the updated bean. Each EditText keeps its current watcher in its tag, which lets a
 * rebind of a recycled row swap the watcher instead of stacking a new one.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.OutDetaileGson;

public class OutCostListAdapter extends BaseQuickAdapter<OutDetaileGson.DataBean.TypesBean,BaseViewHolder> {
    /**
     * The callback takes no arguments, so the host must read the changed values from the beans
     * themselves.
     */
    public interface onClicknewtype{
        void onclick();
    }
    /**
     * Set in the constructor and called from every row's watcher after each non-empty edit; it
     * must be non-null before the user types.
     */
    public onClicknewtype onClicknewtype;
    public OutCostListAdapter(onClicknewtype onClicknewtype) {
        super(R.layout.item_out_cost);
        this.onClicknewtype = onClicknewtype;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OutDetaileGson.DataBean.TypesBean item) {
        helper.setText(R.id.tv_lastnum,""+item.getInitial())
                .setText(R.id.tv_name,""+item.getName())
        .setText(R.id.tv_price,""+item.getPrice());
        EditText et_num = helper.getView(R.id.et_num);
        // calType is a string code from "0" to "5"; any other value leaves tv_type unchanged, and
        // a null code throws on the switch.
        switch (item.getCalType()) {
            case "0":
                helper.setText(R.id.tv_type,"元/次");
                break;
            case "1":
                helper.setText(R.id.tv_type,"元/月");
                break;
            case "2":
                helper.setText(R.id.tv_type,"元/吨");
                break;
            case "3":
                helper.setText(R.id.tv_type,"元/度");
                break;
            case "4":
                helper.setText(R.id.tv_type,"元/立方");
                break;
            case "5":
                helper.setText(R.id.tv_type,"元/期");
                break;
        }
        TextWatcher brandWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text, for example after clearing the field, is skipped, so the bean keeps
                // its last non-empty value and the callback does not fire.
                if(s.toString().length()!=0){
                    item.setCurrentNumber(s.toString());
                    onClicknewtype.onclick();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // The watcher in the tag was created for the item this view showed before; removing it
        // stops later typing from writing into that earlier item.
        if (et_num.getTag() instanceof TextWatcher) {
            et_num.removeTextChangedListener((TextWatcher) et_num.getTag());
        }
        et_num.addTextChangedListener(brandWatcher);
        et_num.setTag(brandWatcher);
    }
}
