/*
 * Copy-on-write list of value providers, so iteration sees a snapshot; each registry starts with
 * one SocketLatencyProbe.
 */
package app.provider;

import app.network.probe.SocketLatencyProbe;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ProviderRegistry {

    public final CopyOnWriteArrayList<ValueProvider> providers = new CopyOnWriteArrayList<>();

    {
        providers.add(new SocketLatencyProbe());
    }
}
