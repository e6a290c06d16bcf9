package apkchannel

/** The channel written into the APK and the other key/value pairs written beside it. */
class ChannelInfo(val channel: String?, val extraInfo: Map<String, String>)
