package org.android.agoo.oppo;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int upush_notification_content_color = 2131035231;
        public static final int upush_notification_title_color = 2131035232;

        private color() {
        }
    }

    public static final class id {
        public static final int upush_notification_app_name = 2131233339;
        public static final int upush_notification_banner = 2131233340;
        public static final int upush_notification_content = 2131233341;
        public static final int upush_notification_content_layout = 2131233342;
        public static final int upush_notification_date = 2131233343;
        public static final int upush_notification_large_iv = 2131233344;
        public static final int upush_notification_shade_iv = 2131233345;
        public static final int upush_notification_small_icon = 2131233346;
        public static final int upush_notification_title = 2131233347;
        public static final int upush_notification_top_layout = 2131233348;

        private id() {
        }
    }

    public static final class layout {
        public static final int upush_notification_banner_layout = 2131428046;
        public static final int upush_notification_shade_layout = 2131428047;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820717;
        public static final int system_default_channel = 2131821322;

        private string() {
        }
    }
}
