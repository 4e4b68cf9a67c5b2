/*
 * Keeps the offerwall bindings' view and layout ids in one place: IdRes copies view ids under the
 * names the bindings use, and LayoutIds names the pop-window item layouts by version. Nothing here
 * is instantiated; callers read only the static fields.
 */
package app.databinding;

/**
 * The view and layout ids that the offerwall module's data bindings map (R names; the pop-window
 * ids are those of OfferPopupBindingImpl).
 */
final class ResourceIds {
    /**
     * Private, so the holder cannot be created.
     */
    private ResourceIds() {}

    /**
     * Several names here match ActivityMainBinding's fields, such as headerBar, headerTitle and
     * fragmentContainer.
     */
    static final class IdRes {
        static final int cardIcon = R.id.cardIcon;
        static final int cardHeader = R.id.cardHeader;
        static final int cardCaption = R.id.cardCaption;
        static final int cardScroll = R.id.cardScroll;
        static final int cardContent = R.id.cardContent;
        static final int headerBar = R.id.headerBar;
        static final int headerTitle = R.id.headerTitle;
        static final int headerIconStart = R.id.headerIconStart;
        static final int headerIconMiddle = R.id.headerIconMiddle;
        static final int headerIconEnd = R.id.headerIconEnd;
        static final int fragmentContainer = R.id.fragmentContainer;
        /**
         * The detail group follows the same pattern as the card group: icon, title, subtitle,
         * scroll and container.
         */
        static final int detailIcon = R.id.detailIcon;
        static final int detailTitle = R.id.detailTitle;
        static final int detailSubtitle = R.id.detailSubtitle;
        static final int detailScroll = R.id.detailScroll;
        static final int detailContainer = R.id.detailContainer;
        static final int searchInput = R.id.searchInput;
        static final int searchIcon = R.id.searchIcon;
        static final int searchContent = R.id.searchContent;
        static final int searchHint = R.id.searchHint;
        static final int searchEmpty = R.id.searchEmpty;
        static final int searchList = R.id.searchList;
        static final int searchTitle = R.id.searchTitle;
        static final int spinnerCard = R.id.spinnerCard;
        static final int spinnerTitle = R.id.spinnerTitle;
        static final int spinnerSubtitle = R.id.spinnerSubtitle;
        static final int spinnerStatusIcon = R.id.spinnerStatusIcon;
        static final int spinner = R.id.spinner;
        static final int spinnerContent = R.id.spinnerContent;
        static final int spinnerIcon = R.id.spinnerIcon;
        static final int spinnerContainer = R.id.spinnerContainer;
        static final int spinnerThumb = R.id.spinnerThumb;
        static final int spinnerView = R.id.spinnerView;
        static final int tabLayout = R.id.tabLayout;
        static final int viewPager = R.id.viewPager;
        /**
         * From here on, the field names differ from the resource names; for example, popDivider
         * reads R.id.top_divider and popButton reads R.id.btn_offwall_ok. Search by resource name
         * when changing the layout.
         */
        static final int popDivider = R.id.top_divider;
        static final int popBottomSpacer = R.id.footer;
        static final int popSeparator = R.id.bottom_divider;
        static final int popSpacer = R.id.separator;
        static final int popTitle = R.id.popup_title;
        static final int popIcon = R.id.pop_base;
        static final int popButton = R.id.btn_offwall_ok;
    }

    /**
     * Each field names the pop-window offer item layout of one version: 2, 3 or 5.
     */
    static final class LayoutIds {
        static final int offerItemInPopWindowV2 = R.layout.norravia_v2_offer_item_in_pop_window;
        static final int offerItemInPopWindowV3 = R.layout.norravia_v3_offer_item_in_pop_window;
        static final int offerItemInPopWindowV5 = R.layout.norravia_v5_offer_item_in_pop_window;
    }
}
