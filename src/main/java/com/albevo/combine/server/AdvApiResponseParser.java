/*
 * Turns a decoded ApiResponse into the value a caller receives. An unsuccessful response becomes a
 * BusinessException carrying the server code and message. A response with the s flag set comes
 * back as the data's string form prefixed with "encryption:", and any other response returns its
 * data object unchanged. Transport errors are printed and then left to the parent parser.
 */
package com.albevo.combine.server;

import com.albevo.combine.repository.ApiResponse;
import com.albevo.player.servers.http.exception.BusinessException;
import com.lanrenex.datasource.repository.http.ro.factory.OkHttpResponseParser;

import retrofit2.Call;
import retrofit2.Response;

public class AdvApiResponseParser extends OkHttpResponseParser {
    private static final String TAG = "AdApiResponseParser";

    @Override
    public <R> R parse(Call<?> call, Response<?> response, Throwable error) {
        if (error != null) {
            System.out.println("load error:" + error.getMessage());
        }
        return super.parse(call, response, error);
    }

    @Override
    public <R> R parseContent(Call<?> call, Response<?> response, Object content, String encryptKey) {
        // The content is cast without a check, so content of any other type fails here with a
        // ClassCastException.
        ApiResponse apiResponse = (ApiResponse) content;
        if (!apiResponse.isSuccessful()) {
            throw new BusinessException(apiResponse.getCode(), apiResponse.getMessage());
        }
        if (apiResponse.isS()) {
            return (R) ("encryption:" + apiResponse.getData().toString());
        } else {
            return (R) apiResponse.getData();
        }
    }
}
