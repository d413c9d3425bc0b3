/*
 * A detail is requested by an int newsId and delivered to the View as a single Info.
 */
package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.Info;

public interface WebviewContract {

    interface Presenter extends BasePresenter<View> {
        void getDetail(int newsId);
    }

    interface View extends BaseView {
        void showDetail(Info info);

    }
}
