/*
 * Loads the paged bill list. getBillList restarts at page 1 and loadMore advances a shared page
 * counter; both post the page number with the same type, date-range and building filters to the
 * list endpoint. A response of at least ten rows is reported as having more. Page 1 results go to
 * onBillListSucc, and later pages go to onLoadMoreFinish.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.BillListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class BillPresenter  extends RecyclePresenter<BillContract.View> implements BillContract.Presenter{
    /**
     * Page last requested. getBillList resets it, loadMore raises it, and it is stepped back when
     * the newest load-more request fails.
     */
    int pageNum = 1;



    @Override
    public void getBillList(String type,String startDate,String endDate,String houseid) {
        pageNum =1;
        http(pageNum,type,startDate,endDate,houseid);
    }
    @Override
    public void loadMore(String type,String startDate,String endDate,String houseid) {
        pageNum++ ;
        http(pageNum,type,startDate,endDate,houseid);
    }
    /**
     * page is a final copy, so the callback can tell which request answered even after pageNum has
     * moved on.
     */
    private void http(final int page, String type, String startDate, String endDate, String houseid) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("buildingId", houseid);
        map.put("type",type);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//ownerOrder/list", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                Gson mGson = new Gson();
                    BillListGson billListGson = mGson.fromJson(result, BillListGson.class);
                    List<BillListGson.DataBean> list = billListGson.getData();
                    boolean hasMore;
                    // Ten or more rows are read as a full page. For example, 10 rows give hasMore
                    // true, while 7 rows or a null list give false.
                    if (list != null && list.size() >= 10){
                        hasMore=true;
                    }else{
                        hasMore=false;
                    }
                    if(page == 1){
                        mvpView.onBillListSucc(list, hasMore);
                    }else{
                        mvpView.onLoadMoreFinish(list, hasMore);
                    }



            }

            @Override
            public void Failed() {
                // Only a failed load-more for the most recent page rolls the counter back, so the
                // next loadMore asks for the same page again; a failed page 3 sets pageNum to 2. A
                // failed first page sends nothing to the view.
                if (page > 1 && pageNum == page) {
                    pageNum = page - 1;
                    mvpView.onLoadMoreFinish(null, true);
                }
            }
        });
    }
}
