package com.dorrirel.dwg;

public final class R {
    public static final class attr {
        public static int ratio_height=2130969624;
        public static int ratio_width=2130969625;

        private attr() {}
    }
    public static final class styleable {
        public static int RatioFrameLayout_ratio_height;
        public static int RatioFrameLayout_ratio_width=1;
        public static int[] RatioFrameLayout=new int[]{
            2130969624,2130969625
        };

        private styleable() {}
    };
    public static final class color {
        public static int black=2131099687;
        public static int lighter_gray=2131099816;
        public static int main=2131100253;
        public static int main_deep=2131100254;
        public static int purple_200=2131100546;
        public static int purple_500=2131100547;
        public static int purple_700=2131100548;
        public static int teal_200=2131100561;
        public static int teal_700=2131100562;
        public static int white=2131100573;

        private color() {}
    };
    public static final class drawable {
        public static int blue_bg=2131230885;
        public static int blue_bg2=2131230886;
        public static int blue_press_bg=2131230887;
        public static int blue_press_bg2=2131230888;
        public static int btn_bg=2131230889;
        public static int btn_bg2=2131230890;
        public static int light_gray_round_bg=2131231184;
        public static int light_gray_round_bg2=2131231185;
        public static int me_btn_bg=2131231383;
        public static int price_top=2131231436;
        public static int vip_gray_bg=2131231533;
        public static int white_btn_bg=2131231534;
        public static int white_round_bg=2131231535;

        private drawable() {}
    };
    public static final class id {
        public static int agree=2131296338;
        public static int back=2131296365;
        public static int bottom=2131296374;
        public static int btBrowserDwg=2131296379;
        public static int btCrBlock=2131296380;
        public static int btGetText=2131296381;
        public static int btMarkSet=2131296382;
        public static int btOpenCloud=2131296383;
        public static int btOpenMarker=2131296384;
        public static int btOpenView=2131296385;
        public static int btOpenViewSafe=2131296386;
        public static int btn=2131296387;
        public static int cancel=2131296404;
        public static int container=2131296431;
        public static int et=2131296495;
        public static int et2=2131296496;
        public static int feed=2131296501;
        public static int file=2131296502;
        public static int frame=2131296521;
        public static int icon=2131296545;
        public static int linear=2131297252;
        public static int list=2131297253;
        public static int list1=2131297254;
        public static int local=2131297265;
        public static int logo=2131297266;
        public static int ok=2131297563;
        public static int person=2131297603;
        public static int price=2131297609;
        public static int privacy=2131297610;
        public static int progress=2131297614;
        public static int qq=2131297619;
        public static int right=2131297628;
        public static int root=2131297647;
        public static int tag=2131297782;
        public static int tag1=2131297783;
        public static int textView3=2131297807;
        public static int textView4=2131297808;
        public static int textView6=2131297809;
        public static int title=2131297822;
        public static int top=2131297828;
        public static int tv=2131297856;
        public static int type=2131297892;
        public static int type0=2131297893;
        public static int type1=2131297894;
        public static int type2=2131297895;
        public static int type3=2131297896;
        public static int us=2131297901;
        public static int vip=2131297916;
        public static int web=2131297919;
        public static int wechat=2131297920;

        private id() {}
    };
    public static final class layout {
        public static int ac_import=2131492892;
        public static int ac_main=2131492893;
        public static int ac_manage=2131492894;
        public static int ac_set=2131492895;
        public static int ac_splash=2131492896;
        public static int ac_vip=2131492897;
        public static int activity_feedback=2131492898;
        public static int activity_web=2131492899;
        public static int ad_tip=2131492900;
        public static int ad_tip2=2131492901;
        public static int dlg_feed=2131492920;
        public static int dlg_right=2131492921;
        public static int file_item=2131492925;
        public static int file_item_delete=2131492926;
        public static int fragment_home=2131492927;
        public static int import_qq=2131492928;
        public static int point=2131493230;
        public static int right_item=2131493231;
        public static int vip_type=2131493267;

        private layout() {}
    };
    public static final class mipmap {
        public static int agree=2131623936;
        public static int back=2131623937;
        public static int bg=2131623938;
        public static int bg10=2131623939;
        public static int bg11=2131623940;
        public static int bg12=2131623941;
        public static int bg13=2131623942;
        public static int bg14=2131623943;
        public static int bg15=2131623944;
        public static int bg16=2131623945;
        public static int bg2=2131623946;
        public static int bg3=2131623947;
        public static int bg4=2131623948;
        public static int bg5=2131623949;
        public static int bg6=2131623950;
        public static int bg8=2131623951;
        public static int bg9=2131623952;
        public static int checked=2131623953;
        public static int feed=2131623955;
        public static int hand=2131623956;
        public static int ic_launcher=2131623957;
        public static int in_bg=2131623958;
        public static int king=2131623959;
        public static int local=2131623984;
        public static int lock=2131623985;
        public static int person=2131623986;
        public static int pic=2131623987;
        public static int pic1=2131623988;
        public static int point=2131623989;
        public static int privacy=2131623990;
        public static int qq=2131623991;
        public static int right=2131623992;
        public static int top=2131623993;
        public static int top1=2131623994;
        public static int tv=2131623995;
        public static int us=2131623996;
        public static int video=2131623997;
        public static int vip_bg_select=2131623998;
        public static int wechat=2131623999;

        private mipmap() {}
    };
    public static final class string {
        public static int agree_url=2131820572;
        public static int app_name=2131820574;
        public static int open_db_fail=2131820849;
        public static int privacy_content=2131820855;
        public static int privacy_url=2131820856;
        public static int um_key=2131820924;

        private string() {}
    };
    public static final class style {
        public static int Theme_Dwg=2131886663;
        public static int launchTheme=2131887250;

        private style() {}
    };
    public static final class xml {
        public static int backup_rules=2132017152;
        public static int data_extraction_rules=2132017154;
        public static int network_config=2132017159;
        public static int pangle_file_paths=2132017161;

        private xml() {}
    };
}
