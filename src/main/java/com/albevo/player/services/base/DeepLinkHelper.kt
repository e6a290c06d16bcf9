package com.albevo.player.services.base

/** The deep link the app was opened with, if one was recorded. */
class DeepLinkHelper private constructor() {

    @Volatile
    var deepLink: String? = null

    companion object {
        private val instance = DeepLinkHelper()

        @JvmStatic
        fun getInstance(): DeepLinkHelper = instance
    }
}
