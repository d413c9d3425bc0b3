/*
 * Base data is requested without arguments and arrives as a UserInfo. Updates go out as a
 * String-to-String map, and the View gets back code and data strings, plus a head image path
 * separately.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.UserInfo;

import java.util.Map;

public interface UserInfoContract {
    interface Presenter extends BasePresenter<View> {
        void getMyBaseData();
      void   updateMyBaseInfo(Map<String, String> parmPostMap);
    }

    interface View extends BaseView {
        void showMyBaseData(UserInfo userInfo);
        void  showUpdateMyBaseInfo(String code,String data);
        void  showHeadImg(String path);
    }
}
