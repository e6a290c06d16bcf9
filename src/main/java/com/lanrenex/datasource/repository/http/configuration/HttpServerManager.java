package com.lanrenex.datasource.repository.http.configuration;

/**
 * Finds the HttpServer registered under a name.
 */
public interface HttpServerManager {
    HttpServer getServer(String name);
}
