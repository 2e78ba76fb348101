/*
 * Stores every view of the settings page as a field so SettingFragment can reach them without
 * lookups. Option rows are LinearLayouts, most with a matching ...Text view for the current value,
 * and beside them sit the profile texts, icon buttons, history card, property frame and list. The
 * constructor only assigns, and getRoot returns the CoordinatorLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The views of fragment_setting, found by SettingFragment.getBinding. */
public final class FragmentSettingBinding implements ViewBinding {
    /**
     * Kept private, unlike the other fields, so getRoot is the only way to reach the root.
     */
    private final CoordinatorLayout rootView;
    public final ImageView avatar, joinQQGroup, userScan, voidAd;
    /**
     * Rows and their value texts pair by name, such as proxy with proxyText and size with
     * sizeText.
     */
    public final LinearLayout backup, cache, decode, doSign, doh, information, keep, liveHistory, liveInlet,
            player, proxy, render, scale, size, version, vodHistory, wallRefresh;
    public final TextView backupText, cacheText, createTime, decodeText, dohText, functionMore, more, nickName,
            playerText, proxyText, renderText, scaleText, sizeText, versionText, vipEndTime;
    public final CardView cvHistory;
    public final FrameLayout property;
    public final RecyclerView recycler;

    /**
     * After the root, parameters come in ASCII name order with capitals before lower case, so
     * doSign precedes doh and liveHistory precedes liveInlet. A caller passing views by position
     * must follow this order, which differs from the field declarations.
     */
    public FragmentSettingBinding(CoordinatorLayout rootView, ImageView avatar, LinearLayout backup, TextView backupText,
            LinearLayout cache, TextView cacheText, TextView createTime, CardView cvHistory, LinearLayout decode,
            TextView decodeText, LinearLayout doSign, LinearLayout doh, TextView dohText, TextView functionMore,
            LinearLayout information, ImageView joinQQGroup, LinearLayout keep, LinearLayout liveHistory,
            LinearLayout liveInlet, TextView more, TextView nickName, LinearLayout player, TextView playerText,
            FrameLayout property, LinearLayout proxy, TextView proxyText, RecyclerView recycler, LinearLayout render,
            TextView renderText, LinearLayout scale, TextView scaleText, LinearLayout size, TextView sizeText,
            ImageView userScan, LinearLayout version, TextView versionText, TextView vipEndTime,
            LinearLayout vodHistory, ImageView voidAd, LinearLayout wallRefresh) {
        // Each argument is stored as given, and nothing is checked for null.
        this.rootView = rootView;
        this.avatar = avatar;
        this.backup = backup;
        this.backupText = backupText;
        this.cache = cache;
        this.cacheText = cacheText;
        this.createTime = createTime;
        this.cvHistory = cvHistory;
        this.decode = decode;
        this.decodeText = decodeText;
        this.doSign = doSign;
        this.doh = doh;
        this.dohText = dohText;
        this.functionMore = functionMore;
        this.information = information;
        this.joinQQGroup = joinQQGroup;
        this.keep = keep;
        this.liveHistory = liveHistory;
        this.liveInlet = liveInlet;
        this.more = more;
        this.nickName = nickName;
        this.player = player;
        this.playerText = playerText;
        this.property = property;
        this.proxy = proxy;
        this.proxyText = proxyText;
        this.recycler = recycler;
        this.render = render;
        this.renderText = renderText;
        this.scale = scale;
        this.scaleText = scaleText;
        this.size = size;
        this.sizeText = sizeText;
        this.userScan = userScan;
        this.version = version;
        this.versionText = versionText;
        this.vipEndTime = vipEndTime;
        this.vodHistory = vodHistory;
        this.voidAd = voidAd;
        this.wallRefresh = wallRefresh;
    }

    /**
     * The return type is narrowed to CoordinatorLayout so callers need no cast.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
