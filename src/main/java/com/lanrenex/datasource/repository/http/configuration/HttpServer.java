package com.lanrenex.datasource.repository.http.configuration;

/**
 * A server the HTTP layer can talk to, known by its name.
 */
public interface HttpServer {
    String getName();
}
