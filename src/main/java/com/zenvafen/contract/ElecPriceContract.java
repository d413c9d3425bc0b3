package com.zenvafen.contract;

import com.zenvafen.base.BasePresenter;
import com.zenvafen.base.BaseView;
import com.zenvafen.bean.PRICEARRBean;

import java.util.List;

/**
 * Prices are requested per int nodeId and delivered as PRICEARRBean entries.
 */
public interface ElecPriceContract {
    interface Presenter extends BasePresenter<View> {

        void getPriceList(int nodeId);
    }

    interface View extends BaseView {
        void showPriceList(List<PRICEARRBean> infos);
    }
}
