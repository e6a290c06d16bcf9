/*
 * Acts as OkHttp's Dns hook and as one shared holder of host names. lookup always resolves through
 * Dns.SYSTEM. initialize, called with the switch on, merges a caller's host list into the built-in
 * one and marks the instance open. getInstance returns the single instance built by the nested
 * holder class.
 */
package com.albevo.player.servers.http.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanrenex.toolkits.java.Strings;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class KyDns implements Dns {

    private static final String TAG = "KyDns";
    private boolean isOpen = false;
    private boolean initialized = false;
    public final ArrayList<String> hosts = new ArrayList<String>() {
        {
            add("search.app.example");
            add("api.app.example");
            add("h5.app.example");
            add("adx.app.example");
            add("live.app.example");
            add("sa.app.example");
            add("static1.app.example");
            add("static2.app.example");
            add("static3.app.example");
            add("static4.app.example");
            add("static5.app.example");
            add("static6.app.example");
            add("static7.app.example");
            add("static8.app.example");
            add("static9.app.example");
            add("static10.app.example");
            add("v1.app.example");
            add("v2.app.example");
            add("v3.app.example");
            add("v4.app.example");
            add("v5.app.example");
            add("v6.app.example");
            add("v7.app.example");
            add("v8.app.example");
            add("v9.app.example");
            add("v10.app.example");
        }
    };

    /**
     * Keeps the order and skips names already present, including repeats within list itself:
     * [api.app.example, x.example, x.example] adds x.example once. A null list throws
     * NullPointerException from the for-each.
     */
    private void appendListIfNeeded(@NonNull List<String> list) {
        for (String h : list) {
            if (!this.hosts.contains(h)) {
                this.hosts.add(h);
            }
        }
    }

    private boolean detectIfProxyExist() {
        String proxyHost = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        int port = Integer.parseInt(portStr != null ? portStr : "-1");
        return (Strings.isNotEmpty(proxyHost) && port != -1);
    }

    /**
     * The holder's static field is built when Singleton is first initialized, which the JVM does
     * once and thread-safely on the first call.
     */
    public static KyDns getInstance() {
        return Singleton.context;
    }


    public static class Singleton {
        private static final KyDns context = new KyDns();

        private Singleton() {
        }
    }


    /**
     * Acts only on the first call with isOpen true. Calls with false change nothing, and a true
     * call after that first one is ignored, so its dnsList is never merged. The merge runs before
     * initializeIfNeeded so that it receives the full set.
     */
    public void initialize(Context context, List<String> dnsList, boolean isOpen) {
        if (isOpen && !this.initialized) {
            this.appendListIfNeeded(dnsList);
            this.initializeIfNeeded(context, this.hosts);
            this.isOpen = true;
            this.initialized = true;
        }
    }


    @Override
    public List<InetAddress> lookup(String host) throws UnknownHostException {
        this.useDns(host);
        return Dns.SYSTEM.lookup(host);
    }

    private boolean useDns(String host) {
        return this.isOpen && this.hosts.contains(host);
    }

    private synchronized void initializeIfNeeded(Context context, ArrayList<String> hostList) {

    }
}
