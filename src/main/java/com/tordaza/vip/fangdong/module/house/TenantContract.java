/*
 * Declares the view and presenter roles for tenant screens: presenter requests take a type string,
 * and view callbacks receive a raw String body or a failure message.
 */
package com.tordaza.vip.fangdong.module.house;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;

public interface TenantContract {
    interface View extends BaseView {
        void onSucc(String body);

        void onUnderSucc(String body);

        void onFail(String meg);
    }

    interface Presenter extends BasePresenter {
        void getTenantInfo(String type);

        void under(String type);
    }
}
