/*
 * Collects the fixed strings and ints the ad code compares against: labels for where a schedule
 * was loaded from, reward kinds, message codes, pool and slot codes, bid and ad types, per-source
 * tag types and source codes. Values are matched by exact, case-sensitive string or int equality,
 * so each value must equal what the server sends or what callers pass, character for character. In
 * the shown code, BID_TYPE.BIDDING decides AdConfig.isBidding, the two WHERE labels mark where an
 * in-memory schedule came from, and AD_SLOT_CODE drives the slot folding in the config manager.
 */
package com.brirarix.ad.common.base;

/**
 * 常用常量
 */

public class Const {

    /**
     * Label passed with configs read from the local database; the config manager's success handler
     * only writes it to the log.
     */
    public static final String WHERE_LOCAL = "本地";
    /**
     * Label passed with configs taken from a server response, used the same way as WHERE_LOCAL.
     */
    public static final String WHERE_SERVER = "服务端";

    /**
     * Reward kinds are distinct ints, 1 and 2, so a numeric comparison tells them apart.
     */
    public static final class REWARD_TYPE {
        public static final int AD_FREE_TIME = 1;
        public static final int COINS = 2;
    }

    public static final class PARAM {
        //奖励是否成功
        public static final String IS_REWARD_SUC = "is_reward_suc";
    }

    /**
     * Message codes 1 and 2 are distinct, so a handler switching on the code never confuses a
     * timeout with a timer tick.
     */
    public static final class HMsg {
        public static final int Timeout = 1;

        public static final int TIMER_RUN = 2;
    }

    /**
     * The last four values equal the same-named AD_SLOT_CODE strings exactly.
     */
    public static final class POOL_CODE {

        public static final String DEFAULT = "DEFAULT";
        public static final String PAGES = "PAGES";
        public static final String PAGES_INTERAD = "PAGES_INTERAD";
        public static final String PAGES_REWARD = "PAGES_REWARD";
        public static final String READERROOT = "READERROOT";
    }

    /**
     * Values of the server's bid_type int. AdConfig.isBidding is true only for BIDDING (2), so
     * FIX, MULTIPLE_PRICES and a missing field parsed as 0 all read as not bidding.
     */
    public static final class BID_TYPE {
        /**
         * 非竞价广告
         */
        public static final int FIX = 1;

        /**
         * 竞价广告
         */
        public static final int BIDDING = 2;

        /**
         * 多价广告
         */
        public static final int MULTIPLE_PRICES = 3;

    }

    /**
     * Ad type values are lower case, while AD_SLOT_CODE.SCREEN is upper case, so the two SCREEN
     * constants never compare equal.
     */
    public static final class AD_TYPE {

        public static final String SCREEN = "screen";

        /**
         * 原生广告
         */
        public static final String NAT = "native";

        /**
         * 激励广告
         */
        public static final String REWARDVIDEO = "rewardvideo";

        /**
         * 插屏广告
         */
        public static final String INTERSTITIAL = "interstitial";

        /**
         * 未知
         */
        public static final String UNKNOWN = "unknown";

    }

    /**
     * When delivery by ad type is on, the config manager looks several of these codes up under a
     * parent code: PAGES and READERROOT under RENDERING, the six VIDEO reward codes under VIDEO,
     * and SCREEN and SCREEN_HOT under SCREEN. Every other code is looked up as is.
     */
    public static final class AD_SLOT_CODE {

        public static final String CTR = "CTR";

        public static final String SHAKE = "shake";


        /**
         * Same lower-case text as AD_TYPE.UNKNOWN and AD_SOURCE.UNKNOWN.
         */
        public static final String UNKNOWN = "unknown";

        /**
         * 原生广告父类
         */
        public static final String RENDERING = "RENDERING";

        /**
         * 激励广告父类
         */
        public static final String VIDEO = "VIDEO";

        /**
         * VIDEOTEXT through VIDEOHEAR are the codes folded into VIDEO. A new reward slot is looked
         * up under its own code unless it is also added to that check in the manager.
         */
        public static final String VIDEOTEXT = "VIDEOTEXT";

        public static final String VIDEOMORE = "VIDEOMORE";

        public static final String VIDEOSIGNIN = "VIDEOSIGNIN";

        public static final String VIDEOLOOK = "VIDEOLOOK";

        public static final String VIDEODOWNLOAD = "VIDEODOWNLOAD";

        public static final String VIDEOHEAR = "VIDEOHEAR";


        public static final String SCREEN ="SCREEN";


        /**
         * With ad-type delivery, a SCREEN_HOT lookup returns the SCREEN list.
         */
        public static final String SCREEN_HOT ="SCREEN_HOT";

        public static final String HOMEPAGE ="HOMEPAGE";

        public static final String APPOUTPOP ="APPOUTPOP";

        //退出阅读器弹窗
        public static final String READEROUTPOP ="READEROUTPOP";

        public static final String PAGES = "PAGES";

        /**
         * Matching is exact, so PAGES_INTERAD and PAGES_REWARD keep their own codes and are not
         * folded with PAGES.
         */
        public static final String PAGES_INTERAD = "PAGES_INTERAD";

        public static final String PAGES_REWARD = "PAGES_REWARD";

        public static final String READERROOT ="READERROOT";

        public static final String INTER_BOOK_CLOSE ="INTER_BOOK_CLOSE";
    }

    /**
     * Tag-type strings grouped per ad source. Every group contains NATIVE, REWARDVIDEO and SCREEN,
     * so a tag type alone does not identify a source.
     */
    public static final class AD_TAG_TYPE {

        public static final class TAKU {
            /**
             * 插屏广告
             */
            public static final String INTERSTITIAL = "INTERSTITIAL";

            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";
        }

        /**
         * This group has no INTERSTITIAL value, and neither does FL.
         */
        public static final class KY {

            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";
        }


        public static final class HL {

            /**
             * 插屏广告
             */
            public static final String INTERSTITIAL = "INTERSTITIAL";

            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";
        }


        public static final class FL {

            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";
        }

        /**
         * Adds FULL_SCREEN_VIDEO and FEED_PORTRAIT_VIDEO beyond the shared values.
         */
        public static final class BD{

            /*
             * 全屏视频广告
             */
            public static final String FULL_SCREEN_VIDEO = "FULL_SCREEN_VIDEO";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /**
             * 信息流
             */
            public static final String NATIVE = "NATIVE";

            /**
             * 插屏广告
             */
            public static final String INTERSTITIAL = "INTERSTITIAL";


            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";


            /**
             * 竖版视频信息流
             */
            public static final String FEED_PORTRAIT_VIDEO = "FEED_PORTRAIT_VIDEO";
        }


        public static final class KS {


            public static final String FULL_SCREEN_VIDEO = "FULL_SCREEN_VIDEO";
            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";

            /**
             * 插屏广告
             */
            public static final String INTERSTITIAL = "INTERSTITIAL";

            /**
             * Same constant name as CSJ.NATIVE_DRAW, but the string is DRAW rather than
             * NATIVE_DRAW, so the two never compare equal.
             */
            public static final String NATIVE_DRAW = "DRAW";
        }


        public static final class GDT {

            /**
             * 手机插屏
             */
            public static final String INTERSTITIAL = "INTERSTITIAL";


            /*
             * 手机原生开屏
             */
            public static final String SCREEN = "SCREEN";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";

        }

        public static final class CSJ {

            public static final String SCREEN = "SCREEN";

            /**
             * 激励广告
             */
            public static final String REWARDVIDEO = "REWARDVIDEO";

            /**
             * 插屏广告
             */
            public static final String INTERSTITIAL = "INTERSTITIAL";


            /**
             * 原生广告
             */
            public static final String NATIVE = "NATIVE";


            /**
             * 原生draw广告
             */
            public static final String NATIVE_DRAW = "NATIVE_DRAW";

            /**
             * banner
             */
            public static final String NATIVE_BANNER = "NATIVE_BANNER";

        }

    }

    /**
     * Source codes; UNKNOWN is lower case while the rest are upper case.
     */
    public static final class AD_SOURCE {
        /**
         * 穿山甲
         */
        public static final String CSJ = "CSJ";

        /**
         * 广点通
         */
        public static final String GDT = "GDT";

        /**
         * 未知
         */
        public static final String UNKNOWN = "unknown";

        public static final String BD = "BD";

        public static final String KS = "KS";

        /**
         * BZ and ZY have no tag-type group under AD_TAG_TYPE.
         */
        public static final String BZ = "BZ";

        public static final String ZY = "ZY";

        public static final String HL = "HL";

        public static final String FL = "FL";

        public static final String KY = "KY";

        public static final String TAKU = "TAKU";
        
    }

    /**
     * Load-type labels are strings, separate from the int BID_TYPE codes, and FIX here holds
     * Chinese text rather than an upper-case code.
     */
    public static final class LOAD_TYPE {

        public static final String FIX = "保价";

        public static final String BIDDING = "bidding";
    }

}
