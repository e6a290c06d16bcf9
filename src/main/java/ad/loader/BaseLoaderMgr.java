/*
 * Base that holds a manager tag and two flags for subclasses, with a logger that labels every
 * message with that tag.
 */
package ad.loader;

import util.AdUtils;

public abstract class BaseLoaderMgr {
    public final String tag;
    public boolean inited;
    public boolean paused;

    public BaseLoaderMgr(String tag) {
        this.tag = tag;
    }

    public final void log(String message) {
        AdUtils.log(true, "[加载]", "LoaderMgr " + this.tag, message);
    }
}
