/*
 * Pairs a Presenter whose no-argument getActivityList returns void with a View that receives a
 * List of Activities.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.Activities;

import java.util.List;

public interface ActContract {
    interface Presenter extends BasePresenter<View> {
        void getActivityList();
    }

    interface View extends BaseView {
        void showActivityList(List<Activities> infos);
    }
}
