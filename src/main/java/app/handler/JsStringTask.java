/*
 * Carries one string call from the page's script bridge to the WebViewFragment2 that owns the
 * bridge. The caller chooses the thread, since modes 0 to 2 touch views and mode 3 blocks. Each
 * mode reads the same value field differently.
 */
package app.handler;

import android.graphics.Color;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.nordevex.xlylyytest.R;
import com.nordevex.xlylyytest.model.CreateVxOrderModel;
import com.nordevex.xlylyytest.ui.fragment.WebViewFragment2;

import java.util.Map;

import task.UiThreadTask;

/**
 * Runs a bridge call that carries a string. Mode 0 pays the page's WeChat order (its pay parameters
 * as JSON), 1 sets the header bar's colour, 2 the title, 3 pays the page's Alipay order string; mode
 * 3 blocks until Alipay answers, so it runs on a worker thread.
 */
public final class JsStringTask implements Runnable {
    public final int mode;
    public final WebJsBridge bridge;
    public final String value;

    public JsStringTask(WebJsBridge bridge, String value, int mode) {
        this.mode = mode;
        this.bridge = bridge;
        this.value = value;
    }

    @Override
    public final void run() {
        WebViewFragment2 fragment = this.bridge.fragment;
        String str = this.value;
        switch (this.mode) {
            case 0:
                // The pay parameters are wrapped in a CreateVxOrderModel, the same shape an order
                // reply has. UiThreadTask code 12 then runs with it directly, on the current
                // thread.
                CreateVxOrderModel model = new CreateVxOrderModel();
                model.setData(new Gson().fromJson(str, CreateVxOrderModel.DataBean.class));
                new UiThreadTask(12, fragment, model).run();
                return;
            case 1:
                // A malformed string, such as an empty one, leaves the bar's colour as it is.
                try {
                    // Color.parseColor takes forms like #RRGGBB or #AARRGGBB and some colour
                    // names, so "#FF6600" sets orange.
                    fragment.getView().findViewById(R.id.title_bar).setBackgroundColor(Color.parseColor(str));
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                // The field and the view are both set, so the stored title matches what is shown.
                fragment.title = str;
                fragment.titleView.setText(str);
                return;
            // Every mode above 2 pays with Alipay. The result is posted as AlipayResultTask mode
            // 0, while AliOrderCallback's own orders use mode 1.
            default:
                Map<String, String> result = new PayTask(fragment.getActivity()).payV2(str, true);
                fragment.runOnMainThread(new AlipayResultTask(fragment, result, 0));
                return;
        }
    }
}
