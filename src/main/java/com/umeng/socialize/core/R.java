package com.umeng.socialize.core;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131559722;
        public static final int umeng_socialize_oauth_dialog = 2131559799;
        public static final int umeng_socialize_share = 2131559800;

        private layout() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131364802;
        public static final int root = 2131364972;
        public static final int socialize_image_view = 2131365132;
        public static final int socialize_text_view = 2131365133;
        public static final int umeng_back = 2131366026;
        public static final int umeng_del = 2131366027;
        public static final int umeng_image_edge = 2131366028;
        public static final int umeng_share_btn = 2131366029;
        public static final int umeng_share_icon = 2131366030;
        public static final int umeng_socialize_follow = 2131366031;
        public static final int umeng_socialize_follow_check = 2131366032;
        public static final int umeng_socialize_share_bottom_area = 2131366033;
        public static final int umeng_socialize_share_edittext = 2131366034;
        public static final int umeng_socialize_share_titlebar = 2131366035;
        public static final int umeng_socialize_share_word_num = 2131366036;
        public static final int umeng_socialize_titlebar = 2131366037;
        public static final int umeng_title = 2131366038;
        public static final int umeng_web_title = 2131366039;
        public static final int webView = 2131366286;

        private id() {
        }
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131232650;
        public static final int umeng_socialize_btn_bg = 2131232651;
        public static final int umeng_socialize_copy = 2131232652;
        public static final int umeng_socialize_copyurl = 2131232653;
        public static final int umeng_socialize_delete = 2131232654;
        public static final int umeng_socialize_edit_bg = 2131232655;
        public static final int umeng_socialize_menu_default = 2131232657;
        public static final int umeng_socialize_more = 2131232658;
        public static final int umeng_socialize_share_music = 2131232661;
        public static final int umeng_socialize_share_video = 2131232662;
        public static final int umeng_socialize_share_web = 2131232663;

        private drawable() {
        }
    }

    public static final class string {
        public static final int umeng_socialize_sharetodouban = 2131886963;
        public static final int umeng_socialize_sharetolinkin = 2131886964;
        public static final int umeng_socialize_sharetorenren = 2131886965;
        public static final int umeng_socialize_sharetosina = 2131886966;
        public static final int umeng_socialize_sharetotencent = 2131886967;
        public static final int umeng_socialize_sharetotwitter = 2131886968;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131952190;
        public static final int umeng_socialize_popup_dialog = 2131952495;

        private style() {
        }
    }
}
