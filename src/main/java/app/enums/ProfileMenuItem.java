/*
 * Profile menu entries, each holding a display title and two drawable IDs, one for the large
 * layout and one for the small. A zero ID marks a size with no icon, because Android never assigns
 * 0 as a resource ID. Callers should check for zero before using an icon.
 */
package app.enums;

import com.brarevio.lotteryman.R;

public enum ProfileMenuItem {
    MY_RECOMMEND("个人推荐", R.drawable.uc_my_recommend_big, R.drawable.uc_my_recommend_small),
    WRITE_RECOMMEND("发布推荐", R.drawable.uc_write_recommed_big, R.drawable.uc_write_recommed_small),
    PAID_RECOMMEND("已购推荐", R.drawable.uc_paid_recommend_big, R.drawable.uc_paid_recommend_small),
    WALFARE("福利中心", R.drawable.uc_walfare_big, R.drawable.uc_walfare_small),
    /**
     * No large icon, so this entry has only a small one.
     */
    DISCOUNT_PACKAGE("包场套餐", 0, R.drawable.uc_customer_discount_package_small),
    CUSTOMER_SERVICE("在线客服", 0, R.drawable.uc_customer_service_small),
    MESSAGE_CENTER("消息中心", 0, R.drawable.uc_message_center_small),
    PACKAGE_RECORD("包周记录", R.drawable.uc_package_service_big, R.drawable.uc_package_service_small),
    HELP_CENTER("帮助中心", 0, R.drawable.uc_help_center_small),
    /**
     * The only entry with no small icon.
     */
    WITHDRAWAL("申请提款", R.drawable.uc_withdrawal_big, 0),
    PRIVATE_POLICY("隐私政策", 0, R.drawable.uc_write_recommed_small);

    private final String title;
    private final int bigIcon, smallIcon;

    /**
     * The constructor stores arguments as given and checks nothing.
     */
    private ProfileMenuItem(String title, int bigIcon, int smallIcon) {
        this.title = title;
        this.bigIcon = bigIcon;
        this.smallIcon = smallIcon;
    }

    public final int getBigIcon() {
        return bigIcon;
    }

    public final int getSmallIcon() {
        return smallIcon;
    }

    public final String getTitle() {
        return title;
    }
}
