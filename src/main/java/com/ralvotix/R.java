package com.ralvotix;

public final class R {

    public static final class color {
        public static int black = 2131099687;
        public static int white = 2131100573;

        private color() {
        }
    }

    public static final class drawable {
        public static int ad_cover_btn_bg = 2131230839;
        public static int btn_bg_blue = 2131230891;
        public static int btn_bg_creative = 2131230892;
        public static int btn_bg_red = 2131230893;
        public static int demo_mute = 2131230904;
        public static int mediation_btn_bg_creative = 2131231384;
        public static int tt_ad_cover_btn_begin_bg = 2131231512;
        public static int tt_dislike = 2131231520;
        public static int tt_mute = 2131231521;

        private drawable() {
        }
    }

    public static final class id {
        public static int ad_contentPanel = 2131296328;
        public static int ad_title_creative_btn_layout = 2131296336;
        public static int app_info = 2131296351;
        public static int app_name = 2131296352;
        public static int appname = 2131296355;
        public static int appversion = 2131296356;
        public static int author_name = 2131296360;
        public static int btn_listitem_creative = 2131296392;
        public static int btn_listitem_remove = 2131296393;
        public static int btn_listitem_stop = 2131296394;
        public static int developername = 2131296464;
        public static int function_desc_url = 2131296527;
        public static int icon_source_layout = 2131296547;
        public static int img_logo = 2131296556;
        public static int iv_listitem_dislike = 2131296571;
        public static int iv_listitem_dislike_layout = 2131296572;
        public static int iv_listitem_icon = 2131296573;
        public static int iv_listitem_image = 2131296574;
        public static int iv_listitem_image1 = 2131296575;
        public static int iv_listitem_image2 = 2131296576;
        public static int iv_listitem_image3 = 2131296577;
        public static int iv_listitem_video = 2131296578;
        public static int layout_image_group = 2131297244;
        public static int listitem_ad_compliance_layout = 2131297257;
        public static int package_size = 2131297586;
        public static int permissionlist = 2131297599;
        public static int permissions_content = 2131297600;
        public static int permissions_url = 2131297601;
        public static int permissionurl = 2131297602;
        public static int privacy_agreement = 2131297611;
        public static int privacyurl = 2131297613;
        public static int tt_ad_logo = 2131297839;
        public static int tv_card_tag = 2131297868;
        public static int tv_listitem_ad_desc = 2131297875;
        public static int tv_listitem_ad_source = 2131297876;
        public static int tv_listitem_ad_title = 2131297877;
        public static int tv_source_desc_layout = 2131297886;
        public static int version_name = 2131297903;

        private id() {
        }
    }

    public static final class mipmap {
        public static int dislike_icon = 2131623954;

        private mipmap() {
        }
    }

    public static final class layout {
        public static int listitem_ad_compliance_layout = 2131493110;
        public static int listitem_ad_download_btn_layout = 2131493111;
        public static int listitem_ad_group_pic = 2131493112;
        public static int listitem_ad_icon_source_layout = 2131493113;
        public static int listitem_ad_large_pic = 2131493114;
        public static int listitem_ad_large_video = 2131493115;
        public static int listitem_ad_small_pic = 2131493116;
        public static int listitem_ad_title_creative_btn_layout = 2131493117;
        public static int listitem_ad_vertical_pic = 2131493118;
        public static int mediation_listitem_ad_download_btn_layout = 2131493183;
        public static int mediation_listitem_ad_group_pic = 2131493184;
        public static int mediation_listitem_ad_icon_source_layout = 2131493185;
        public static int mediation_listitem_ad_large_pic = 2131493186;
        public static int mediation_listitem_ad_large_video = 2131493187;
        public static int mediation_listitem_ad_small_pic = 2131493188;
        public static int mediation_listitem_ad_title_creative_btn_layout = 2131493189;
        public static int mediation_listitem_ad_vertical_pic = 2131493190;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131820574;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Blood = 2131886656;

        private style() {
        }
    }
}
