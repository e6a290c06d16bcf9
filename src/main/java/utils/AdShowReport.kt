package utils

import com.brirarix.reader.log.data.TrackBean
import com.brirarix.reader.log.data.TrackEventType

/** Reports that the listening reward-video button was shown on [page]. */
fun reportAdShow(page: String) {
    TrackBean.logAds(
        TrackBean(
            eventType = TrackEventType.AD_TRACK,
            eventName = "listen_reward_video_show",
            properties = mapOf("page" to page),
        )
    )
}
