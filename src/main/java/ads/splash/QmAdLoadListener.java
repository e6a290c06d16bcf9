package ads.splash;

import com.qumeng.advlib.core.AdRequestParam;

/**
 * splash load listener
 */
public final class QmAdLoadListener implements AdRequestParam.ADLoadListener {
}
