/*
 * Shows the signed-in user's name, VIP end time, points, avatar, daily task states and a locally
 * stored ad-reward score, and wires the task buttons. initView only queues a user-info request
 * through App.execute. fetchUserInfo does the POST, stores a successful result in UserSession and
 * posts UserRefreshRunnable, while failures are reported through showMessage. updateUserViews then
 * rebuilds every view from three shared stores: UserSession, the Hawk timestamps and flags, and
 * the "USER_REWARD" preferences. When rewardPending is set, onResume adds 2 to the stored score
 * once and requests fresh user info.
 */
package com.tornerix.android.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import boxapp.lingutvys.cn.ys.R;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.tornerix.android.tv.App;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Date;

import actions.UserClickListener;
import actions.UserInfoCallback;
import actions.UserRefreshRunnable;
import actions.UserRewardClickListener;

import api.ApiClient;
import bean.UserInfo;

import base.BaseActivity;

import binding.Binding;

import databinding.ActivityUserBinding;

import event.RefreshEvent;

import okhttp3.FormBody;

import org.greenrobot.eventbus.ThreadMode;

import request.CallbackRequest;
import request.RequestRunnable;
import util.ToastTask;
import util.UserSession;

import org.greenrobot.eventbus.Subscribe;

public class UserActivity extends BaseActivity {

    public ActivityUserBinding binding;
    /**
     * Set outside this class; onResume consumes it once and resets it.
     */
    public boolean rewardPending = false;
   public  static final int  DEFAULT_CODE;
    /**
     * Replaced from UserSession each time updateUserViews runs.
     */
    public UserInfo userInfo;
    static {
        DEFAULT_CODE = 0;
    }
    public String cachedText;
    @Override
    public final Binding getBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_user, null, false);
        // The same pattern as other bindings: id tracks the view being checked, so the exception
        // names the first one missing.
        int id = R.id.DailyReward;
        TextView dailyReward = ViewBindings.findChildViewById(view, R.id.DailyReward);
        if (dailyReward != null) {
            id = R.id.DailyShare;
            TextView dailyShare = ViewBindings.findChildViewById(view, R.id.DailyShare);
            if (dailyShare != null) {
                id = R.id.DailySign;
                TextView dailySign = ViewBindings.findChildViewById(view, R.id.DailySign);
                if (dailySign != null) {
                    id = R.id.exchange;
                    TextView exchange = ViewBindings.findChildViewById(view, R.id.exchange);
                    if (exchange != null) {
                        id = R.id.rlPublic;
                        LinearLayout rlPublic = ViewBindings.findChildViewById(view, R.id.rlPublic);
                        if (rlPublic != null) {
                            id = R.id.showRewardAd;
                            LinearLayout showRewardAd = ViewBindings.findChildViewById(view, R.id.showRewardAd);
                            if (showRewardAd != null) {
                                id = R.id.tvAdReward;
                                TextView tvAdReward = ViewBindings.findChildViewById(view, R.id.tvAdReward);
                                if (tvAdReward != null) {
                                    id = R.id.tvAvator;
                                    ImageView tvAvator = ViewBindings.findChildViewById(view, R.id.tvAvator);
                                    if (tvAvator != null) {
                                        id = R.id.tvEndTime;
                                        TextView tvEndTime = ViewBindings.findChildViewById(view, R.id.tvEndTime);
                                        if (tvEndTime != null) {
                                            id = R.id.tvPoints;
                                            TextView tvPoints = ViewBindings.findChildViewById(view, R.id.tvPoints);
                                            if (tvPoints != null) {
                                                id = R.id.tvUserName;
                                                TextView tvUserName = ViewBindings.findChildViewById(view, R.id.tvUserName);
                                                if (tvUserName != null) {
                                                    // The inflated root must be a LinearLayout for this
                                                    // cast to succeed.
                                                    return binding = new ActivityUserBinding((LinearLayout) view, dailyReward, dailyShare, dailySign, exchange,
                                                            rlPublic, showRewardAd, tvAdReward, tvAvator, tvEndTime, tvPoints, tvUserName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    @Override
    public final void initView(Bundle bundle) {
        // No views are filled here; this only starts the user-info request in the background.
        App.execute(new RequestRunnable(new CallbackRequest(new UserInfoCallback(this)), 0));
    }

    public final void updateUserViews() {
        // 检查各项时间
        if (System.currentTimeMillis() < Hawk.get("SIGN_TIME", 0L)) {
            binding.DailySign.setText("已完成");
        }
        if (System.currentTimeMillis() < Hawk.get("SHARE_TIME", 0L)) {
            binding.DailyShare.setText("已完成");
        }
        if (System.currentTimeMillis() < Hawk.get("Reward_TIME", 0L)) {
            binding.DailyReward.setText("已完成");
        }
        // The ad button is visible only when isIni_XTW is true and the requestRewardAd_id key
        // exists; every other combination hides it.
        if (Hawk.get("isIni_XTW",false)){
            if (Hawk.contains("requestRewardAd_id")){
                binding.showRewardAd.setVisibility(View.VISIBLE);
            }else {
                binding.showRewardAd.setVisibility(View.GONE);
            }
        }else {
            binding.showRewardAd.setVisibility(View.GONE);
        }

        SharedPreferences prefs = getSharedPreferences("USER_REWARD", MODE_PRIVATE);
        int score = prefs.getInt("user_reward", 0);

        this.userInfo = UserSession.get();
        if (userInfo != null) {
            // The chained getters expect data and user to be present whenever UserSession holds a
            // UserInfo.
            binding.tvUserName.setText(userInfo.getData().getUser().getUserName());
            // VIP end time is in seconds; the 1000L makes the multiplication long, so
            // 2,000,000,000 seconds becomes 2,000,000,000,000 ms without overflowing an int. The
            // result is formatted in the device's default time zone.
            binding.tvEndTime.setText("VIP: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    .format(new Date(userInfo.getData().getUser().getVipEndTime() * 1000L)));
            binding.tvPoints.setText(StringUtils.getString(R.string.remaining_Scoring,
                    userInfo.getData().getUser().getPoints()));
            // With an empty avatar path the ImageView keeps whatever it already shows. Glide is
            // bound to App.instance, not to this activity's lifecycle.
            if (!TextUtils.isEmpty(userInfo.getData().getUser().getAvatar())) {
                Glide.with(App.instance)
                        .load(ApiClient.getFullUrl(userInfo.getData().getUser().getAvatar()))
                        .error(R.drawable.channel_user_avatar_default)
                        .placeholder(R.drawable.icon_loading)
                        .into(binding.tvAvator);
            }
            // Only this branch changes visibility; the logged-out branch sets the text and leaves
            // visibility as it was.
            binding.tvEndTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvUserName.setText("您未登录");
            binding.tvEndTime.setText("VIP: 无");
            binding.tvPoints.setText(StringUtils.getString(R.string.remaining_Scoring, 0));
        }
        // Shown in both branches, from the score read from preferences above.
        binding.tvAdReward.setText(StringUtils.getString(R.string.remaining_AdReward, score));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (rewardPending) {
            // Clearing the flag before writing means a later onResume cannot add the reward again.
            rewardPending = false; // 只奖励一次
            SharedPreferences prefs = getSharedPreferences("USER_REWARD", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            int currentScore = prefs.getInt("user_reward", 0);
            // Read, add 2, then write: a stored 4 becomes 6. apply() saves in the background.
            editor.putInt("user_reward", currentScore + 2);
            editor.apply();

            App.execute(new RequestRunnable(new CallbackRequest(new UserInfoCallback(this)), 0));
        }
    }
    @Override
    public final void initEvent() {
        // The same two listener classes are reused, told apart by the int: UserClickListener gets
        // 0 for rlPublic, 1 for DailySign and 2 for exchange, and UserRewardClickListener gets 0
        // for DailyReward and 1 for DailyShare.
        binding.rlPublic.setOnClickListener(new UserClickListener(this, 0));

        binding.DailyReward.setOnClickListener(new UserRewardClickListener(this, 0));

        binding.DailySign.setOnClickListener(new UserClickListener(this, 1));

        binding.DailyShare.setOnClickListener(new UserRewardClickListener(this, 1));

        binding.exchange.setOnClickListener(new UserClickListener(this, 2));
    }

    @SuppressLint("SetTextI18n")
    public final void fetchUserInfo() {
        try {
            // The device id stored under MAC_DEVICE_ID is sent as markcode; if none is stored, an
            // empty string is sent.
            FormBody body = new FormBody.Builder()
                    .add("markcode", Hawk.get("MAC_DEVICE_ID", ""))
                    .build();

            String apiUrl = ApiClient.getApiUrl("api/user/index");
            String responseData = ApiClient.execute(ApiClient.post(apiUrl, body), "刷新会员信息");

            // An empty response ends here with a toast and leaves UserSession unchanged.
            if (responseData == null || TextUtils.isEmpty(responseData)) {
                showMessage("返回参数不正确");
                return;
            }

            UserInfo userInfo = new Gson().fromJson(responseData, UserInfo.class);
            // Only code 1 counts as success. A null parse result or any other code shows the token
            // message without clearing the stored session.
            if (userInfo != null && userInfo.getCode() == 1) {
                UserSession.setUserInfo(userInfo);
                App.post(new UserRefreshRunnable(this,2));
            } else {
                showMessage("TOKEN失效，请重新登录");
            }
        } catch (Exception e) {
            showMessage("未知错误");
            e.printStackTrace();
        }
    }

    public final void showMessage(String message) {
        // The toast is posted through App.post as a ToastTask with 28.
        App.post(new ToastTask(message, 28));
    }

    /**
     * Subscribed on the main thread, but received events trigger nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onRefreshEvent(RefreshEvent event) {}
}
