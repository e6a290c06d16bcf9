/*
 * Looks up a string resource whose name is the prefix followed by the hex form of the SHA-256
 * digest of the key's UTF-8 bytes. Returns null when the name does not resolve or any step of the
 * lookup fails.
 */
package ad.cache;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 资源文件的工具
 */
public final class ResourcesUtils {
    public static String getResourceString(Context context, String packageName, String prefix, String key){
        String result = null;
        try {
            // Callers pass the plain key, and only its digest appears in the resource name. A null
            // key throws NullPointerException here, and that exception is not caught.
            String resourceName = prefix + HexUtils.bytesToHex(MessageDigest.getInstance("SHA-256").digest(key.getBytes("utf-8")));
            if(!TextUtils.isEmpty(resourceName)){
                int resId = context.getResources().getIdentifier(resourceName, "string", packageName);
                // getIdentifier returns 0 when the package has no string resource of that name, so
                // 0 leaves the result null.
                if(resId != 0){
                    try{
                        result = context.getResources().getString(resId);
                    }catch (Resources.NotFoundException e){
                        result = null;
                    }

                }
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            Log.e("ResourcesUtils", "getResources exception:" + e.getMessage());
            result = null;
        }
        return result;
    }
}
