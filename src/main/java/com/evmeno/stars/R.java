package com.evmeno.stars;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int des = 0x7f010000;
        public static final int lab = 0x7f010001;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 0x7f05002b;
        public static final int color_121d3d = 0x7f050041;
        public static final int color_26253c = 0x7f050042;
        public static final int color_2fa3e6 = 0x7f050043;
        public static final int color_33b0f9 = 0x7f050044;
        public static final int color_595a5b = 0x7f050045;
        public static final int color_86868a = 0x7f050046;
        public static final int color_8f9092 = 0x7f050047;
        public static final int color_909194 = 0x7f050048;
        public static final int color_999999 = 0x7f050049;
        public static final int color_a7a8a9 = 0x7f05004a;
        public static final int color_aa595a5b = 0x7f05004b;
        public static final int color_bebbbb = 0x7f05004c;
        public static final int color_d5d9df = 0x7f05004d;
        public static final int color_d8d8d8 = 0x7f05004e;
        public static final int color_e2e2e2 = 0x7f05004f;
        public static final int color_e7e7e7c = 0x7f050050;
        public static final int color_ededed = 0x7f050052;
        public static final int color_ee674c = 0x7f050053;
        public static final int color_f0f3f8 = 0x7f050054;
        public static final int color_f1f4f3 = 0x7f050055;
        public static final int color_f2f2f2 = 0x7f050056;
        public static final int color_f9e133 = 0x7f050059;
        public static final int color_fbd5cc = 0x7f05005a;
        public static final int color_fdefed = 0x7f05005b;
        public static final int color_ff7d3e = 0x7f05005c;
        public static final int color_ff8142 = 0x7f05005d;
        public static final int color_ffb472 = 0x7f05005e;
        public static final int color_ffee6f = 0x7f05005f;
        public static final int purple_200 = 0x7f050285;
        public static final int purple_500 = 0x7f050286;
        public static final int purple_700 = 0x7f050287;
        public static final int teal_200 = 0x7f0502d9;
        public static final int teal_700 = 0x7f0502da;
        public static final int transparent = 0x7f0502ec;
        public static final int white = 0x7f0502fe;

        private color() {
        }
    }

    public static final class drawable {
        public static final int aus = 0x7f070059;
        public static final int back_up_close = 0x7f07005d;
        public static final int balance_refresh = 0x7f07005e;
        public static final int bg_address_qr_code = 0x7f07005f;
        public static final int bg_back_up_des = 0x7f070060;
        public static final int bg_create_group_chat_btn = 0x7f070061;
        public static final int bg_create_group_chat_btn_disable = 0x7f070062;
        public static final int bg_create_group_chat_btn_normal = 0x7f070063;
        public static final int bg_edittext_focused = 0x7f070066;
        public static final int bg_edittext_normal = 0x7f070067;
        public static final int bg_edittext_selector = 0x7f070068;
        public static final int bg_import_btn = 0x7f070069;
        public static final int bg_item_price_bottom_normal = 0x7f07006a;
        public static final int bg_item_price_bottom_selected = 0x7f07006b;
        public static final int bg_item_price_top_normal = 0x7f07006c;
        public static final int bg_item_price_top_selected = 0x7f07006d;
        public static final int bg_login_bottom = 0x7f07006e;
        public static final int bg_login_btn = 0x7f07006f;
        public static final int bg_login_copy_data = 0x7f070070;
        public static final int bg_login_save_qr = 0x7f070071;
        public static final int bg_node_free = 0x7f070073;
        public static final int bg_not_vip_buy = 0x7f070074;
        public static final int bg_not_vip_cancel = 0x7f070075;
        public static final int bg_reset_account_cancel_btn = 0x7f070076;
        public static final int bg_reset_account_sure_btn = 0x7f070077;
        public static final int bg_splash = 0x7f07007f;
        public static final int bg_store_back_up_des = 0x7f070080;
        public static final int close_pop = 0x7f07008b;
        public static final int edit_text_bg = 0x7f0700a4;
        public static final int edittext_bottom_line = 0x7f0700a5;
        public static final int free = 0x7f0700ab;
        public static final int hk = 0x7f0700ae;
        public static final int home_bg = 0x7f0700af;
        public static final int home_model_bg = 0x7f0700b0;
        public static final int ic_launcher_background = 0x7f0700c1;
        public static final int ic_launcher_foreground = 0x7f0700c2;
        public static final int idqr = 0x7f0700e0;
        public static final int item_bg = 0x7f0700e1;
        public static final int jp = 0x7f0700e2;
        public static final int kr = 0x7f0700e3;
        public static final int link_tg = 0x7f0700e4;
        public static final int login_top = 0x7f0700e5;
        public static final int logo = 0x7f0700e6;
        public static final int miner_list_normal = 0x7f0700f9;
        public static final int miner_list_selected = 0x7f0700fa;
        public static final int miner_selecter = 0x7f0700fb;
        public static final int miners_bg = 0x7f0700fc;
        public static final int miners_ping_all = 0x7f0700fd;
        public static final int next_icon = 0x7f070109;
        public static final int node_refresh = 0x7f07010a;
        public static final int notification_icon = 0x7f070112;
        public static final int qr_code_bg = 0x7f070119;
        public static final int reset_account_tip_icon = 0x7f07011a;
        public static final int round_rect_white_20 = 0x7f07011b;
        public static final int round_rect_white_4 = 0x7f07011c;
        public static final int round_rect_white_8 = 0x7f07011d;
        public static final int save_qr_code_bg = 0x7f07011e;
        public static final int scan_back = 0x7f07011f;
        public static final int sg = 0x7f070120;
        public static final int store_address_copy = 0x7f070122;
        public static final int store_authorize_firends_bg = 0x7f070123;
        public static final int store_help_bg = 0x7f070124;
        public static final int store_price_bg = 0x7f070125;
        public static final int store_qr_code = 0x7f070126;
        public static final int store_recharge_bg = 0x7f070127;
        public static final int store_top_bg = 0x7f070128;
        public static final int store_vip_1 = 0x7f070129;
        public static final int store_vip_2 = 0x7f07012a;
        public static final int store_vip_3 = 0x7f07012b;
        public static final int store_vip_bg = 0x7f07012c;
        public static final int switch_bg = 0x7f0701a6;
        public static final int switch_off = 0x7f0701a7;
        public static final int switch_on = 0x7f0701a8;
        public static final int tab_home_normal = 0x7f0701a9;
        public static final int tab_home_selected = 0x7f0701aa;
        public static final int tab_home_selecter = 0x7f0701ab;
        public static final int tab_miners = 0x7f0701ac;
        public static final int tab_store_normal = 0x7f0701ad;
        public static final int tab_store_selected = 0x7f0701ae;
        public static final int tab_store_selecter = 0x7f0701af;
        public static final int tofriend = 0x7f0701b3;
        public static final int top_round_rect_white_26 = 0x7f0701b6;
        public static final int update_version_top_bg = 0x7f0701b7;
        public static final int us = 0x7f0701b8;
        public static final int vip_bottom_bg = 0x7f0701b9;
        public static final int vip_close = 0x7f0701ba;
        public static final int vip_top_bg = 0x7f0701bb;

        private drawable() {
        }
    }

    public static final class id {
        public static final int address_qr_code_ifv = 0x7f080054;
        public static final int address_title_tv = 0x7f080055;
        public static final int address_tv = 0x7f080056;
        public static final int allAuthorizationTv = 0x7f08005c;
        public static final int arrow_iv = 0x7f08006a;
        public static final int authorizationrBtn = 0x7f08006e;
        public static final int back_up_cl = 0x7f080074;
        public static final int balance_tv = 0x7f080075;
        public static final int bgBottomIv = 0x7f08007c;
        public static final int block_chain_address_tv = 0x7f080082;
        public static final int bottomCl = 0x7f080087;
        public static final int bottom_iv = 0x7f080089;
        public static final int buy_tv = 0x7f08009f;
        public static final int buy_vip_cl = 0x7f0800a0;
        public static final int cancel_tv = 0x7f0800aa;
        public static final int close_iv = 0x7f0800d0;
        public static final int constraintlayout = 0x7f0800db;
        public static final int container = 0x7f0800dc;
        public static final int contentTv = 0x7f0800df;
        public static final int content_tv = 0x7f0800e0;
        public static final int copy_block_chain_addressiv = 0x7f0800e5;
        public static final int copy_iv = 0x7f0800e6;
        public static final int copy_qr_tv = 0x7f0800e7;
        public static final int create_wiv = 0x7f0800ed;
        public static final int daysEt = 0x7f080100;
        public static final int desTv = 0x7f080108;
        public static final int expiry_cl = 0x7f080149;
        public static final int export_wiv = 0x7f08014c;
        public static final int free_tv = 0x7f080162;
        public static final int home_vip_use_node_tv = 0x7f080182;
        public static final int icon_iv = 0x7f080189;
        public static final int idEt = 0x7f08018b;
        public static final int import_btn = 0x7f080194;
        public static final int import_wiv = 0x7f080195;
        public static final int inputDaysLab = 0x7f080198;
        public static final int lab_tv = 0x7f0801be;
        public static final int labelTv = 0x7f0801c0;
        public static final int line = 0x7f0801c7;
        public static final int loadTv = 0x7f0801d2;
        public static final int login_btn = 0x7f0801d4;
        public static final int logo_iv = 0x7f0801d5;
        public static final int miner_iv = 0x7f080200;
        public static final int miners_rv = 0x7f080201;
        public static final int month_tv = 0x7f08020a;
        public static final int name_tv = 0x7f080227;
        public static final int node_icon_iv = 0x7f080235;
        public static final int number_progress = 0x7f08023d;
        public static final int password = 0x7f08024d;
        public static final int password_again_et = 0x7f08024e;
        public static final int password_et = 0x7f08024f;
        public static final int pb = 0x7f080256;
        public static final int ping_all_iv = 0x7f08025b;
        public static final int price_cl = 0x7f080265;
        public static final int price_month_tv = 0x7f080266;
        public static final int price_rv = 0x7f080267;
        public static final int price_title_tv = 0x7f080268;
        public static final int price_tv = 0x7f080269;
        public static final int progressBar = 0x7f08026d;
        public static final int qr_code_iv = 0x7f080274;
        public static final int qr_iv = 0x7f080275;
        public static final int refresh_node_tv = 0x7f08027b;
        public static final int remainingActivationDaysTv = 0x7f08027c;
        public static final int save_account_tv = 0x7f08028d;
        public static final int save_iv = 0x7f08028f;
        public static final int save_qr_tv = 0x7f080292;
        public static final int scan_wiv = 0x7f080296;
        public static final int select_iv = 0x7f0802ab;
        public static final int show_wiv = 0x7f0802ba;
        public static final int speed_tv = 0x7f0802c6;
        public static final int statusBar = 0x7f0802da;
        public static final int status_bar_view = 0x7f0802dc;
        public static final int status_iv = 0x7f0802dd;
        public static final int sure_tv = 0x7f0802ec;
        public static final int tabIcon = 0x7f0802ee;
        public static final int tabLayout = 0x7f0802ef;
        public static final int tabName = 0x7f0802f1;
        public static final int testAccountTv = 0x7f080301;
        public static final int titleLayout = 0x7f080321;
        public static final int titleTv = 0x7f080322;
        public static final int title_tv = 0x7f080327;
        public static final int topCl = 0x7f080336;
        public static final int top_iv = 0x7f080339;
        public static final int unlock = 0x7f080360;
        public static final int updateBtn = 0x7f080362;
        public static final int versionTv = 0x7f080365;
        public static final int version_tv = 0x7f080366;
        public static final int viewPager = 0x7f080369;
        public static final int vip_des1_tv = 0x7f080371;
        public static final int vip_des2_tv = 0x7f080372;
        public static final int vip_des3_tv = 0x7f080373;
        public static final int vip_title_tv = 0x7f080374;
        public static final int zxing_barcode_scanner = 0x7f08038d;
        public static final int zxing_status_view = 0x7f080397;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_account_manager = 0x7f0b002c;
        public static final int activity_authorization_account = 0x7f0b002d;
        public static final int activity_login = 0x7f0b0030;
        public static final int activity_main = 0x7f0b0031;
        public static final int activity_scan = 0x7f0b0037;
        public static final int activity_splash = 0x7f0b0038;
        public static final int dialog_update = 0x7f0b005b;
        public static final int fragment_home = 0x7f0b005c;
        public static final int fragment_store = 0x7f0b0062;
        public static final int item_account = 0x7f0b0065;
        public static final int item_miner = 0x7f0b0069;
        public static final int item_price = 0x7f0b006c;
        public static final int item_tab = 0x7f0b0071;
        public static final int layout_pop_address_qr_code = 0x7f0b0073;
        public static final int pop_backup = 0x7f0b00b6;
        public static final int pop_miners = 0x7f0b00b7;
        public static final int pop_not_vip = 0x7f0b00b8;
        public static final int pop_password = 0x7f0b00b9;
        public static final int pop_qr_code = 0x7f0b00ba;
        public static final int pop_reset_account = 0x7f0b00bb;
        public static final int pop_reset_account_tip = 0x7f0b00bc;
        public static final int pop_vip = 0x7f0b00bd;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0d0003;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int bypass = 0x7f0f0000;
        public static final int bypass2 = 0x7f0f0001;
        public static final int must_hit = 0x7f0f0002;
        public static final int rule = 0x7f0f0003;

        private raw() {
        }
    }

    public static final class string {
        public static final int account_manager_create = 0x7f100022;
        public static final int account_manager_create_des = 0x7f100023;
        public static final int account_manager_export = 0x7f100024;
        public static final int account_manager_export_des = 0x7f100025;
        public static final int account_manager_import = 0x7f100026;
        public static final int account_manager_import_des = 0x7f100027;
        public static final int account_manager_reset_account_tip = 0x7f100028;
        public static final int account_manager_reset_account_title = 0x7f100029;
        public static final int account_manager_save_account_failure = 0x7f10002a;
        public static final int account_manager_save_account_success = 0x7f10002b;
        public static final int account_manager_save_failed = 0x7f10002c;
        public static final int account_manager_save_success = 0x7f10002d;
        public static final int account_manager_scan = 0x7f10002e;
        public static final int account_manager_scan_des = 0x7f10002f;
        public static final int account_manager_show = 0x7f100030;
        public static final int account_manager_show_des = 0x7f100031;
        public static final int account_manager_title = 0x7f100032;
        public static final int app_name = 0x7f100074;
        public static final int authorization_address_error = 0x7f10007a;
        public static final int authorization_all_authorization = 0x7f10007b;
        public static final int authorization_continue = 0x7f10007c;
        public static final int authorization_days_error = 0x7f10007d;
        public static final int authorization_failed = 0x7f10007e;
        public static final int authorization_friends = 0x7f10007f;
        public static final int authorization_friends_account = 0x7f100080;
        public static final int authorization_friends_not_saved = 0x7f100081;
        public static final int authorization_friends_saved = 0x7f100082;
        public static final int authorization_go_chat = 0x7f100083;
        public static final int authorization_input_days = 0x7f100084;
        public static final int authorization_input_id = 0x7f100085;
        public static final int authorization_remaining_activation_days = 0x7f100086;
        public static final int authorization_select_friend = 0x7f100087;
        public static final int authorization_select_friend_from_contact = 0x7f100088;
        public static final int authorization_success = 0x7f100089;
        public static final int become_vip_activity = 0x7f10008b;
        public static final int become_vip_privilege = 0x7f10008c;
        public static final int cancel = 0x7f10009f;
        public static final int create_account_import_error = 0x7f1000bf;
        public static final int create_account_import_success = 0x7f1000c0;
        public static final int create_account_input_password = 0x7f1000c1;
        public static final int create_account_password_error = 0x7f1000c2;
        public static final int free = 0x7f1000e1;
        public static final int home_connected = 0x7f1000e5;
        public static final int home_disconnected = 0x7f1000e6;
        public static final int home_global = 0x7f1000e7;
        public static final int home_init_service_fail = 0x7f1000e8;
        public static final int home_model_global = 0x7f1000e9;
        public static final int home_model_smart = 0x7f1000ea;
        public static final int home_open_failed = 0x7f1000eb;
        public static final int home_please_select_miner = 0x7f1000ec;
        public static final int home_vip_buy = 0x7f1000ed;
        public static final int home_vip_use_node = 0x7f1000ee;
        public static final int import_apply_album_permission = 0x7f1000f6;
        public static final int import_qr_error = 0x7f1000f7;
        public static final int loading_node = 0x7f100110;
        public static final int login_back_up_des = 0x7f100111;
        public static final int login_backup = 0x7f100112;
        public static final int login_copy_account = 0x7f100113;
        public static final int login_create_account_failed = 0x7f100114;
        public static final int login_enter_password = 0x7f100115;
        public static final int login_import = 0x7f100116;
        public static final int login_import_account = 0x7f100117;
        public static final int login_import_album = 0x7f100118;
        public static final int login_import_camera = 0x7f100119;
        public static final int login_import_dialog_title = 0x7f10011a;
        public static final int login_input_password = 0x7f10011b;
        public static final int login_input_password_again = 0x7f10011c;
        public static final int login_save_account = 0x7f10011d;
        public static final int login_save_account_failed = 0x7f10011e;
        public static final int login_save_account_success = 0x7f10011f;
        public static final int login_sure = 0x7f100120;
        public static final int login_title = 0x7f100121;
        public static final int login_twice_password_not_same = 0x7f100122;
        public static final int main_miner_load_failed = 0x7f10013c;
        public static final int miners_refresh_node = 0x7f100151;
        public static final int miners_title = 0x7f100152;
        public static final int not_vip_title = 0x7f10017d;
        public static final int notification_title = 0x7f10017e;
        public static final int splash_init_error = 0x7f1001b1;
        public static final int store_account_address = 0x7f1001b3;
        public static final int store_back_up_account = 0x7f1001b4;
        public static final int store_block_chain_address = 0x7f1001b5;
        public static final int store_copy_success = 0x7f1001b6;
        public static final int store_expiry_date = 0x7f1001b7;
        public static final int store_free_account = 0x7f1001b8;
        public static final int store_link = 0x7f1001b9;
        public static final int store_month = 0x7f1001ba;
        public static final int store_please_select_recharge_date = 0x7f1001bb;
        public static final int store_price_title = 0x7f1001bc;
        public static final int store_recharge = 0x7f1001bd;
        public static final int store_save_account = 0x7f1001be;
        public static final int store_save_account_des = 0x7f1001bf;
        public static final int store_save_qr_code = 0x7f1001c0;
        public static final int store_save_success = 0x7f1001c1;
        public static final int store_title = 0x7f1001c2;
        public static final int store_to_friends = 0x7f1001c3;
        public static final int store_vip_1 = 0x7f1001c4;
        public static final int store_vip_2 = 0x7f1001c5;
        public static final int store_vip_3 = 0x7f1001c6;
        public static final int store_vip_title = 0x7f1001c7;
        public static final int sure = 0x7f100204;
        public static final int tab_home = 0x7f100206;
        public static final int tab_store = 0x7f100207;
        public static final int test_account = 0x7f10020a;
        public static final int test_account_name = 0x7f10020b;
        public static final int uninstall_telegram = 0x7f100216;
        public static final int update_app_title = 0x7f100217;
        public static final int update_button = 0x7f100218;
        public static final int update_bypass = 0x7f100219;
        public static final int update_config = 0x7f10021a;
        public static final int update_dns = 0x7f10021b;
        public static final int update_error = 0x7f10021c;
        public static final int update_title = 0x7f10021d;
        public static final int updating = 0x7f10021e;

        private string() {
        }
    }

    public static final class style {
        public static final int Custom_Progress = 0x7f110119;
        public static final int EditTextStyle = 0x7f11011f;
        public static final int LoginEditText = 0x7f110121;
        public static final int PasswordEditTextStyle = 0x7f110135;
        public static final int SwitchStyle = 0x7f1101ae;
        public static final int Theme_Login = 0x7f110241;
        public static final int Theme_Splash = 0x7f11028b;
        public static final int Theme_Stars = 0x7f11028c;
        public static final int WalletItemViewStyle = 0x7f1102f3;
        public static final int notAnimation = 0x7f110450;

        private style() {
        }
    }

    public static final class styleable {
        public static final int AccountItemView_des = 0;
        public static final int AccountItemView_lab = 1;
        public static final int[] AccountItemView = {0x7f010000, 0x7f010001};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int filepaths = 0x7f130000;

        private xml() {
        }
    }
}
