/*
 * Network callback that passes a test record's id and topic record to a two-argument function. A
 * response without data passes 0 and an empty string instead, so the function is called on every
 * successful response. Errors are ignored.
 */
package app.testquestion;

import com.selberen.library_business.bean.test.TestRecordBean;
import com.selberen.library_network.bean.BaseBean;

import app.net.NetCallback;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TestRecordCallback implements NetCallback {
    public final Function2 callback;

    public TestRecordCallback(Function2 composableFunction2) {
        this.callback = composableFunction2;
    }

    @Override // app.net.NetCallback
    public final void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "e");
    }

    @Override // app.net.NetCallback
    public final void onSuccess(BaseBean baseBean) {
        TestRecordBean testRecordBean = (TestRecordBean) baseBean;
        Intrinsics.checkNotNullParameter(testRecordBean, "bean");
        if (testRecordBean.getData() != null) {
            this.callback.invoke(testRecordBean.getData().getId(), testRecordBean.getData().getTopicRecord());
        } else {
            this.callback.invoke(0, "");
        }
    }
}
