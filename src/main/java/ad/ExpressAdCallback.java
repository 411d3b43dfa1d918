/*
 * Callbacks that SDK listener adapters use to report express ad clicks, dislikes, renders and
 * shows.
 */
package ad;

import android.view.View;

public interface ExpressAdCallback {
    void onClicked(View view);

    void onDislikeSelected(String str);

    void onRenderFail(View view, String str, int i);

    void onRendered(View view);

    void onShown(View view);
}
