/*
 * Reuses NineGatherPresenterImpl unchanged for the snap gather screen; its inherited methods
 * fulfil NineGatherSnapPresenter.
 */
package com.evvolix.shoppingguide.page.index.nine.presenter;

import com.evvolix.shoppingguide.page.index.nine.NineGatherSnapView;

public class NineGatherSnapPresenterImpl extends NineGatherPresenterImpl implements NineGatherSnapPresenter {

    public NineGatherSnapPresenterImpl(NineGatherSnapView view) {
        super(view);
    }
}
