/*
 * Receives a list of loaded native express ads, or a load error.
 */
package ad;

public interface NativeAdListener {
    void onError(int i, String str);

    void onNativeExpressAdLoad(java.util.List list);
}
