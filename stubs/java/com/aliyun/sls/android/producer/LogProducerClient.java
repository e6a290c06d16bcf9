// Stand-in for the Aliyun SLS Android producer (native library, not served): sends nothing; without
// an access key a log is refused as unauthorized (and kept for later unless the config drops such
// logs), with one it is appended as a JSON line to the
// persistent file (when set) and reported sent.
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class LogProducerClient {

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final List<String> unauthorized = new ArrayList<>();

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public synchronized LogProducerResult addLog(Log log) {
        String line = new JSONObject(log.getContent()).toString();
        int bytes = line.getBytes(StandardCharsets.UTF_8).length;
        LogProducerResult result;
        if (config.accessKeyId == null || config.accessKeyId.isEmpty()) {
            result = LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED;
            if (!config.dropUnauthorized) {
                unauthorized.add(line);
            }
        } else {
            while (!unauthorized.isEmpty() && write(unauthorized.get(0))) {
                unauthorized.remove(0);
            }
            result = write(line) ? LogProducerResult.LOG_PRODUCER_OK : LogProducerResult.LOG_PRODUCER_PERSISTENT_ERROR;
        }
        if (callback != null) {
            callback.onCall(result.ordinal(), null, result == LogProducerResult.LOG_PRODUCER_OK ? null : result.name(), bytes, bytes);
        }
        return result;
    }

    private boolean write(String line) {
        if (!config.persistent || config.persistentFilePath == null) {
            return true;
        }
        File file = new File(config.persistentFilePath);
        file.getParentFile().mkdirs();
        try (Writer out = new FileWriter(file, true)) {
            out.write(line);
            out.write('\n');
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
