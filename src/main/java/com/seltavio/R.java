package com.seltavio;

public final class R {
    public static final class anim {
        public static final int slide_left_in=0x7f040000;
        public static final int slide_left_out=0x7f040001;
        public static final int slide_right_in=0x7f040002;
        public static final int slide_right_out=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f090002;
        public static final int blue=0x7f090004;
        public static final int darkgray=0x7f090005;
        public static final int nav_bar=0x7f090001;
        public static final int selected_color=0x7f090003;
        public static final int white=0x7f090000;
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int add_icon=0x7f020000;
        public static final int arrow=0x7f020001;
        public static final int balloon_disclosure=0x7f020002;
        public static final int balloon_overlay_bg_selector=0x7f020003;
        public static final int balloon_overlay_close=0x7f020004;
        public static final int balloon_overlay_focused=0x7f020005;
        public static final int balloon_overlay_unfocused=0x7f020006;
        public static final int bottom_bg=0x7f020007;
        public static final int bt_create_account=0x7f020008;
        public static final int bt_save_location=0x7f020009;
        public static final int bt_save_settings=0x7f02000a;
        public static final int bt_show_map=0x7f02000b;
        public static final int bt_sign_in=0x7f02000c;
        public static final int bt_sign_up=0x7f02000d;
        public static final int bt_update=0x7f02000e;
        public static final int calendar_24=0x7f02000f;
        public static final int ic_action_search=0x7f020010;
        public static final int ic_launcher=0x7f020011;
        public static final int location=0x7f020012;
        public static final int logo=0x7f020013;
        public static final int nav_button_left=0x7f020014;
        public static final int seltavio_logo=0x7f020015;
        public static final int parking_background=0x7f020016;
        public static final int plus_24=0x7f020017;
        public static final int recomend=0x7f020018;
        public static final int rounded_corners=0x7f020019;
        public static final int seperator=0x7f02001a;
        public static final int setting_icon=0x7f02001b;
        public static final int spneerimg=0x7f02001c;
        public static final int tab_icon_findcar=0x7f02001d;
        public static final int tab_icon_parking=0x7f02001e;
        public static final int top_bar=0x7f02001f;
        public static final int transparent_selection=0x7f020020;
        public static final int valuebg=0x7f020021;
        public static final int walk=0x7f020022;
    }
    public static final class id {
        public static final int balloon_close=0x7f060001;
        public static final int balloon_disclosure=0x7f060005;
        public static final int balloon_inner_layout=0x7f060000;
        public static final int balloon_item_snippet=0x7f060004;
        public static final int balloon_item_title=0x7f060003;
        public static final int balloon_main_layout=0x7f060002;
        public static final int btn_addlocation=0x7f06001d;
        public static final int btn_cancel=0x7f060012;
        public static final int btn_create_account=0x7f06003b;
        public static final int btn_description=0x7f06002c;
        public static final int btn_direction=0x7f06002d;
        public static final int btn_done=0x7f060013;
        public static final int btn_filter=0x7f060007;
        public static final int btn_logout=0x7f060030;
        public static final int btn_savelocation=0x7f060026;
        public static final int btn_savesettings=0x7f06003f;
        public static final int btn_showmap=0x7f060027;
        public static final int btn_showmap1=0x7f06002e;
        public static final int btn_signin=0x7f060039;
        public static final int btn_signup=0x7f06003a;
        public static final int btn_update=0x7f060036;
        public static final int edt_city=0x7f060023;
        public static final int edt_contactno=0x7f06003e;
        public static final int edt_email=0x7f060037;
        public static final int edt_fname=0x7f06003c;
        public static final int edt_line1=0x7f060021;
        public static final int edt_line2=0x7f060022;
        public static final int edt_lname=0x7f06003d;
        public static final int edt_password=0x7f060038;
        public static final int edt_searchvenue=0x7f060042;
        public static final int edt_zipcode=0x7f060025;
        public static final int fr_list_linlyt=0x7f06000e;
        public static final int imageView1=0x7f06002f;
        public static final int imageView2=0x7f060017;
        public static final int layout1=0x7f06001f;
        public static final int layout2=0x7f060020;
        public static final int lin_events=0x7f06001a;
        public static final int lin_findcar=0x7f060019;
        public static final int lin_parking=0x7f060018;
        public static final int lin_settings=0x7f06001b;
        public static final int mapView=0x7f06001c;
        public static final int menu_settings=0x7f060043;
        public static final int scrollView1=0x7f06000d;
        public static final int seekBar1=0x7f060011;
        public static final int spin_state=0x7f060024;
        public static final int spinner1=0x7f06000f;
        public static final int textView1=0x7f060010;
        public static final int txt_address=0x7f060014;
        public static final int txt_address1=0x7f060015;
        public static final int txt_autocomplete=0x7f060028;
        public static final int txt_contactno=0x7f060034;
        public static final int txt_date=0x7f060016;
        public static final int txt_distance=0x7f06000b;
        public static final int txt_email=0x7f060033;
        public static final int txt_eventdescription=0x7f060009;
        public static final int txt_eventname=0x7f060008;
        public static final int txt_feet=0x7f060041;
        public static final int txt_fname=0x7f060031;
        public static final int txt_header=0x7f060006;
        public static final int txt_likes=0x7f06002b;
        public static final int txt_lname=0x7f060032;
        public static final int txt_parking_name=0x7f060029;
        public static final int txt_price=0x7f06000a;
        public static final int txt_records=0x7f06000c;
        public static final int txt_type=0x7f06002a;
        public static final int txt_venuename=0x7f060040;
        public static final int txt_zipcode=0x7f060035;
        public static final int viewflipper1=0x7f06001e;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int balloon_overlay=0x7f030001;
        public static final int events=0x7f030002;
        public static final int filter=0x7f030003;
        public static final int find_car_inf=0x7f030004;
        public static final int footer=0x7f030005;
        public static final int googlemap=0x7f030006;
        public static final int header_bar=0x7f030007;
        public static final int my_car=0x7f030008;
        public static final int parking=0x7f030009;
        public static final int parking_details=0x7f03000a;
        public static final int parking_list=0x7f03000b;
        public static final int parking_list_inf=0x7f03000c;
        public static final int settings=0x7f03000d;
        public static final int signin=0x7f03000e;
        public static final int signup=0x7f03000f;
        public static final int update_settings=0x7f030010;
        public static final int venue_events=0x7f030011;
        public static final int venue_list=0x7f030012;
    }
    public static final class menu {
        public static final int activity_main=0x7f0a0000;
    }
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int description=0x7f070009;
        public static final int direction=0x7f07000a;
        public static final int events=0x7f070006;
        public static final int findcar=0x7f070005;
        public static final int hello_world=0x7f070001;
        public static final int menu_settings=0x7f070002;
        public static final int parking=0x7f070004;
        public static final int recomended=0x7f070008;
        public static final int settings=0x7f070007;
        public static final int state=0x7f07000b;
        public static final int title_activity_main=0x7f070003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080001;
        public static final int AppTheme=0x7f080000;
    }
}
