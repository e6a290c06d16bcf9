package com.albevo.combine.request;

/**
 * The JSON body of a Ky ad's download and install reports (download, install start, deep link,
 * download complete, install complete).
 */
public class KyAdReportRequest {
}
