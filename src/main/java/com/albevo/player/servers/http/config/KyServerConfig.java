package com.albevo.player.servers.http.config;

import com.lanrenex.datasource.repository.http.configuration.Headers;

/** The configuration of one of the app's HTTP servers: the headers sent with every request. */
public abstract class KyServerConfig {

    public abstract Headers getHeaders();
}
