/*
 * Checks a semicolon-separated cookie string sent to a URL for the one cookie recorded in
 * CookieMonitorHolder.monitoredCookie, and commits a CookieMonitorStat when that cookie is absent.
 * A report is made only when the recorded name is non-empty, the URL host domain-matches the
 * recorded domain and the cookie string is non-empty. The stat copies the name, text and
 * Set-Cookie value that CookieSaveTask stores in the holder.
 */
package app.net.cookie;

import android.text.TextUtils;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import java.net.HttpCookie;

public final class CookieReportTask implements Runnable {
    public final String url;
    public final String cookies;

    public CookieReportTask(String url, String cookies) {
        this.url = url;
        this.cookies = cookies;
    }

    @Override
    public void run() {
        String cookies = this.cookies;
        String url = this.url;
        CookieMonitorHolder.MonitoredCookie monitor = CookieMonitorHolder.monitoredCookie;
        // Nothing is being monitored, so there is nothing to check and no report.
        if (monitor == null) {
            return;
        }
        try {
            // HttpCookie.domainMatches returns false for a null domain; any exception from parsing
            // the URL is logged by the catch below rather than thrown to the caller.
            if (!TextUtils.isEmpty(monitor.cookieName)
                    && HttpCookie.domainMatches(CookieMonitorHolder.monitoredCookie.domain, HttpUrl.parse(url).host())) {
                // An empty cookie string is never reported as a miss; only a non-empty one lacking
                // the name counts.
                if (!TextUtils.isEmpty(cookies)
                        && !hasCookie(cookies, CookieMonitorHolder.monitoredCookie.cookieName)) {
                    CookieMonitorStat stat = new CookieMonitorStat(url);
                    CookieMonitorHolder.MonitoredCookie current = CookieMonitorHolder.monitoredCookie;
                    stat.cookieName = current.cookieName;
                    stat.cookieText = current.cookieText;
                    stat.setCookie = current.setCookie;
                    stat.missType = 1;
                    AppMonitor.getInstance().commitStat(stat);
                }
            }
        } catch (Exception e) {
            ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e);
        }
    }

    /**
     * Trims the text before the first '=' of each pair and compares it case-sensitively: for "a=1;
     * sid=x" and name sid, the pair " sid=x" yields " sid", which trims to sid and returns true;
     * pairs without '=' never match.
     */
    private static boolean hasCookie(String cookies, String name) {
        for (String pair : cookies.split(";")) {
            int eq = pair.indexOf('=');
            if (eq >= 0 && pair.substring(0, eq).trim().equals(name)) {
                return true;
            }
        }
        return false;
    }

}
