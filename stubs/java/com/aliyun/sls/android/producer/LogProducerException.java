// Stand-in for the Aliyun SLS Android producer (native library, not served).
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {

    public LogProducerException(String message) {
        super(message);
    }
}
