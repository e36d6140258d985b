/*
 * Lists the steps the personal centre screen asks for: wire its views, then load the user, the
 * sign-in state and the page config.
 */
package com.evvolix.shoppingguide.page.index.personal.presenter;

public interface PersonalCenterPresenter {
    void initViews();

    void loadUserInfo();

    void loadSignInfo();

    void loadPageConfig();
}
