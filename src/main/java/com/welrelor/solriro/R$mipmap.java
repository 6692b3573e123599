/*
 * Maps mipmap resource names to the int IDs that Android resource lookups take, so callers write
 * R$mipmap.name instead of a raw number. Each ID follows the platform's 0xPPTTEEEE layout. The top
 * byte 0x7f is the package and the next byte 0x0d is the resource type, the same for every field
 * here. The low 16 bits are the entry index, and each field's index is exactly one above the field
 * before it. The class holds no state beyond these constants.
 */
package com.welrelor.solriro;

public final class R$mipmap {
  /**
   * Decoded, 0x7f0d0000 is package 0x7f, type 0x0d, entry 0. Because the field is static final
   * with a constant initializer, the Java compiler copies 0x7f0d0000 into every class that reads
   * it. Changing the value here therefore has no effect on classes compiled against the old one
   * until they are rebuilt.
   */
  public static final int bg_empty = 0x7f0d0000;

  /**
   * Entry 1, one more than bg_empty: this step of one between neighbours holds through the whole
   * class. An ID that is off by one still names a real neighbouring entry rather than an unused
   * number.
   */
  public static final int bg_record = 0x7f0d0001;

  public static final int bg_recording = 0x7f0d0002;

  public static final int bold = 0x7f0d0003;

  /**
   * bold_ (entry 4) is a separate resource from bold (entry 3). Both are plain ints, so passing
   * one where the other was meant compiles without complaint and quietly selects the other image.
   */
  public static final int bold_ = 0x7f0d0004;

  public static final int checkbox_common_check = 0x7f0d0005;

  public static final int checkbox_common_uncheck = 0x7f0d0006;

  /**
   * default_avatar (entry 0x07) and icon_default_avatar further down (entry 0x70) are distinct IDs
   * despite the similar names. Their low hex digits are simply swapped, which makes them easy to
   * mix up when reading raw values.
   */
  public static final int default_avatar = 0x7f0d0007;

  public static final int ease_chatfrom_bg_normal = 0x7f0d0008;

  public static final int ease_chatfrom_voice_playing = 0x7f0d0009;

  /**
   * The _f1 to _f3 fields sit at consecutive entries 0x0a, 0x0b and 0x0c, right after the
   * unsuffixed name at 0x09. Nothing in this class ties them together, so any grouping is up to
   * the code that reads them.
   */
  public static final int ease_chatfrom_voice_playing_f1 = 0x7f0d000a;

  public static final int ease_chatfrom_voice_playing_f2 = 0x7f0d000b;

  public static final int ease_chatfrom_voice_playing_f3 = 0x7f0d000c;

  public static final int ic_add_image = 0x7f0d000d;

  public static final int ic_arrow_down = 0x7f0d000e;

  public static final int ic_arrow_down_black = 0x7f0d000f;

  public static final int ic_arrow_down_white = 0x7f0d0010;

  public static final int ic_bl_check = 0x7f0d0011;

  public static final int ic_book_success = 0x7f0d0012;

  public static final int ic_buy_success = 0x7f0d0013;

  public static final int ic_champion = 0x7f0d0014;

  public static final int ic_check_no = 0x7f0d0015;

  public static final int ic_check_yes = 0x7f0d0016;

  public static final int ic_complain = 0x7f0d0017;

  public static final int ic_complain_add = 0x7f0d0018;

  public static final int ic_complain_arrow = 0x7f0d0019;

  public static final int ic_complain_deal = 0x7f0d001a;

  public static final int ic_complain_dealing = 0x7f0d001b;

  public static final int ic_complain_loc = 0x7f0d001c;

  public static final int ic_complain_m = 0x7f0d001d;

  public static final int ic_complain_top = 0x7f0d001e;

  public static final int ic_complain_u = 0x7f0d001f;

  public static final int ic_copper = 0x7f0d0020;

  public static final int ic_d_jt = 0x7f0d0021;

  public static final int ic_e_camera = 0x7f0d0022;

  public static final int ic_empty2 = 0x7f0d0023;

  public static final int ic_full_person = 0x7f0d0024;

  public static final int ic_g_address_empty = 0x7f0d0025;

  public static final int ic_g_c_empty = 0x7f0d0026;

  public static final int ic_g_d_back = 0x7f0d0027;

  public static final int ic_home = 0x7f0d0028;

  public static final int ic_home_location = 0x7f0d0029;

  public static final int ic_home_publish = 0x7f0d002a;

  public static final int ic_home_selects = 0x7f0d002b;

  public static final int ic_home_shop = 0x7f0d002c;

  public static final int ic_home_shop_selected = 0x7f0d002d;

  public static final int ic_home_top = 0x7f0d002e;

  /**
   * Entry 0x2f is 47 in decimal, so ic_launcher is the 48th field counting from bg_empty at entry
   * 0.
   */
  public static final int ic_launcher = 0x7f0d002f;

  public static final int ic_launcher_foreground = 0x7f0d0030;

  public static final int ic_launcher_round = 0x7f0d0031;

  public static final int ic_left_rect = 0x7f0d0032;

  public static final int ic_mine = 0x7f0d0033;

  public static final int ic_mine_comment = 0x7f0d0034;

  public static final int ic_mine_select = 0x7f0d0035;

  /**
   * ic_mine_setting (0x36) differs from icon_mine_setting (0xa5), icon_mine_settings (0xa6) and
   * icon_settings (0xc3) only by prefix or a trailing letter. Each is its own resource, and
   * picking the wrong one compiles fine.
   */
  public static final int ic_mine_setting = 0x7f0d0036;

  public static final int ic_mine_zan = 0x7f0d0037;

  public static final int ic_monitor_playing = 0x7f0d0038;

  public static final int ic_more_white = 0x7f0d0039;

  public static final int ic_nav = 0x7f0d003a;

  public static final int ic_note = 0x7f0d003b;

  public static final int ic_null_person = 0x7f0d003c;

  public static final int ic_official = 0x7f0d003d;

  public static final int ic_order_list = 0x7f0d003e;

  public static final int ic_phone = 0x7f0d003f;

  public static final int ic_popup_arrow = 0x7f0d0040;

  public static final int ic_rank_good = 0x7f0d0041;

  public static final int ic_room_t_bg = 0x7f0d0042;

  public static final int ic_runner_up = 0x7f0d0043;

  public static final int ic_scan = 0x7f0d0044;

  public static final int ic_service = 0x7f0d0045;

  public static final int ic_shop_empty = 0x7f0d0046;

  public static final int ic_strategy = 0x7f0d0047;

  public static final int ic_strategy_select = 0x7f0d0048;

  public static final int ic_today = 0x7f0d0049;

  public static final int ic_venue = 0x7f0d004a;

  public static final int ic_venue_select = 0x7f0d004b;

  public static final int ic_video = 0x7f0d004c;

  public static final int ic_wechat = 0x7f0d004d;

  /**
   * ic_yesterday at 0x4e (78) is the last ic_ field, and icon_ali_pay at 0x4f (79) starts the
   * icon_ run. The entry order follows the names, since ic_ sorts before icon.
   */
  public static final int ic_yesterday = 0x7f0d004e;

  public static final int icon_ali_pay = 0x7f0d004f;

  public static final int icon_arrow_down = 0x7f0d0050;

  public static final int icon_arrow_right = 0x7f0d0051;

  public static final int icon_arrow_up = 0x7f0d0052;

  public static final int icon_article_cai = 0x7f0d0053;

  public static final int icon_article_nocai = 0x7f0d0054;

  public static final int icon_article_nozan = 0x7f0d0055;

  public static final int icon_article_pl = 0x7f0d0056;

  public static final int icon_article_star = 0x7f0d0057;

  public static final int icon_article_voice = 0x7f0d0058;

  public static final int icon_article_zan = 0x7f0d0059;

  public static final int icon_article_zhuan = 0x7f0d005a;

  public static final int icon_bar_message = 0x7f0d005b;

  public static final int icon_bar_notify = 0x7f0d005c;

  public static final int icon_black_right = 0x7f0d005d;

  public static final int icon_change_bg = 0x7f0d005e;

  public static final int icon_choose_address = 0x7f0d005f;

  public static final int icon_city = 0x7f0d0060;

  public static final int icon_close = 0x7f0d0061;

  public static final int icon_cm_bwg = 0x7f0d0062;

  public static final int icon_cm_dian = 0x7f0d0063;

  public static final int icon_cm_listen = 0x7f0d0064;

  public static final int icon_cm_map = 0x7f0d0065;

  public static final int icon_cm_tsg = 0x7f0d0066;

  public static final int icon_cm_whg = 0x7f0d0067;

  public static final int icon_collect = 0x7f0d0068;

  public static final int icon_create_bar = 0x7f0d0069;

  public static final int icon_create_logo = 0x7f0d006a;

  public static final int icon_create_star = 0x7f0d006b;

  public static final int icon_cultural_cloud = 0x7f0d006c;

  public static final int icon_culture_select = 0x7f0d006d;

  public static final int icon_culture_unselect = 0x7f0d006e;

  public static final int icon_dashed = 0x7f0d006f;

  public static final int icon_default_avatar = 0x7f0d0070;

  public static final int icon_default_head = 0x7f0d0071;

  public static final int icon_down_arrow = 0x7f0d0072;

  public static final int icon_down_btn = 0x7f0d0073;

  public static final int icon_edit = 0x7f0d0074;

  public static final int icon_edit_lock = 0x7f0d0075;

  public static final int icon_edit_phone = 0x7f0d0076;

  public static final int icon_edit_shield = 0x7f0d0077;

  public static final int icon_edit_user = 0x7f0d0078;

  public static final int icon_eye_close = 0x7f0d0079;

  public static final int icon_eye_open = 0x7f0d007a;

  public static final int icon_feedback_person = 0x7f0d007b;

  public static final int icon_feedback_phone = 0x7f0d007c;

  public static final int icon_fly = 0x7f0d007d;

  public static final int icon_gray_down = 0x7f0d007e;

  public static final int icon_gray_up = 0x7f0d007f;

  /**
   * Entry 0x80 is 128. The highest index in the class, 0xf6, still fits in the low byte, so the
   * upper byte of the 16-bit entry field is zero for every field.
   */
  public static final int icon_guide = 0x7f0d0080;

  public static final int icon_heart_gray = 0x7f0d0081;

  public static final int icon_heart_red = 0x7f0d0082;

  public static final int icon_home_all = 0x7f0d0083;

  public static final int icon_home_culture = 0x7f0d0084;

  public static final int icon_home_fun = 0x7f0d0085;

  public static final int icon_home_left = 0x7f0d0086;

  public static final int icon_home_library = 0x7f0d0087;

  public static final int icon_home_museum = 0x7f0d0088;

  public static final int icon_home_news = 0x7f0d0089;

  public static final int icon_home_scence = 0x7f0d008a;

  public static final int icon_home_sport = 0x7f0d008b;

  public static final int icon_home_sports = 0x7f0d008c;

  public static final int icon_home_trip = 0x7f0d008d;

  public static final int icon_hp_camera = 0x7f0d008e;

  public static final int icon_hp_text = 0x7f0d008f;

  public static final int icon_hp_video = 0x7f0d0090;

  public static final int icon_idcard_back = 0x7f0d0091;

  public static final int icon_idcard_front = 0x7f0d0092;

  public static final int icon_img_del = 0x7f0d0093;

  public static final int icon_intro_comment = 0x7f0d0094;

  public static final int icon_left_back = 0x7f0d0095;

  public static final int icon_lihua = 0x7f0d0096;

  public static final int icon_little_star = 0x7f0d0097;

  public static final int icon_location = 0x7f0d0098;

  public static final int icon_map = 0x7f0d0099;

  public static final int icon_map_culture = 0x7f0d009a;

  public static final int icon_map_sports = 0x7f0d009b;

  public static final int icon_map_spot = 0x7f0d009c;

  public static final int icon_mine_bg = 0x7f0d009d;

  public static final int icon_mine_collect = 0x7f0d009e;

  public static final int icon_mine_dian = 0x7f0d009f;

  public static final int icon_mine_down = 0x7f0d00a0;

  public static final int icon_mine_history = 0x7f0d00a1;

  public static final int icon_mine_message = 0x7f0d00a2;

  public static final int icon_mine_order = 0x7f0d00a3;

  public static final int icon_mine_ping = 0x7f0d00a4;

  public static final int icon_mine_setting = 0x7f0d00a5;

  public static final int icon_mine_settings = 0x7f0d00a6;

  public static final int icon_mine_tz = 0x7f0d00a7;

  public static final int icon_mine_up = 0x7f0d00a8;

  public static final int icon_msg_new = 0x7f0d00a9;

  public static final int icon_navigation = 0x7f0d00aa;

  public static final int icon_new_add = 0x7f0d00ab;

  public static final int icon_official_guide = 0x7f0d00ac;

  public static final int icon_official_guide_bg = 0x7f0d00ad;

  public static final int icon_pay_close = 0x7f0d00ae;

  public static final int icon_phone = 0x7f0d00af;

  public static final int icon_pj_add = 0x7f0d00b0;

  public static final int icon_pj_sp = 0x7f0d00b1;

  public static final int icon_placeholder = 0x7f0d00b2;

  public static final int icon_placeholder2 = 0x7f0d00b3;

  public static final int icon_pop_close = 0x7f0d00b4;

  public static final int icon_publish_img = 0x7f0d00b5;

  public static final int icon_publish_loc = 0x7f0d00b6;

  public static final int icon_publish_video = 0x7f0d00b7;

  public static final int icon_qr_bg = 0x7f0d00b8;

  public static final int icon_qr_bg_middle = 0x7f0d00b9;

  public static final int icon_radio_select = 0x7f0d00ba;

  public static final int icon_radio_un_select = 0x7f0d00bb;

  public static final int icon_rank_normal = 0x7f0d00bc;

  public static final int icon_rank_one = 0x7f0d00bd;

  public static final int icon_rank_three = 0x7f0d00be;

  public static final int icon_rank_top = 0x7f0d00bf;

  public static final int icon_rank_two = 0x7f0d00c0;

  public static final int icon_search = 0x7f0d00c1;

  public static final int icon_setting_arrow = 0x7f0d00c2;

  public static final int icon_settings = 0x7f0d00c3;

  public static final int icon_show_piceker_add = 0x7f0d00c4;

  public static final int icon_sports_select = 0x7f0d00c5;

  public static final int icon_sports_unselect = 0x7f0d00c6;

  public static final int icon_spot_selected = 0x7f0d00c7;

  public static final int icon_spot_unselect = 0x7f0d00c8;

  public static final int icon_spot_voice = 0x7f0d00c9;

  public static final int icon_star_default = 0x7f0d00ca;

  public static final int icon_strategy_loc = 0x7f0d00cb;

  public static final int icon_strategy_notify = 0x7f0d00cc;

  public static final int icon_strategy_search = 0x7f0d00cd;

  public static final int icon_sys_notify = 0x7f0d00ce;

  /**
   * Entries follow name order, not rank: icon_top_one is 0xcf, icon_top_three 0xd0 and
   * icon_top_two 0xd1. Adding 1 to icon_top_one's ID gives icon_top_three, not icon_top_two, and
   * icon_rank_one, three and two likewise sit at 0xbd, 0xbe and 0xc0.
   */
  public static final int icon_top_one = 0x7f0d00cf;

  public static final int icon_top_three = 0x7f0d00d0;

  public static final int icon_top_two = 0x7f0d00d1;

  public static final int icon_topic = 0x7f0d00d2;

  public static final int icon_trans_edit = 0x7f0d00d3;

  public static final int icon_un_collect = 0x7f0d00d4;

  public static final int icon_upload_top = 0x7f0d00d5;

  public static final int icon_user_bg = 0x7f0d00d6;

  public static final int icon_voice_pause = 0x7f0d00d7;

  public static final int icon_waiting_kf = 0x7f0d00d8;

  public static final int icon_wechat = 0x7f0d00d9;

  public static final int icon_wechat_pay = 0x7f0d00da;

  public static final int icon_white_add = 0x7f0d00db;

  public static final int icon_white_back = 0x7f0d00dc;

  public static final int icon_wlb_notify = 0x7f0d00dd;

  public static final int icon_yellow_add = 0x7f0d00de;

  public static final int icon_yellow_msg = 0x7f0d00df;

  public static final int icon_yun = 0x7f0d00e0;

  public static final int icon_zan_default = 0x7f0d00e1;

  public static final int icon_zan_finish = 0x7f0d00e2;

  public static final int icon_zhuanfa = 0x7f0d00e3;

  public static final int icon_zx = 0x7f0d00e4;

  /**
   * launcher_icon (0xe5) is not the same resource as ic_launcher (0x2f). Code that sets an image
   * by ID gets whichever of the two it names.
   */
  public static final int launcher_icon = 0x7f0d00e5;

  public static final int list_ol = 0x7f0d00e6;

  public static final int list_ol_ = 0x7f0d00e7;

  public static final int list_ul = 0x7f0d00e8;

  public static final int list_ul_ = 0x7f0d00e9;

  public static final int picture_icon = 0x7f0d00ea;

  public static final int popup = 0x7f0d00eb;

  public static final int qrcode_default_grid_scan_line = 0x7f0d00ec;

  public static final int qrcode_default_scan_line = 0x7f0d00ed;

  public static final int rab_star = 0x7f0d00ee;

  public static final int rich_do = 0x7f0d00ef;

  public static final int rich_undo = 0x7f0d00f0;

  public static final int scan_icon_scanline = 0x7f0d00f1;

  public static final int star_grey = 0x7f0d00f2;

  public static final int star_yellow = 0x7f0d00f3;

  public static final int underline = 0x7f0d00f4;

  public static final int underline_ = 0x7f0d00f5;

  /**
   * wave's entry 0xf6 is 246 decimal. With bg_empty at 0 and no gaps or repeats, the class holds
   * 247 IDs.
   */
  public static final int wave = 0x7f0d00f6;

  /**
   * The only constructor is private and the class is final, so the class can be neither
   * instantiated nor extended and its fields are reached only statically.
   */
  private R$mipmap() {}
}
