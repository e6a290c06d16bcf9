/*
 * Builds a CryptoProvider from the string resources of the given package, in one of two ways
 * chosen by mode. Mode 0 reads four separate values and adds a fixed iteration count and
 * algorithm. Any other mode reads one hex-encoded JSON object that carries all six settings. The
 * constructor only stores the context, package name and mode; nothing is read until loadConfig is
 * called, and each call reads the resources again.
 */
package ad.cache;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责加载加解密配置
 */
public final class CryptoConfigLoader {

    public final Context context;

    public final String packageName;

    public CryptoProvider config;

    /**
     * 0 selects the fixed branch of loadConfig; every other value, including 1, falls to the
     * default branch.
     */
    public final int mode;

    // 硬编码 + 资源文件
    public CryptoConfigLoader(Context context, String packageName, int mode) {
        this.mode = mode;
        // Both branches store the same values and differ only in the log tag.
        if (mode == 1) {
            Log.d("AGC_FlexibleDecrypt", "init");
            this.context = context;
            this.packageName = packageName;
        } else {
            Log.d("AGC_FixedDecrypt", "init");
            this.context = context;
            this.packageName = packageName;
        }
    }

    /**
     * 加载配置
     */
    public CryptoProvider loadConfig() {
        // Although default is written first, a switch still matches case 0 exactly, so only mode 0
        // reaches the fixed branch.
        switch (mode) {
            default:
                // 灵活配置模式
                String base64 = ResourcesUtils.getResourceString(
                        context, packageName, "agc_plugin_", "crypto_component");
                // A missing resource skips parsing and ends in the null return below.
                if (base64 != null) {
                    try {
                        // The resource text is decoded from hex to bytes and read as UTF-8 JSON. A
                        // missing key or a wrong value type makes getString or getInt throw
                        // JSONException, which is logged and leads to the null return.
                        String config = new String(HexUtils.hexToBytes(base64), "utf-8");
                        JSONObject jsonObject = new JSONObject(config);
                        String rx = jsonObject.getString("rx");
                        String ry = jsonObject.getString("ry");
                        String rz = jsonObject.getString("rz");
                        String salt = jsonObject.getString("salt");
                        int iterationCount = jsonObject.getInt("iterationCount");
                        String algorithm = jsonObject.getString("algorithm");
                        AdCollection adCollection = new AdCollection(iterationCount, rx, ry, rz, salt, algorithm);
                        return new CryptoProvider(adCollection, 1);
                    } catch (UnsupportedEncodingException
                            | JSONException
                            | IllegalArgumentException e) {
                        Log.e("AGC_FlexibleDecrypt", "FlexibleDecrypt exception: " + e.getMessage());
                    }
                }
                // Reached only when the flexible path fails, and then the method returns null with
                // no fallback to the fixed values.
                break;
            case 0:
                // 固定配置模式
                    String rx = ResourcesUtils.getResourceString(context, packageName,
                            "agc_", "/AD91D45E3E72DB6989DDCB13287E75061FABCB933D886E6C6ABEF0939B577138");
                    String ry = ResourcesUtils.getResourceString(context, packageName,
                            "agc_", "/B314B3BF013DF5AC4134E880AF3D2B7C9FFBE8F0305EAC1C898145E2BCF1F21C");
                    String rz = ResourcesUtils.getResourceString(context, packageName,
                            "agc_", "/C767BD8FDF53E53D059BE95B09E2A71056F5F180AECC62836B287ACA5793421B");
                    String salt = ResourcesUtils.getResourceString(context, packageName,
                            "agc_", "/DCB3E6D4C2CF80F30D89CDBC412C964DA8381BB84668769391FBCC3E329AD0FD");
                    // The iteration count and algorithm are fixed here, while the flexible path
                    // takes them from the JSON.
                    AdCollection adCollectionFixedDecrypt = new AdCollection(5000, rx, ry, rz, salt, "PBKDF2WithHmacSHA1");
                    return new CryptoProvider(adCollectionFixedDecrypt, 1);
        }
        return null;
    }
}
