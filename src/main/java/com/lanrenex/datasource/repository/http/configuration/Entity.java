package com.lanrenex.datasource.repository.http.configuration;

/**
 * Marks a request or response body the HTTP layer sends or reads.
 */
public interface Entity {
}
