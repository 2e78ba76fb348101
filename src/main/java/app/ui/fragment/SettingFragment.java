/*
 * Builds a settings and account screen: it binds the layout, fills each option label from stored
 * settings, and wires every row to numbered listener objects. On resume and on becoming visible it
 * fetches the user's account over HTTP and reloads playback history from the database. Picking a
 * config runs setConfig, then handleItemAction, then a repository load with a RefreshCallback;
 * finishSetup then hides the loading dialog and raises Router events chosen by the fragment's type
 * field. setProxy drops cached network clients and the engine before applying the new proxy and
 * reloading the current config. The binding, history adapter, option arrays, type and forever
 * fields hold the state the methods share.
 */
package app.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornerix.android.tv.App;
import com.tornerix.android.tv.db.AppDatabase;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapter.HistoryAdapter;
import api.ConfigRepository;
import api.HomeTask;
import api.PlayerRepository;
import api.ProxyRepository;
import base.BaseFragment;
import bean.ProxyItem;
import bean.Source;
import bean.UserInfo;
import bean.Vod;
import callback.ConfigCallback;
import callback.ItemCallback;
import callback.ProxyCallback;
import callback.ResumeCallback;
import callback.TaskCallback;
import databinding.FragmentSettingBinding;
import engine.Engine;
import event.Router;
import http.NetClient;
import model.Site;
import network.ClientCache;
import store.Cache;
import config.Settings;
import storage.Storage;
import utils.FileUtil;
import utils.HttpClient;
import utils.ImageLoader;
import utils.ResUtil;
import utils.StringUtil;
import util.UserSession;
import util.ToastUtil;

/**
 * Passes itself to each listener object, so those objects can call back into the proxy, item,
 * resume and config callbacks implemented here.
 */
public class SettingFragment extends BaseFragment implements ProxyCallback, ItemCallback, ResumeCallback, ConfigCallback {
    /**
     * Created in initView; loadHistory writes into its items, so initView must run before
     * loadHistory.
     */
    public HistoryAdapter historyAdapter;
    /**
     * Set only inside getBinding; every other instance method reads views through it.
     */
    public FragmentSettingBinding binding;
    // 声明字符串数组变量，用于存储各种设置的选项
    public String[] sizeOptions, scaleOptions, playerOptions, decodeOptions, renderOptions;

    /**
     * Read by finishSetup to decide which events to raise, and passed as the item type when a
     * picked file becomes a config in onActivityResult.
     */
    public int type;
    /**
     * Set to true by refreshUserInfo when the VIP end time lies more than five years past the
     * server time.
     */
    public boolean forever = false; // 永久VIP标识字段

    /**
     * Looks up each required child in declaration order inside the labeled block; the first null
     * breaks out with id still holding that child's id. The exception message therefore names
     * exactly one view, the first one missing. For example, a layout without avatar stops at the
     * second check and reports avatar's resource name. The app bar, sign title, info title, user
     * index and user info views are checked for presence only and are not handed to the binding.
     */
    @Override
    public final ViewBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so container only supplies layout parameters; the fragment
        // machinery adds the view itself.
        View view = inflater.inflate(boxapp.lingutvys.cn.ys.R.layout.fragment_setting, container, false);
        // 依次查找必需的子视图，缺少任一视图时抛出异常
        int id;
        missing:
        {
            id = boxapp.lingutvys.cn.ys.R.id.appBarLayout;
            if (ViewBindings.findChildViewById(view, id) == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(view, id);
            if (avatar == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.backup;
            LinearLayout backup = ViewBindings.findChildViewById(view, id);
            if (backup == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.backupText;
            TextView backupText = ViewBindings.findChildViewById(view, id);
            if (backupText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.cache;
            LinearLayout cache = ViewBindings.findChildViewById(view, id);
            if (cache == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.cacheText;
            TextView cacheText = ViewBindings.findChildViewById(view, id);
            if (cacheText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.createTime;
            TextView createTime = ViewBindings.findChildViewById(view, id);
            if (createTime == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.cvHistory;
            CardView cvHistory = ViewBindings.findChildViewById(view, id);
            if (cvHistory == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.decode;
            LinearLayout decode = ViewBindings.findChildViewById(view, id);
            if (decode == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.decodeText;
            TextView decodeText = ViewBindings.findChildViewById(view, id);
            if (decodeText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.doSign;
            LinearLayout doSign = ViewBindings.findChildViewById(view, id);
            if (doSign == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.doSignTitle;
            if (ViewBindings.findChildViewById(view, id) == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.doh;
            LinearLayout doh = ViewBindings.findChildViewById(view, id);
            if (doh == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.dohText;
            TextView dohText = ViewBindings.findChildViewById(view, id);
            if (dohText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.functionMore;
            TextView functionMore = ViewBindings.findChildViewById(view, id);
            if (functionMore == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.infoTitle;
            if (ViewBindings.findChildViewById(view, id) == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.information;
            LinearLayout information = ViewBindings.findChildViewById(view, id);
            if (information == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.joinQQGroup;
            ImageView joinQQGroup = ViewBindings.findChildViewById(view, id);
            if (joinQQGroup == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.keep;
            LinearLayout keep = ViewBindings.findChildViewById(view, id);
            if (keep == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.liveHistory;
            LinearLayout liveHistory = ViewBindings.findChildViewById(view, id);
            if (liveHistory == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.liveInlet;
            LinearLayout liveInlet = ViewBindings.findChildViewById(view, id);
            if (liveInlet == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.more;
            TextView more = ViewBindings.findChildViewById(view, id);
            if (more == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.nickName;
            TextView nickName = ViewBindings.findChildViewById(view, id);
            if (nickName == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.player;
            LinearLayout player = ViewBindings.findChildViewById(view, id);
            if (player == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.playerText;
            TextView playerText = ViewBindings.findChildViewById(view, id);
            if (playerText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.property;
            FrameLayout property = ViewBindings.findChildViewById(view, id);
            if (property == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.proxy;
            LinearLayout proxy = ViewBindings.findChildViewById(view, id);
            if (proxy == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.proxyText;
            TextView proxyText = ViewBindings.findChildViewById(view, id);
            if (proxyText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(view, id);
            if (recycler == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.render;
            LinearLayout render = ViewBindings.findChildViewById(view, id);
            if (render == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.renderText;
            TextView renderText = ViewBindings.findChildViewById(view, id);
            if (renderText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.scale;
            LinearLayout scale = ViewBindings.findChildViewById(view, id);
            if (scale == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.scaleText;
            TextView scaleText = ViewBindings.findChildViewById(view, id);
            if (scaleText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.size;
            LinearLayout size = ViewBindings.findChildViewById(view, id);
            if (size == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.sizeText;
            TextView sizeText = ViewBindings.findChildViewById(view, id);
            if (sizeText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.userIndex;
            if (ViewBindings.findChildViewById(view, id) == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.userInfo;
            if (ViewBindings.findChildViewById(view, id) == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.userScan;
            ImageView userScan = ViewBindings.findChildViewById(view, id);
            if (userScan == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.version;
            LinearLayout version = ViewBindings.findChildViewById(view, id);
            if (version == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.versionText;
            TextView versionText = ViewBindings.findChildViewById(view, id);
            if (versionText == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.vipEndTime;
            TextView vipEndTime = ViewBindings.findChildViewById(view, id);
            if (vipEndTime == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.vodHistory;
            LinearLayout vodHistory = ViewBindings.findChildViewById(view, id);
            if (vodHistory == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.voidAd;
            ImageView voidAd = ViewBindings.findChildViewById(view, id);
            if (voidAd == null) break missing;
            id = boxapp.lingutvys.cn.ys.R.id.wallRefresh;
            LinearLayout wallRefresh = ViewBindings.findChildViewById(view, id);
            if (wallRefresh == null) break missing;
            // Stores the binding in the field as a side effect of returning it. The cast requires
            // the layout root to be a CoordinatorLayout, otherwise it throws ClassCastException.
            return binding = new FragmentSettingBinding((CoordinatorLayout) view,
                    avatar, backup, backupText, cache, cacheText,
                    createTime, cvHistory, decode, decodeText, doSign,
                    doh, dohText, functionMore, information, joinQQGroup,
                    keep, liveHistory, liveInlet, more,
                    nickName, player, playerText, property,
                    proxy, proxyText, recycler, render,
                    renderText, scale, scaleText, size,
                    sizeText, userScan, version, versionText,
                    vipEndTime, vodHistory, voidAd, wallRefresh);
        }
        // Reached only through a break, so id is the id of the view that was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Fills each label once from stored settings, then sets up the history list. The adapter must
     * exist before loadHistory runs from onResume. Each stored index (size, scale, player, decode,
     * render) must fall inside its string array, and the doh label needs at least one site,
     * because the arrays are indexed directly.
     */
    @Override
    public final void initView() {
        binding.backupText.setText(AppDatabase.getBackupDate());
        // 显示当前选中的 doh 名称
        binding.dohText.setText(getCategoryNames()[getDohIndex()]);

        // 设置 versionText 的默认值
        binding.versionText.setText("3.0.231123");
        // Shows the proxy as Settings.formatProxy renders it; setProxy later updates this same
        // label with the same formatter.
        binding.proxyText.setText(Settings.formatProxy(Settings.getProxy())); //读取当前代理配置
        // 初始化各个设置项的文本显示
        sizeOptions = ResUtil.getStringArray(boxapp.lingutvys.cn.ys.R.array.select_size);
        // The no-argument Settings.getSize() is the stored option index; the Activity overload
        // used further down returns pixel dimensions instead.
        binding.sizeText.setText(sizeOptions[Settings.getSize()]);

        scaleOptions = ResUtil.getStringArray(boxapp.lingutvys.cn.ys.R.array.select_scale);
        binding.scaleText.setText(scaleOptions[Settings.getScale()]);

        playerOptions = ResUtil.getStringArray(boxapp.lingutvys.cn.ys.R.array.select_player);
        binding.playerText.setText(playerOptions[Settings.getPlayer()]);

        decodeOptions = ResUtil.getStringArray(boxapp.lingutvys.cn.ys.R.array.select_decode);
        binding.decodeText.setText(decodeOptions[Settings.getDecode()]);

        renderOptions = ResUtil.getStringArray(boxapp.lingutvys.cn.ys.R.array.select_render);
        binding.renderText.setText(renderOptions[Settings.getRender()]);
        // 设置点播播放记录视图的固定大小，提高性能
        binding.recycler.setHasFixedSize(true);
        // 取消点播播放记录的变更动画时长
        binding.recycler.getItemAnimator().setChangeDuration(0);
        // 设置线性布局管理器
        binding.recycler.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        // 创建 HistoryAdapter 并设置其点击监听器
        binding.recycler.setAdapter(historyAdapter = new HistoryAdapter(new PlayerCallback(this)));
        // 设置适配器条目的宽高
        int[] size = Settings.getSize(getActivity());
        // Index 0 of getSize(Context) is the width and index 1 is the height.
        historyAdapter.width = size[0];
        historyAdapter.height = size[1];
        // 获取缓存项的文本
        loadHeaderText();
    }

    /**
     * Each listener gets this fragment and an integer code that the listener class interprets, so
     * a code only means something paired with its class. The value 9, for example, goes to backup
     * through SettingClickListener and to version through SettingItemClickListener. A view keeps
     * only the last click listener set, so the order of these calls decides which handler more
     * ends up with.
     */
    @Override
    public final void initEvent() {
        // 代理点击事件
        binding.proxy.setOnClickListener(new SettingClickListener(this, 0));
        // 缓存点击事件
        binding.cache.setOnClickListener(new SettingItemClickListener(this, 3));

        // 备份点击事件
        binding.backup.setOnClickListener(new SettingClickListener(this, 9));
        // 版本点击事件
        binding.version.setOnClickListener(new SettingItemClickListener(this, 9));
        // 备份长按事件
        binding.backup.setOnLongClickListener(new AccountLongClickListener(this, 2));

        // 点播历史点击事件
        binding.vodHistory.setOnClickListener(new SettingItemClickListener(this, 10));

        // 版本长按事件
        binding.version.setOnLongClickListener(new AccountLongClickListener(this, 3));

        // 直播历史点击事件
        binding.liveHistory.setOnClickListener(new SettingItemClickListener(this, 11));

        // 播放器长按事件
        binding.player.setOnLongClickListener(new AccountLongClickListener(this, 4));

        // 刷新壁纸点击事件
        binding.wallRefresh.setOnClickListener(new SettingItemClickListener(this, 12));

        // 播放器点击事件
        binding.player.setOnClickListener(new SettingItemClickListener(this, 0));

        // 解码点击事件
        binding.decode.setOnClickListener(new SettingClickListener(this, 1));

        // 渲染点击事件
        binding.render.setOnClickListener(new SettingItemClickListener(this, 1));

        // 缩放点击事件
        binding.scale.setOnClickListener(new SettingClickListener(this, 2));

        // 尺寸点击事件
        binding.size.setOnClickListener(new SettingItemClickListener(this, 2));

        // doh 点击事件
        binding.doh.setOnClickListener(new SettingClickListener(this, 3));

        // 点播历史长按事件
        binding.vodHistory.setOnLongClickListener(new RepoLongClickListener(this, 0));

        // 直播历史长按事件
        binding.liveHistory.setOnLongClickListener(new AccountLongClickListener(this, 0));

        // 刷新壁纸长按事件
        binding.wallRefresh.setOnLongClickListener(new RepoLongClickListener(this, 1));

        // 更多点击事件
        binding.more.setOnClickListener(new SettingClickListener(this, 4));

        // 收藏点击事件
        binding.keep.setOnClickListener(new SettingClickListener(this, 5));

        // 更多点击事件（覆盖上面的监听器）
        binding.more.setOnClickListener(new SettingItemClickListener(this, 4));

        // 直播入口点击事件
        binding.liveInlet.setOnClickListener(new SettingClickListener(this, 6));

        // 资产点击事件
        binding.property.setOnClickListener(new SettingItemClickListener(this, 5));

        // 资产长按事件
        binding.property.setOnLongClickListener(new AccountLongClickListener(this, 1));

        // 更多功能点击事件
        binding.functionMore.setOnClickListener(new SettingItemClickListener(this, 6));

        // 签到点击事件
        binding.doSign.setOnClickListener(new SettingClickListener(this, 7));

        // 加入QQ群点击事件
        binding.joinQQGroup.setOnClickListener(new SettingItemClickListener(this, 7));

        // 扫码点击事件
        binding.userScan.setOnClickListener(new SettingClickListener(this, 8));

        // 信息点击事件
        binding.information.setOnClickListener(new SettingItemClickListener(this, 8));
    }

    // 获取 doh 名称数组
    public final String[] getCategoryNames() {
        // Keeps site order, so a position returned by getDohIndex points at the matching name.
        List<String> categoryNames = new ArrayList<>();
        for (Site item : ConfigRepository.Holder.INSTANCE.getSites()) {
            categoryNames.add(item.getName());
        }
        // Yields an empty array when there are no sites.
        return categoryNames.toArray(new String[0]);
    }

    // 在后台获取文本并显示到缓存项
    public final void loadHeaderText() {
        // The callback only writes cacheText; which thread delivers onResult is decided by
        // HomeTask and App.execute.
        TaskCallback callback = new TaskCallback() {
            @Override
            public void onResult(String text) {
                binding.cacheText.setText(text);
            }
        };
        // Code 3 selects the work HomeTask performs; the result text ends up in the cache row.
        App.execute(new HomeTask(callback, 3));
    }

    /**
     * Queries history for the current cid on the calling thread, then replaces the adapter's
     * contents wholesale and calls for a full rebind. An empty result hides the whole history card
     * instead of showing an empty row.
     */
    public final void loadHistory() {
        int siteKey = ConfigRepository.getCid();
        List history = AppDatabase.get().getHistoryDao().find(siteKey);
        binding.cvHistory.setVisibility(history.size() < 1 ? View.GONE : View.VISIBLE);
        // Clearing before addAll keeps earlier results from piling up across repeated resumes.
        historyAdapter.items.clear();
        historyAdapter.items.addAll(history);
        historyAdapter.notifyDataSetChanged();

        // 设置广告图片
        if (Hawk.contains("picture_vertical_ad_img")){
            // Loads only when the key has been stored, so the empty default passed to Hawk.get is
            // not used on this path.
            ImageLoader.load(Hawk.get("picture_vertical_ad_img", ""), binding.voidAd);
        }
    }

    // 获取doh 选中项
    public final int getDohIndex() {
        // Parses the cached doh string into a Site and finds it with indexOf, which relies on Site
        // equality. A stored site absent from the list gives -1, and Math.max turns that into 0,
        // so the first site is shown instead of failing.
        List<Site> sites = ConfigRepository.Holder.INSTANCE.getSites();
        Site dohValue = Site.from(Cache.getString("doh"));
        return Math.max(0, sites.indexOf(dohValue));
    }

    /**
     * 按类型加载配置
     *
     * @param item 要处理的配置项
     */
    public final void handleItemAction(Vod item) {
        // Type 0 loads a general config, 1 a proxy config and 2 a player config. Each shows the
        // loading dialog before starting and passes a fresh RefreshCallback. Any other type does
        // nothing and shows no dialog.
        switch (item.getType()) {
            case 0:
                ToastUtil.showLoading(getActivity());
                ConfigRepository.load(item, new RefreshCallback(this));
                break;
            case 1:
                ToastUtil.showLoading(getActivity());
                ProxyRepository.load(item, new RefreshCallback(this));
                break;
            case 2:
                ToastUtil.showLoading(getActivity());
                RefreshCallback callback = new RefreshCallback(this);
                // The player repository is a shared singleton. Clearing data before setConfig and
                // load means the load starts without whatever the last load left there.
                PlayerRepository repository = PlayerRepository.Holder.INSTANCE;
                repository.data = null;
                repository.setConfig(item);
                repository.load(callback);
                break;
            default:
        }
    }

    /**
     * Static and given the fragment explicitly. Each handled case refreshes the cache label before
     * hiding the dialog and raising events.
     */
    public static void finishSetup(SettingFragment fragment) {
        // This switch uses the fragment's type field, not the type of the item that was loaded.
        // Type 0 raises both config and data events, types 1 and 2 raise only the data event. Any
        // other type leaves the progress dialog on screen.
        int type = fragment.type;
        switch (type) {
            case 0:
                fragment.loadHeaderText();
                ToastUtil.hideLoading();
                Router.configChanged();
                Router.dataChanged();
                break;
            case 1:
                fragment.loadHeaderText();
                ToastUtil.hideLoading();
                Router.dataChanged();
                break;
            case 2:
                fragment.loadHeaderText();
                ToastUtil.hideLoading();
                Router.dataChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String string = "file:/";
            switch (requestCode) {
                case 9999:
                    String path = FileUtil.getPath(requireContext(), data.getData());
                    setConfig(Vod.create(string + path.replace(Storage.getRootPath(), ""), type));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Runs fetchUserInfo and loadHistory on every resume, so the account header and history row
     * follow changes made on other screens.
     */
    @Override
    public final void onResume() {
        // 调用父类的生命周期方法
        super.onResume();
        //后台获取用户信息并展示
        fetchUserInfo();

        loadHistory();
        Log.d("TAG", "onResume: 我被执行了");
    }

    /**
     * Builds a new HttpClient on each call. The response body is parsed with Gson into UserInfo,
     * and its code decides whether the stored session changes.
     */
    public final void fetchUserInfo() {
        HttpClient httpClient = new HttpClient();

        httpClient.getUserInfo(new HttpClient.Callback() {
            @Override
            public void onSuccess(String body) {
                // 处理成功的响应
                UserInfo userInfo = new Gson().fromJson(body, UserInfo.class);
                // Code 1 stores the session and redraws the view. Code 401 clears both. Any
                // other code, or a null parse (Gson returns null for an empty body), leaves both
                // the session and the view unchanged.
                if (userInfo != null && userInfo.getCode() == 1) {
                    // 保存用户信息
                    UserSession.setUserInfo(userInfo);
                    // 更新界面
                    refreshUserInfo(SettingFragment.this);
                } else if (userInfo != null && userInfo.getCode() == 401) {
                    // Token不存在或已过期
                    UserSession.setUserInfo(null);
                    // With the session cleared, refreshUserInfo takes its logged-out branch and
                    // resets the header labels.
                    refreshUserInfo(SettingFragment.this);
                    ToastUtil.show("token已失效~请重新登录!");
                }
            }

            // Shows the error text as a toast; the session and the view are left as they were.
            @Override
            public void onError(String errorMessage) {
                // 处理错误情况
                ToastUtil.show(errorMessage);
            }
        });
    }

    // 显示用户信息及vip到期时间
    public static void refreshUserInfo(SettingFragment fragment) {
        // Draws from the stored UserSession and makes no network call. A code of 1 with a user
        // renders the account. A code of 1 without a user changes nothing. Any other state,
        // including no session, shows the logged-out placeholders.
        UserInfo userInfo = UserSession.get();

        // Both timestamps are in seconds. The join-days label is their difference divided by 86400
        // and truncated. A server time of 1,000,000 and a create time of 827,200 differ by 172,800
        // seconds, which shows 2 days.
        if (userInfo != null && userInfo.getCode() == 1) {
            // 正常的已登录逻辑
            UserInfo.Data.User user = userInfo.getData().getUser();
            // The five-year test converts server seconds to milliseconds, adds five calendar years
            // in the default time zone, and converts back to seconds. A VIP end even one second
            // past that result shows the permanent-member label; anything at or below it shows the
            // formatted end date.
            if (user != null) {
                // 加入时间戳 单位：秒
                long vipCreateTimeStamp = user.getCreateTime();
                // 服务端传过来的时间戳 单位：秒
                long serverTime = Long.parseLong(userInfo.getTime());

                // 计算日期差（天）
                long daysDifference = (serverTime - vipCreateTimeStamp) / (24 * 60 * 60);

                // 显示日期差
                fragment.binding.createTime.setText(fragment.getString(boxapp.lingutvys.cn.ys.R.string.join_days, Long.toString(daysDifference)));
                // 显示nickname
                fragment.binding.nickName.setText(user.getNickName());
                // 显示头像
                ImageLoader.loadAvatar(StringUtil.fullUrl(user.getAvatar()), fragment.binding.avatar);
                // 显示vip过期时间
                try {
                    // vip结束时间 单位：秒
                    long vipEnd = user.getVipEndTime();

                    // 要添加的年数
                    int yearsToAdd = 5;
                    // 使用 Calendar 类
                    Calendar calendar = Calendar.getInstance();
                    // 设置时间戳 毫秒
                    calendar.setTimeInMillis(serverTime * 1000);
                    // 指定日历字段，这里是年，yearsToAdd是要增加的年数
                    calendar.add(Calendar.YEAR, yearsToAdd);
                    // 获取增加年数后的时间戳 ，并且是秒
                    long futureTimestamp = calendar.getTimeInMillis() / 1000;

                    // 到期时间超过服务器时间5年即视为永久会员
                    if (vipEnd > futureTimestamp) {
                        // 是永久会员
                        fragment.binding.vipEndTime.setText("尊敬的永久会员");
                        // Only this branch sets the field.
                        fragment.forever = true;
                    } else {
                        // 显示到期时间
                        fragment.binding.vipEndTime.setText(StringUtil.formatDate(vipEnd));
                    }

                } catch (NumberFormatException e) {
                    e.fillInStackTrace();
                }
            }

        } else {
            // 初始化为未登录的逻辑
            ImageLoader.loadAvatar("", fragment.binding.avatar);
            // These placeholders overwrite whatever a logged-in render left, which is how a 401
            // response visibly logs the user out.
            fragment.binding.nickName.setText("未登录");
            fragment.binding.createTime.setText("登录后查看");
            fragment.binding.vipEndTime.setText("登录后查看");
        }
    }

    /**
     * Releases the shared engine and nulls every cached client, so nothing built under the old
     * proxy stays in ClientCache. The new URL is then saved under the "proxy" key and applied to
     * NetClient. Only after that is the current config reloaded, so the reload uses the new proxy.
     * The label and toast show the formatted URL.
     */
    @Override
    public final void setProxy(String url) {
        // 代理变更后释放并清空已缓存的连接
        Engine engine = ClientCache.engine;
        if (engine != null) {
            engine.release();
        }
        ClientCache.client = null;
        ClientCache.redirectClient = null;
        ClientCache.dnsClient = null;
        ClientCache.cacheClient = null;
        ClientCache.engine = null;
        Cache.put("proxy", url);
        NetClient.Holder.INSTANCE.setProxy(url); // 应用代理地址
        ToastUtil.showLoading(getActivity());
        // Vod.current() is reloaded through ConfigRepository, so the dialog is hidden through
        // RefreshCallback like any other config load.
        ConfigRepository.load(Vod.current(), new RefreshCallback(this));
        binding.proxyText.setText(Settings.formatProxy(url));
        ToastUtil.show(Settings.formatProxy(url));
    }

    @Override
    public final void C() {

    }

    /**
     * The parameter is true when the fragment becomes hidden. The user info and history refresh
     * run on both hide and show. The labels are refreshed only when it becomes visible and
     * initView has already filled the option arrays. Only the doh, player, decode and cache labels
     * refresh here; the other labels keep what initView set.
     */
    @Override
    public final void onHiddenChanged(boolean success) {
        // 刷新用户信息
        fetchUserInfo();
        // 刷新历史
        loadHistory();
        // 刷新设置
        if (!success && playerOptions != null && decodeOptions != null) {
            // 刷新doh名称
            binding.dohText.setText(getCategoryNames()[getDohIndex()]);
            // 更新播放器设置选项文本
            binding.playerText.setText(playerOptions[Settings.getPlayer()]);
            // 更新解码器设置选项文本
            binding.decodeText.setText(decodeOptions[Settings.getDecode()]);
            // 重新获取缓存项的文本
            loadHeaderText();
        }
    }

    /**
     * Hands the chosen proxy item to the shared ProxyRepository without reloading anything here.
     */
    @Override
    public final void setProxyItem(ProxyItem proxy) {
        ProxyRepository.Holder.INSTANCE.setProxyItem(proxy);
    }

    /**
     * For file URLs without storage write permission, PermissionX asks for it, and
     * handleItemAction runs in the result callback whatever the user grants or denies. Every other
     * item is handled at once.
     */
    @Override
    public final void setConfig(Vod item) {
        if (item.getUrl().startsWith("file") && androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            com.permissionx.guolindev.PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE).request((allGranted, grantedList, deniedList) -> handleItemAction(item));
        } else {
            handleItemAction(item);
        }
    }

    /**
     * Sets the home source on the shared ConfigRepository, then raises configChanged so listeners
     * pick it up.
     */
    @Override
    public final void setSource(Source config) {
        ConfigRepository.Holder.INSTANCE.setHome(config);
        Router.configChanged();
    }
}
