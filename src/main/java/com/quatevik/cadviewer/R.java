package com.quatevik.cadviewer;

public final class R {
    public static final class array {
        private array() {}

        public static int viewmode_items=2130903040;
    }
    public static final class color {
        private color() {}

        public static int counter_text_bg=2131099700;
        public static int counter_text_color=2131099701;
        public static int list_background=2131099817;
        public static int list_background_pressed=2131099818;
        public static int list_divider=2131099819;
        public static int list_item_title=2131099820;
    }
    public static final class dimen {
        private dimen() {}

        public static int activity_horizontal_margin=2131165265;
        public static int activity_vertical_margin=2131165266;
        public static int fab_margin=2131165330;
        public static int title_height=2131166179;
    }
    public static final class drawable {
        private drawable() {}

        public static int android_layersmgr_addlayer_dis=2131230840;
        public static int android_layersmgr_addlayer_down=2131230841;
        public static int android_layersmgr_addlayer_up=2131230842;
        public static int android_layersmgr_background_normal=2131230843;
        public static int android_layersmgr_background_pressed=2131230844;
        public static int android_layersmgr_background_selected=2131230845;
        public static int android_layersmgr_background_topbar=2131230846;
        public static int android_layersmgr_bg=2131230847;
        public static int android_layersmgr_color_overlay=2131230848;
        public static int android_layersmgr_delete_down=2131230849;
        public static int android_layersmgr_delete_up=2131230850;
        public static int android_layersmgr_invert_down=2131230851;
        public static int android_layersmgr_invert_up=2131230852;
        public static int android_layersmgr_isolate_down=2131230853;
        public static int android_layersmgr_isolate_up=2131230854;
        public static int android_layersmgr_locked_down=2131230855;
        public static int android_layersmgr_locked_up=2131230856;
        public static int android_layersmgr_rename_down=2131230857;
        public static int android_layersmgr_rename_up=2131230858;
        public static int android_layersmgr_setcurrent_off_down=2131230859;
        public static int android_layersmgr_setcurrent_off_up=2131230860;
        public static int android_layersmgr_setcurrent_on_down=2131230861;
        public static int android_layersmgr_setcurrent_on_up=2131230862;
        public static int android_layersmgr_state_btn=2131230863;
        public static int android_layersmgr_swipe_left_down=2131230864;
        public static int android_layersmgr_swipe_left_up=2131230865;
        public static int android_layersmgr_swipe_right_down=2131230866;
        public static int android_layersmgr_swipe_right_up=2131230867;
        public static int android_layersmgr_turnall_down=2131230868;
        public static int android_layersmgr_turnall_up=2131230869;
        public static int android_layersmgr_unlocked_down=2131230870;
        public static int android_layersmgr_unlocked_up=2131230871;
        public static int android_layersmgr_visibility_locked=2131230872;
        public static int android_layersmgr_visibility_off_down=2131230873;
        public static int android_layersmgr_visibility_off_up=2131230874;
        public static int android_layersmgr_visibility_on_down=2131230875;
        public static int android_layersmgr_visibility_on_up=2131230876;
        public static int counter_bg=2131230902;
        public static int editor_measure_area_disabled=2131230910;
        public static int editor_measure_area_down=2131230911;
        public static int editor_measure_area_up=2131230912;
        public static int ic_drawer=2131230941;
        public static int ic_launcher=2131230943;
        public static int list_item_bg_normal=2131231186;
        public static int list_item_bg_pressed=2131231187;
        public static int list_selector=2131231188;
        public static int mark_delete=2131231202;
        public static int mark_delete_disabled=2131231203;
        public static int mark_delete_selected=2131231204;
        public static int markup_marker=2131231205;
        public static int markup_marker_disabled=2131231206;
        public static int markup_marker_selected=2131231207;
        public static int markup_text=2131231208;
        public static int markup_text_disabled=2131231209;
        public static int markup_text_selected=2131231210;
        public static int menu2=2131231385;
        public static int progress_bg=2131231437;
        public static int title_back=2131231465;
        public static int toolbar_main_back=2131231466;
        public static int toolbar_main_back_selected=2131231467;
        public static int toolbar_main_back_unselected=2131231468;
        public static int toolbar_main_fullscreen=2131231469;
        public static int toolbar_main_fullscreen_disabled=2131231470;
        public static int toolbar_main_fullscreen_down=2131231471;
        public static int toolbar_main_fullscreen_up=2131231472;
        public static int toolbar_main_layers=2131231473;
        public static int toolbar_main_layers_disabled=2131231474;
        public static int toolbar_main_layers_down=2131231475;
        public static int toolbar_main_layers_up=2131231476;
        public static int toolbar_main_layout=2131231477;
        public static int toolbar_main_layout_disabled=2131231478;
        public static int toolbar_main_layout_down=2131231479;
        public static int toolbar_main_layout_up=2131231480;
        public static int toolbar_main_measure_area=2131231481;
        public static int toolbar_main_measure_disabled=2131231482;
        public static int toolbar_main_measure_down=2131231483;
        public static int toolbar_main_measure_len=2131231484;
        public static int toolbar_main_measure_up=2131231485;
        public static int toolbar_main_regen=2131231486;
        public static int toolbar_main_regen_disabled=2131231487;
        public static int toolbar_main_regen_down=2131231488;
        public static int toolbar_main_regen_up=2131231489;
        public static int toolbar_main_save=2131231490;
        public static int toolbar_main_sep=2131231491;
        public static int toolbar_main_top_line1=2131231492;
        public static int toolbar_main_viewmode=2131231493;
        public static int toolbar_main_viewmode_disabled=2131231494;
        public static int toolbar_main_viewmode_down=2131231495;
        public static int toolbar_main_viewmode_up=2131231496;
        public static int toolbar_mark_del=2131231497;
        public static int toolbar_mark_pen=2131231498;
        public static int toolbar_mark_text=2131231499;
        public static int toolbar_sub_back=2131231500;
        public static int toolbar_sub_back_bg=2131231501;
        public static int toolbar_sub_back_selected_down=2131231502;
        public static int toolbar_sub_back_selected_up=2131231503;
        public static int toolbar_sub_back_unselected_down=2131231504;
        public static int toolbar_sub_back_unselected_up=2131231505;
        public static int toolbar_sub_line=2131231506;
        public static int toolbar_viewmode_back=2131231507;
        public static int toolbar_viewmode_back_selected=2131231508;
        public static int toolbar_viewmode_back_unselected=2131231509;
        public static int widget_prev_4x2=2131231536;
        public static int widget_save=2131231537;
    }
    public static final class id {
        private id() {}

        public static int applicationToolbarButtonsLayout=2131296354;
        public static int back_Button=2131296366;
        public static int button=2131296398;
        public static int button2=2131296400;
        public static int container=2131296431;
        public static int drawing_name=2131296481;
        public static int full_calArea=2131296523;
        public static int full_calLength=2131296524;
        public static int full_screenButton=2131296525;
        public static int id_title=2131296548;
        public static int layerBackground=2131297238;
        public static int layerData=2131297239;
        public static int layerName=2131297240;
        public static int layerNameLbl=2131297241;
        public static int layerState=2131297242;
        public static int lvLayers=2131297267;
        public static int mainLayersButton=2131297269;
        public static int mainLayoutButton=2131297270;
        public static int mainRegenButton=2131297271;
        public static int mainToolbarFrame=2131297272;
        public static int mainToolbarScrollView=2131297273;
        public static int mainViewModeButton=2131297274;
        public static int markDelButton=2131297275;
        public static int markPenButton=2131297276;
        public static int markTextButton=2131297277;
        public static int newsfeed_mode_layout=2131297550;
        public static int progressBar=2131297615;
        public static int relativeLayoutBottom=2131297623;
        public static int relativeLayoutCenter=2131297624;
        public static int relativeLayoutTop=2131297625;
        public static int root=2131297647;
        public static int save_Button=2131297651;
        public static int scrollView=2131297660;
        public static int teigha_view=2131297797;
        public static int textView=2131297805;
        public static int textView2=2131297806;
        public static int toolbar_layers=2131297827;
        public static int tvTip=2131297857;
    }
    public static final class layout {
        private layout() {}

        public static int custom_progress_dialog_view=2131492904;
        public static int dwg_cloud=2131492922;
        public static int dwg_marker=2131492923;
        public static int dwg_view=2131492924;
        public static int test_view=2131493251;
        public static int toolbar_application=2131493252;
        public static int toolbar_application_buttons=2131493253;
        public static int toolbar_application_mark_buttons=2131493254;
        public static int toolbar_cloud_buttons=2131493255;
        public static int toolbar_layers=2131493256;
        public static int toolbar_layers_item=2131493257;
        public static int toolbar_main=2131493258;
        public static int toolbar_main_buttons=2131493259;
        public static int toolbar_mark_buttons=2131493260;
    }
    public static final class string {
        private string() {}

        public static int action_settings=2131820571;
        public static int app_name=2131820574;
        public static int app_name_full=2131820575;
        public static int app_ver=2131820576;
        public static int ask_cancel=2131820578;
        public static int ask_notice=2131820579;
        public static int ask_ok=2131820580;
        public static int ask_sure=2131820581;
        public static int desc_list_item_icon=2131820610;
        public static int mes_finding=2131820779;
        public static int mes_openerr=2131820780;
        public static int mes_opening=2131820781;
        public static int mes_saveok=2131820782;
        public static int mes_select=2131820783;
        public static int mes_waiting=2131820784;
        public static int nav_back=2131820847;
        public static int nav_close=2131820848;
    }
    public static final class style {
        private style() {}

        public static int AppBaseTheme=2131886092;
        public static int AppTheme=2131886093;
        public static int CustomProgressDialog=2131886375;
        public static int MainToolbarButton=2131886389;
        public static int MainToolbarButtonLayout=2131886390;
        public static int MainToolbarSep=2131886391;
        public static int MainToolbarSpacer=2131886392;
        public static int SubToolbarButton=2131886511;
        public static int SubToolbarButtonLayout=2131886512;
        public static int SubToolbarSpacer=2131886513;
        public static int ViewModeToolbarButton=2131886853;
        public static int layerName=2131887251;
    }
}
