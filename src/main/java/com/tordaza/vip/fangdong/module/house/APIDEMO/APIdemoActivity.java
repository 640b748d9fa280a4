package com.tordaza.vip.fangdong.module.house.APIDEMO;

import com.tordaza.vip.fangdong.module.house.AddDetaileAddressActivity;

/**
 * 选择地址: the address picker that the add-house and edit-house screens start, which is the
 * keyword search screen AddDetaileAddressActivity. The picked place is stored in prefs "tordaza"
 * (apiaddress, adname, adcode, latidute, longtidute) and returned as the extras address, adname,
 * adcode, latitude and longitude.
 */
public class APIdemoActivity extends AddDetaileAddressActivity {
}
