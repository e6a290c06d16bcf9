/*
 * Forwards interstitial load callbacks to the owning LoaderSource: each success or failure goes to
 * the owner's onSuccess or onFail, along with this listener and the load id captured when the
 * listener was built.
 */
package ad.loader;

import com.brirarix.ad.mediation.interstitial.IMInterstitialLoaderListener;

import java.util.List;

/** 插屏请求listener类 */
public final class InterstitialLoadListener implements IMInterstitialLoaderListener {
  public final LoaderSource owner;
  public final int loadId;

  public InterstitialLoadListener(LoaderSource loaderSource, int curLoadId) {
    this.owner = loaderSource;
    this.loadId = curLoadId;
  }

  @Override public void onAdLoadSuccess(List list) {
    final ConcurrentLoader loader = owner;
    // A null owner turns every callback into a no-op.
    if (loader == null){
      return;
    }
    loader.onSuccess(loadId, this, list);
  }

  @Override public void onAdLoadFail(String errCode, String errMsg) {
    final ConcurrentLoader loader = owner;
    if (loader == null){
      return;
    }
    loader.onFail(loadId, this, errCode, errMsg);
  }

  @Override public String toString() {
    return "curLoadId:" + loadId;
  }
}
