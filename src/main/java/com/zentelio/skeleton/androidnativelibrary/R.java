package com.zentelio.skeleton.androidnativelibrary;

public final class R {
    private R() {}

    public static final class style {

        public static final int mol_myDialog = 2131624340;
        public static final int MOLBaseTheme = 2131624104;
        public static final int mol_title_text = 2131624341;
        public static final int mol_base_confirm_text = 2131624336;
        public static final int mol_base_item_title = 2131624337;
        public static final int mol_base_title_text = 2131624338;
        public static final int mol_edit_title = 2131624339;

        private style() {}
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131558440;
        public static final int mol_app_name = 2131558516;
        public static final int mol_cancle = 2131558517;
        public static final int mol_close = 2131558518;
        public static final int mol_email = 2131558519;
        public static final int mol_example = 2131558520;
        public static final int mol_expense = 2131558521;
        public static final int mol_login = 2131558522;
        public static final int mol_login_title = 2131558523;
        public static final int mol_p2g_desine_1 = 2131558524;
        public static final int mol_p2g_desine_2 = 2131558525;
        public static final int mol_p2g_success = 2131558526;
        public static final int mol_password = 2131558527;
        public static final int mol_pay_no = 2131558528;
        public static final int mol_pay_text = 2131558529;
        public static final int mol_pay_yes = 2131558530;
        public static final int mol_phone_num = 2131558531;
        public static final int mol_pin = 2131558532;
        public static final int mol_pin_input_title = 2131558533;
        public static final int mol_security_warning = 2131558534;
        public static final int mol_serial_no = 2131558535;
        public static final int mol_ssl_cancel = 2131558536;
        public static final int mol_ssl_continue = 2131558537;
        public static final int mol_ssl_warnings_header = 2131558538;
        public static final int mol_total_money = 2131558539;
        public static final int mol_wall_description = 2131558540;
        public static final int mol_wall_select = 2131558541;
        public static final int mol_wati_dialog_info = 2131558542;
    }

    public static final class layout {
        public static final int mol_msg_dialog = 2131296298;
        public static final int mol_p2g_dialog = 2131296299;
        public static final int mol_pin_input_dialog = 2131296300;
        public static final int mol_wait_dialog = 2131296301;
        public static final int mol_wall_login = 2131296302;
        public static final int mol_wall_pay = 2131296303;
        public static final int mol_wall_select = 2131296304;
        public static final int mol_wallet_select_item = 2131296305;

        private layout() {}
    }

    public static final class id {
        public static final int mol_paytogo_submit = 2131165359;
        public static final int mol_paytogo_singin = 2131165358;
        public static final int mol_paytogo_clear = 2131165355;
        public static final int mol_paytogo_description = 2131165356;
        public static final int mol_paytogo_msisdn = 2131165357;
        public static final int mol_login_info = 2131165348;
        public static final int mol_wallet_info = 2131165374;
        public static final int mol_wallet_pwd = 2131165377;
        public static final int mol_other_wallets = 2131165351;
        public static final int mol_three_five = 2131165369;
        public static final int mol_three_money = 2131165370;
        public static final int mol_ten_money = 2131165368;
        public static final int mol_is_banlance = 2131165343;
        public static final int mol_other_wallets_btn = 2131165352;
        public static final int mol_pay_toall_money = 2131165354;
        public static final int mol_cancel = 2131165335;
        public static final int mol_balance_state = 2131165334;
        public static final int mol_pay_points = 2131165353;
        public static final int all = 2131165214;
        public static final int mol_affirm = 2131165332;
        public static final int mol_alter_msg = 2131165333;
        public static final int mol_description = 2131165336;
        public static final int mol_descriptionId = 2131165337;
        public static final int mol_despair = 2131165338;
        public static final int mol_email = 2131165339;
        public static final int mol_folder = 2131165340;
        public static final int mol_folder_content = 2131165341;
        public static final int mol_folder_image = 2131165342;
        public static final int mol_is_selected = 2131165344;
        public static final int mol_isfolder = 2131165345;
        public static final int mol_loading_dialog = 2131165346;
        public static final int mol_login = 2131165347;
        public static final int mol_money_group = 2131165349;
        public static final int mol_money_type = 2131165350;
        public static final int mol_phone_loading = 2131165360;
        public static final int mol_phone_num = 2131165361;
        public static final int mol_pin_code = 2131165362;
        public static final int mol_pin_input = 2131165363;
        public static final int mol_point_opertor = 2131165364;
        public static final int mol_progress = 2131165365;
        public static final int mol_selectorList = 2131165366;
        public static final int mol_serial_no = 2131165367;
        public static final int mol_total_money_points = 2131165371;
        public static final int mol_wait_info = 2131165372;
        public static final int mol_wallet_email = 2131165373;
        public static final int mol_wallet_pay = 2131165375;
        public static final int mol_wallet_pays = 2131165376;
        public static final int mol_wallet_select_list = 2131165378;
        public static final int mol_wallet_title_line = 2131165379;
        public static final int mol_you_need_points = 2131165380;
        public static final int mol_you_own_points = 2131165381;
        public static final int none = 2131165385;
        public static final int txt = 2131165462;

        private id() {}
    }

    public static final class drawable {
        public static final int mol_click_back = 2131099809;
        public static final int mol_logo = 2131099814;
        public static final int mol_p2g = 2131099815;
        public static final int mol_btn_back = 2131099805;
        public static final int mol_btn_back_onclick = 2131099806;
        public static final int mol_btn_bg = 2131099807;
        public static final int mol_btn_unable = 2131099808;
        public static final int mol_edit_bg = 2131099810;
        public static final int mol_folder = 2131099811;
        public static final int mol_go = 2131099812;
        public static final int mol_input_text_clear = 2131099813;
        public static final int mol_unfolder = 2131099816;

        private drawable() {}
    }

    public static final class dimen {
        public static final int mold_padding = 2131034265;
        public static final int mol_select_itme_height = 2131034259;
        public static final int mol_paytogo_info = 2131034255;
        public static final int mol_activity_horizontal_margin = 2131034233;
        public static final int mol_activity_vertical_margin = 2131034234;
        public static final int mol_dialog_width = 2131034237;
        public static final int mol_padding_dialog_width = 2131034248;
        public static final int mol_paytogo_dialog = 2131034254;
        public static final int mol_progressbar_height = 2131034258;
        public static final int mol_info_height = 2131034238;
        public static final int mol_line_distance = 2131034243;
        public static final int mol_line_padding = 2131034245;
        public static final int mol_line_padding_small = 2131034246;
        public static final int mol_pay_line_height = 2131034250;
        public static final int mol_line_pad_top = 2131034244;
        public static final int mol_wallet_select_dialog_height = 2131034264;
        public static final int mol_payment_dialog_height = 2131034251;
        public static final int mol_payment_state = 2131034253;
        public static final int mol_payment_minute = 2131034252;
        public static final int mol_title_text = 2131034262;
        public static final int mol_item_text = 2131034241;
        public static final int mol_title_text_width = 2131034263;
        public static final int mol_item_text2 = 2131034242;
        public static final int mol_item_small_text = 2131034240;
        public static final int mol_title_botton_padding = 2131034261;
        public static final int mol_confirm_text = 2131034236;
        public static final int mol_confirm_botton = 2131034235;
        public static final int mol_input_error_height = 2131034239;
        public static final int mol_login_pin_height = 2131034247;
        public static final int mol_pb_wait_height = 2131034257;
        public static final int mol_pb_size = 2131034256;
        public static final int mol_pagtogo_info = 2131034249;
        public static final int mol_select_wallet_height = 2131034260;

        private dimen() {}
    }

    public static final class color {
        public static final int mol_input_txtcolor = 2130968707;
        public static final int mol_red = 2130968710;
        public static final int mol_pink = 2130968709;
        public static final int mol_black = 2130968703;
        public static final int mol_gray = 2130968705;
        public static final int mol_white = 2130968712;
        public static final int mol_black_1 = 2130968704;
        public static final int mol_gray_1 = 2130968706;
        public static final int mol_text_red = 2130968711;
        public static final int mol_opertor = 2130968708;

        private color() {}
    }
}
