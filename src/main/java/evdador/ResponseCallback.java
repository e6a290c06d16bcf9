/*
 * Adapts an OkHttp Callback to a ResultListener: transport failures become onFailure without
 * details, and any received response, whatever its status code, becomes onResponse with the body
 * text.
 */
package evdador;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ResponseCallback implements Callback {

    public final ResultListener callback;

    public ResponseCallback(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        // A null body is passed on as an empty string.
        String resultString = "";
        if (response.body() != null) {
            resultString = response.body().string();
        }
        if (null != callback) {
            callback.onResponse(resultString);
        }
    }
}
