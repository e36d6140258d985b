/*
 * Callback interface that adds an onComplete notification to BaseCallback for login flows.
 */
package com.evvolix.shoppingguide.page.personal.login.callback;

import com.evvolix.shoppingguide.base.BaseCallback;

public interface LoginCallback extends BaseCallback {
    void onComplete();
}
