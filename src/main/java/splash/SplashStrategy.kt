/*
 * Tunes a base splash boot policy by version number. Version 0 skips start and uses a one-day
 * change duration, while every other version starts normally and uses 30 seconds. Versions 1 and 2
 * derive the splash height from the screen height, and version 2 alone replaces the splash mid
 * value.
 */
package splash

import app.splash.SplashBootPolicyBase
import com.albevo.player.services.base.Apps
import com.lanrenex.toolkits.android.screen.Screens

class SplashStrategy(val version: Int) : SplashBootPolicyBase() {
    override fun start() {
        when (version) {
            // Version 0 leaves this branch empty, so the base start logic never runs.
            0 -> {
            }
            else -> {
                super.start()
            }
        }
    }

    override fun getSplashBootChangeDuration(): Long {
        return when (version) {
            0 -> {
                // 1000 × 60 × 60 × 24 gives 86,400,000 ms, one day.
                1000 * 60 * 60 * 24L
            }
            else -> {
                // 30,000 ms, used for every version other than 0.
                1000 * 30L
            }
        }
    }

    override fun getSplashHeightDp(): Int {
        return when (version) {
            // The screen height goes through px2dip, and 76 is then subtracted; version 2
            // subtracts 120, and other versions keep the base height.
            1 -> Screens.px2dip(Screens.getHeight(Apps.getAppContext()).toFloat()) - 76
            2 -> Screens.px2dip(Screens.getHeight(Apps.getAppContext()).toFloat()) - 120
            else -> super.getSplashHeightDp()
        }
    }

    override fun getReplaceSplashMid(splashMid: Int): Int {
        return when (version) {
            2 -> {
                // Only version 2 ignores splashMid: "cold" gives 1, and any other or null
                // boot state gives 4.
                when (currentState()) {
                    "cold" -> {
                        1
                    }

                    else -> {
                        4
                    }
                }

            }

            else -> splashMid
        }
    }
}
