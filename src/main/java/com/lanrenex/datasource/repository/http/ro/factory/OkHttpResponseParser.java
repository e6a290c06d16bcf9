package com.lanrenex.datasource.repository.http.ro.factory;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Turns a Retrofit call's outcome into its result: a thrown error or an unsuccessful HTTP
 * status becomes an exception, a successful body goes through parseContent.
 */
public class OkHttpResponseParser {

    public <R> R parse(Call<?> call, Response<?> response, Throwable error) {
        if (error != null) {
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        }
        if (response == null || !response.isSuccessful()) {
            throw new RuntimeException("http " + (response == null ? "no response" : response.code()));
        }
        return parseContent(call, response, response.body(), null);
    }

    /** Returns the body as it is; subclasses unwrap their own response format. */
    @SuppressWarnings("unchecked")
    public <R> R parseContent(Call<?> call, Response<?> response, Object content, String encryptKey) {
        return (R) content;
    }
}
