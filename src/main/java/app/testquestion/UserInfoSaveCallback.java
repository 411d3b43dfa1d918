/*
 * Network callback that serializes the user data from a UserInfoBean response to JSON with Gson.
 * It stores the result through AnalyticsTracker under group "login" and key "user_info". Failures
 * are ignored after the null check.
 */
package app.testquestion;

import com.google.gson.Gson;
import com.selberen.library_business.bean.user.UserInfoBean;
import com.selberen.library_network.bean.BaseBean;

import analytics.AnalyticsTracker;
import app.net.NetCallback;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoSaveCallback implements NetCallback {

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        UserInfoBean userInfoBean = (UserInfoBean) baseBean;
        Intrinsics.checkNotNullParameter(userInfoBean, "bean");
        UserInfoBean.DataBean dataBean = userInfoBean.getData();
        // A response without data throws here, before anything is serialized or stored.
        Intrinsics.checkNotNullParameter(dataBean, "userInfo");
        dataBean.getId();
        String json = new Gson().toJson(dataBean);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        AnalyticsTracker.putString("login", "user_info", json);
    }
}
