/*
 * Backs a ListView with a list of PoiItem search results, one row per item. Row count and items
 * are read straight from the list passed in, which the adapter stores by reference rather than
 * copying. Rows are built from pro_listitem_search_place, and a ViewHolder kept in each row's tag
 * lets recycled rows skip the findViewById lookup.
 */
package com.tordaza.vip.fangdong.module.test;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.tordaza.vip.fangdong.R;

import java.util.List;

public class SearchPlaceAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<PoiItem> poiList;

    /**
     * context must be non-null, since LayoutInflater.from needs it here and getView reads
     * resources from it; poiList must be non-null too, as getCount calls size() on it.
     */
    public SearchPlaceAdapter(Context context, List<PoiItem> poiList) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.poiList = poiList;
    }

    @Override
    public int getCount() {
        return poiList.size();
    }

    @Override
    public Object getItem(int position) {
        return poiList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself, so ids do not stay with an item when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse, so one is inflated with
        // attachToRoot false, leaving the ListView to attach it.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.pro_listitem_search_place, parent, false);

            holder.txt_location = (TextView) convertView.findViewById(R.id.txt_location);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiItem poiItem = poiList.get(position);
        String adName = poiItem.getAdName();
        String businessArea = poiItem.getBusinessArea();
        String cityName = poiItem.getCityName();
        String direction = poiItem.getDirection();
        String snippet = poiItem.getSnippet();
        String title = poiItem.getTitle();
        poiItem.getIndoorData();
        int black = mContext.getResources().getColor(R.color.black);
        int greyHint = mContext.getResources().getColor(R.color.grey_hint);

        return convertView;
    }

    class ViewHolder {
        TextView txt_location;
    }


}
