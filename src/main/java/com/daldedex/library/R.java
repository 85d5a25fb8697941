package com.daldedex.library;

public final class R {
    public static final class array {
        public static final int backgroundColorValues=0x7f060000;
        public static final int backgroundColors=0x7f060001;
        public static final int fontSizeValues=0x7f060005;
        public static final int fontSizes=0x7f060004;
        public static final int textColorValues=0x7f060003;
        public static final int textColors=0x7f060002;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int author_icon=0x7f020000;
        public static final int authorpen=0x7f020001;
        public static final int background_black=0x7f020002;
        public static final int background_blue=0x7f020003;
        public static final int background_green=0x7f020004;
        public static final int background_red=0x7f020005;
        public static final int background_shape=0x7f020006;
        public static final int background_solid_black=0x7f020007;
        public static final int background_solid_white=0x7f020008;
        public static final int book_icon=0x7f020009;
        public static final int category_btn_background=0x7f02000a;
        public static final int dark_sea=0x7f02000b;
        public static final int default_background=0x7f02000c;
        public static final int email_icon=0x7f02000d;
        public static final int favorite_deselected=0x7f02000e;
        public static final int favorite_selected=0x7f02000f;
        public static final int green_glow_background=0x7f020010;
        public static final int home_btn_background=0x7f020011;
        public static final int icon48x48=0x7f020012;
        public static final int list_deselected=0x7f020013;
        public static final int newmagnify=0x7f020014;
        public static final int newstar=0x7f020015;
        public static final int red_lake=0x7f020016;
        public static final int search_deselected=0x7f020017;
        public static final int shuffle_deselected=0x7f020018;
    }
    public static final class id {
        public static final int AboutDialog_Support=0x7f080002;
        public static final int AboutDialog_Website=0x7f080001;
        public static final int AddToFavorites=0x7f080015;
        public static final int Back=0x7f080013;
        public static final int ImageView01=0x7f080000;
        public static final int Menu_About=0x7f08001b;
        public static final int Menu_Rate=0x7f08001c;
        public static final int Menu_Settings=0x7f08001a;
        public static final int RemoveFromFavorites=0x7f080016;
        public static final int Search=0x7f080018;
        public static final int SendEmailButton=0x7f080014;
        public static final int Shuffle=0x7f080017;
        public static final int Title_Author=0x7f080009;
        public static final int Title_Author_Desc=0x7f08000a;
        public static final int Title_Category=0x7f080007;
        public static final int Title_Category_Desc=0x7f080008;
        public static final int Title_Favorites=0x7f08000b;
        public static final int Title_Favorites_Desc=0x7f08000c;
        public static final int Title_Search=0x7f08000d;
        public static final int Title_Search_Desc=0x7f08000e;
        public static final int adView=0x7f08000f;
        public static final int item_header=0x7f080004;
        public static final int item_text=0x7f080005;
        public static final int linearLayout=0x7f080003;
        public static final int linearLayout1=0x7f080006;
        public static final int quoteToolBarLayout=0x7f080012;
        public static final int quote_counter=0x7f080010;
        public static final int quote_switcher=0x7f080011;
        public static final int settings_text_view=0x7f080019;
    }
    public static final class layout {
        public static final int aboutdialog=0x7f030000;
        public static final int category_item=0x7f030001;
        public static final int home_activity=0x7f030002;
        public static final int quote_view_activity=0x7f030003;
        public static final int settings_activity=0x7f030004;
    }
    public static final class menu {
        public static final int norate_quoteablequotesmenu=0x7f070000;
        public static final int quoteablequotesmenu=0x7f070001;
    }
    public static final class string {
        public static final int AboutDialog_Email=0x7f050008;
        public static final int AboutDialog_Support=0x7f050007;
        public static final int AboutDialog_Title=0x7f050009;
        public static final int AboutDialog_Website=0x7f050005;
        public static final int AboutDialog_WebsiteAddr=0x7f050006;
        public static final int AuthorInfoBaseURL=0x7f050025;
        public static final int Home_All=0x7f050015;
        public static final int Home_Author=0x7f050018;
        public static final int Home_Author_Description=0x7f050019;
        public static final int Home_Category=0x7f050016;
        public static final int Home_Category_Description=0x7f050017;
        public static final int Home_Favorites=0x7f05001a;
        public static final int Home_Favorites_Description=0x7f05001b;
        public static final int Home_Search=0x7f05001c;
        public static final int Home_Search_Description=0x7f05001d;
        public static final int NoFavoritesFound=0x7f05001e;
        public static final int RateApp=0x7f050023;
        public static final int RateAppLink=0x7f050024;
        public static final int SearchDialogMessage=0x7f050021;
        public static final int SearchDialogTitle=0x7f050020;
        public static final int SearchFailed=0x7f05001f;
        public static final int ShareDialogChooserTitle=0x7f050026;
        public static final int ShufflingQuotesToast=0x7f050022;
        public static final int UA_CODE=0x7f050027;
        public static final int about=0x7f050004;
        public static final int addedQuoteToFavoritesToast=0x7f050014;
        public static final int app_name=0x7f050000;
        public static final int app_package_name=0x7f050001;
        public static final int background_color=0x7f05000a;
        public static final int background_color_summary=0x7f05000b;
        public static final int email_body_trailer=0x7f050012;
        public static final int email_subject=0x7f05000f;
        public static final int font_size=0x7f050010;
        public static final int font_size_summary=0x7f050011;
        public static final int removedFromFavoritesToast=0x7f050013;
        public static final int settings=0x7f050003;
        public static final int swipeMessage=0x7f050002;
        public static final int text_color=0x7f05000c;
        public static final int text_color_summary=0x7f05000d;
        public static final int unknown=0x7f05000e;
    }
    public static final class xml {
        public static final int preferences=0x7f040000;
    }
}
