/*
 * getAllNode and showAllNode both take no arguments, so no node data passes through these method
 * signatures.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;

public interface SettingContract {
    interface Presenter extends BasePresenter<View> {
        void getAllNode();
    }

    interface View extends BaseView {
        void showAllNode();
    }
}
