/*
 * Runs the task and availability policy checks, then opens a connection through the chain,
 * executes it and returns it as the interceptor's result.
 */
package net.dralafen;

import androidx.annotation.NonNull;

import download.DownloadRuntime;

import java.io.IOException;

import chain.ProcessChain;

import connection.Connection;
import connection.HttpConnection;

import interceptor.ConnectInterceptor;

public final class CacheFetchInterceptor implements ConnectInterceptor {

    @NonNull
    @Override
    public final Connection.Result intercept(ProcessChain chain) throws IOException {
        // If either check throws, the method stops here and no connection is opened.
        DownloadRuntime.instance().policy.checkTask(chain.task);
        DownloadRuntime.instance().policy.checkAvailable();
        final HttpConnection response = (HttpConnection) chain.connect();
        response.execute();
        return response;
    }
}
