/*
 * Turns one tap number, fixed when the listener is built, into an action: opening a screen,
 * showing a toast, opening the service page with its URL in the url extra, or opening an item's
 * link from one of AppConfig's lists through ChannelUtil. Each view gets its own instance with its
 * number.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.nordevex.xlylyytest.splash.PrivacyWebActivity;
import com.nordevex.xlylyytest.ui.activity.AboutMyActivity;

import config.AppConfig;
import util.ChannelUtil;

/**
 * The taps of the pages' fixed entries, one numbering for all: 1-3 the "my" page's settings,
 * message and service icons, 4-6 the review home's three hot tests, 7-9 the review pages' entries,
 * which open the float tests.
 */
public final class PageClickListener implements View.OnClickListener {
    public final int kind;

    public PageClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        switch (kind) {
            case 1:
                context.startActivity(new Intent(context, AboutMyActivity.class));
                return;
            case 2:
                Toast.makeText(context, "暂无新消息", Toast.LENGTH_SHORT).show();
                return;
            case 3:
                Intent intent = new Intent(context, PrivacyWebActivity.class);
                intent.putExtra("url", AppConfig.serviceUrl);
                context.startActivity(intent);
                return;
            case 4:
            case 5:
            case 6:
                // kind 4 to 6 map to list indexes 0 to 2; e.g. kind 5 opens item 1, and a tap does
                // nothing while the list is shorter.
                if (AppConfig.hotTestList.size() > kind - 4) {
                    ChannelUtil.openLink(AppConfig.hotTestList.get(kind - 4).getUri());
                }
                return;
            default:
                if (AppConfig.floatImageList.size() > kind - 7) {
                    ChannelUtil.openLink(AppConfig.floatImageList.get(kind - 7).getUri());
                }
                return;
        }
    }
}
