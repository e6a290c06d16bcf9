package com.lanrenex.datasource.repository.http.configuration;

import java.util.LinkedHashMap;

/**
 * The request headers a server is called with, by name, in the order they were put.
 */
public class Headers extends LinkedHashMap<String, String> {
}
