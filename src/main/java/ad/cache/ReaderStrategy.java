/*
 * Chooses the CryptoConfigLoader mode from the package's "crypto" resource. If the resource exists
 * and hex-decodes to non-empty text, flexible mode 1 is used; in every other case fixed mode 0 is
 * used. The decoded text is only tested for emptiness, not parsed, and calling loadConfig is left
 * to the caller.
 */
package ad.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;

public final class ReaderStrategy {
    public final CryptoConfigLoader loader;
    public ReaderStrategy(Context context, String packageName){
        String encrypt = ResourcesUtils.getResourceString(context, packageName,
                "agc_plugin_",
                "crypto"
        );
        String options = null;
        if(encrypt != null){
            try {
                options = new String(HexUtils.hexToBytes(encrypt), "utf-8");
            } catch (UnsupportedEncodingException
                     | IllegalArgumentException e) {
                Log.e("ReaderStrategy", "UnsupportedEncodingException" + e.getMessage());
            }
        }
        // A missing resource, bad hex or empty decoded text all leave options null or empty, so
        // each of them falls back to mode 0.
        if(!TextUtils.isEmpty(options)){
            // 灵活配置 参数携带
            loader = new CryptoConfigLoader(context, packageName, 1);
        }else{
            // 固定配置 硬编码
            loader = new CryptoConfigLoader(context, packageName, 0);
        }
    }
}
