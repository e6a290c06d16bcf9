package com.brirarix.ad.sdk;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int sdk_view_group = 0x7f0808a0;
        public static final int shake_desc = 0x7f0808e9;
        public static final int shake_img = 0x7f0808ea;

        private id() {
        }
    }

    public static final class drawable {
        public static final int ad_logo_ad_word = 0x7f07008e;
        public static final int ad_logo_bd = 0x7f07008f;
        public static final int ad_logo_bz = 0x7f070090;
        public static final int ad_logo_csj = 0x7f070091;
        public static final int ad_logo_fl = 0x7f070092;
        public static final int ad_logo_gdt = 0x7f070093;
        public static final int ad_logo_hl = 0x7f070094;
        public static final int ad_logo_ks = 0x7f070095;
        public static final int icon_ad_shake = 0x7f0701ec;

        private drawable() {
        }
    }

    public static final class raw {
        public static final int keep = 0x7f100000;

        private raw() {
        }
    }

}
