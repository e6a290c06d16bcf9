/*
 * Supplies the network layer's base request details: a debug flag taken from the device channel,
 * fixed version code and name strings, and the application as context.
 */
package app.network3

import android.app.Application
import com.brirarix.network.base.IHttpRequestBaseInfo
import com.brirarix.reader.device.DeviceInfo

class AppRequestInfo(private val application: Application) : IHttpRequestBaseInfo {
    override val isDebug: Boolean
        get() = DeviceInfo.channel.equals("default", false)
    override val appVersionCode: String
        get() = "62"
    override val appVersionName: String
        get() = "1.0.6.2"
    override val applicationContext: Application
        get() = application
}
