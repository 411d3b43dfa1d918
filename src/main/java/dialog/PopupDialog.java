/*
 * Builds the dialog's content in code as one padded TextView with three lines. The first is the
 * channel from ChannelUtil, then come the version name and the device id from AppVersionHelper.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import device.AppVersionHelper;
import util.ChannelUtil;

/**
 * The hidden dialog behind five more taps on the selected bottom tab: the install's channel,
 * version and device id.
 */
public final class PopupDialog extends Dialog {

    public PopupDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(getContext());
        // Converts 20 dp to pixels with the screen density, so at density 2.0 each side gets 40
        // px. The int cast drops any fraction.
        int padding = (int) (20 * getContext().getResources().getDisplayMetrics().density);
        info.setPadding(padding, padding, padding, padding);
        info.setBackgroundColor(Color.WHITE);
        info.setTextColor(Color.parseColor("#FF333333"));
        // The values are read when the dialog's content is created, not each time it is shown.
        info.setText("渠道：" + ChannelUtil.getChannel(getContext())
                + "\n版本：" + AppVersionHelper.getVersionName(getContext())
                + "\n设备：" + AppVersionHelper.getDeviceId(getContext()));
        setContentView(info);
    }
}
