/*
 * List-click callback tied to a FunTestCallback, whose fragment supplies the context. A tap reads
 * the version of the item at that position and opens the matching test page from
 * AppConfig.testUrls in PrivacyWebActivity.
 */
package app.handler;

import android.content.Context;
import android.content.Intent;

import com.nordevex.xlylyytest.model.GetTestModel;
import com.nordevex.xlylyytest.splash.PrivacyWebActivity;

import java.util.ArrayList;
import java.util.List;

import config.AppConfig;
import listener.ListCallback;

public final class OwnerListHolder implements ListCallback {
    public final FunTestCallback owner;
    public final List items;

    public OwnerListHolder(FunTestCallback owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onItemClick(int position) {
        // Items must be GetTestModel.DataBean; the raw list gives no compile-time check, so
        // another element type fails at this cast.
        openTest(owner.fragment.getActivity(), ((GetTestModel.DataBean) items.get(position)).getVersion());
    }

    /**
     * Opens the H5 page of the paid test with this version, the one AppConfig.testUrls names for it.
     */
    public static void openTest(Context context, String version) {
        // The first entry whose version equals the given one wins, and only a url extra is set.
        // With no match, or a null context, nothing opens.
        for (int i = 0; i < AppConfig.testUrls.size(); i++) {
            if (AppConfig.testUrls.get(i).getVersion().equals(version) && context != null) {
                Intent intent = new Intent(context, PrivacyWebActivity.class);
                intent.putExtra("url", AppConfig.testUrls.get(i).getUrl());
                context.startActivity(intent);
                return;
            }
        }
    }
}
