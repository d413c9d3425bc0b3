/*
 * A no-argument getHelpList on the Presenter pairs with showHelpList, which hands the View a List
 * of Info.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.Info;

import java.util.List;

public interface HelpContract {
    interface Presenter extends BasePresenter<View> {
        void getHelpList();
    }

    interface View extends BaseView {
        void showHelpList(List<Info> infos);
    }
}
