/*
 * Records which Set-Cookie text carried the monitored cookie. For the first cookie parsed from
 * cookieText whose name equals the holder's cookieName, it stores that cookie's string form and
 * domain, keeps the whole header text as setCookie and calls save(). It does nothing when no
 * cookie is monitored.
 */
package app.net.cookie;

import anet.channel.util.ALog;

import java.net.HttpCookie;

public final class CookieSaveTask implements Runnable {
    public final String cookieText;

    public CookieSaveTask(String cookieText) {
        this.cookieText = cookieText;
    }
    @Override
    public void run() {
        if (CookieMonitorHolder.monitoredCookie == null) {
            return;
        }
        try {
            String cookieStr = cookieText;
            // Names are compared case-sensitively; a header that HttpCookie.parse rejects throws,
            // and the exception is only logged.
            for (HttpCookie cookie : HttpCookie.parse(cookieStr)) {
                if (cookie.getName().equals(CookieMonitorHolder.monitoredCookie.cookieName)) {
                    CookieMonitorHolder.monitoredCookie.cookieText = cookie.toString();
                    CookieMonitorHolder.monitoredCookie.domain = cookie.getDomain();
                    CookieMonitorHolder.monitoredCookie.setCookie = cookieStr;
                    CookieMonitorHolder.monitoredCookie.save();
                    return;
                }
            }

        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorSave error.", null, e);
        }

    }
}
