/*
 * Keeps a bound connection to RemoteConnectService and publishes the binder it returns under the
 * "connector" name. onStart binds and publishes through fillAndPublishBinder, onReStart drops the
 * old binding, binds again and republishes, and onStop unbinds and clears state. The fields
 * bounded, serviceConnection and binder are shared by these paths. startRemoteIfNeeded creates a
 * new binding only while serviceConnection is null, so onStop or onReStart must clear it before a
 * fresh bind can happen.
 */
package com.lanrenex.services.connector;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.albevo.player.services.base.Logs;
import com.lanrenex.base.systemserver.SystemService;

public class ConnectorService extends SystemService {

    private static final String TAG = "ConnectorService";
    public static final String CONNECTOR = "connector";

    /**
     * True only when bindService reported success; it gates unbindService so that call is skipped
     * for a connection that never bound.
     */
    private boolean bounded = false;
    private ServiceConnection serviceConnection;
    private IBinder binder;


    public ConnectorService(Context context) {
        super(context);
    }

    @Override
    public void onStart() {
        Logs.i(TAG, "onStart");
        startRemoteIfNeeded(getContext(), this::fillAndPublishBinder);
    }

    @Override
    public void onStop() {
        Logs.i(TAG, "onStop");
        if (bounded && serviceConnection != null) {
            getContext().unbindService(serviceConnection);
            bounded = false;
        }
        // Cleared even when nothing was bound, so the next startRemoteIfNeeded builds a new
        // connection instead of reusing the old one.
        serviceConnection = null;
        binder = null;
    }

    public void onReStart(ReStartCallback reStartCallback) {
        Logs.i(TAG, "onReStart");
        if (bounded && serviceConnection != null) {
            Logs.i(TAG, "onReStart with unbind");
            getContext().unbindService(serviceConnection);
            bounded = false;
        }
        serviceConnection = null;
        binder = null;


        // serviceConnection was just set to null, so this always attempts a new bind when the
        // context is not null. The callback republishes the new binder and then hands it to the
        // caller.
        startRemoteIfNeeded(getContext(), binder -> {
            rePublishBinderService(CONNECTOR, binder);
            if (reStartCallback != null) {
                reStartCallback.reStarted(binder);
            }

        });
    }

    /**
     * The first call creates the connection and binds. A later call, with a connection already
     * present, runs its callback with the cached binder only once onServiceConnected has stored
     * it; before that it does nothing and its callback is never run. The connection keeps the
     * callback from the call that created it.
     */
    private void startRemoteIfNeeded(Context context, @NonNull Callback callback) {
        if (context == null) {
            return;
        }
        if (serviceConnection == null) {
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Logs.i(TAG, "onServiceConnected:" + service);
                    binder = service;

                    IConnector connector = IConnector.Stub.asInterface(service);
                    try {
                        // initialize runs on the remote side before callback.started. A
                        // RemoteException is only printed, and the binder is still passed on.
                        connector.initialize();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    callback.started(service);
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };
            try {
                Intent intent = new Intent(context, RemoteConnectService.class);
                intent.putExtra("is_binding", true);
                // If bindService throws, bounded stays false, so onStop and onReStart skip
                // unbinding.
                bounded = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            Logs.i(TAG, "connectorService binding:" + bounded);

        } else {
            if (binder != null && bounded) {
                Logs.i(TAG, "connectorService has connected");
                callback.started(binder);
            }
        }
    }

    /** The start callback of onStart: publishes the started service's binder. */
    public static void onServiceStarted(ConnectorService service, IBinder binder) {
        service.fillAndPublishBinder(binder);
    }

    public void fillAndPublishBinder(IBinder binder) {
        // fillBinderPostedIfNeeded runs before publishBinderService, both under the CONNECTOR
        // name.
        fillBinderPostedIfNeeded(CONNECTOR, binder);
        publishBinderService(CONNECTOR, binder);
    }

}
