/*
 * Shows a QR code built from the string stored in Hawk under "Hou_Hdd", and starts a share when
 * the invite button is tapped. getBinding inflates the layout, checks that every required child
 * exists, and stores the result in the binding field. initView and initEvent both read that field,
 * so getBinding must run before either of them. Sharing first asks for storage permission. If it
 * is granted, a progress dialog appears and ShareTask runs on a single background thread; if it is
 * denied, only a toast is shown.
 */
package com.tornerix.android.tv.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import boxapp.lingutvys.cn.ys.R;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.orhanobut.hawk.Hawk;

import java.util.EnumMap;

import actions.ShareTask;

import base.BaseActivity;

import binding.Binding;

import databinding.ActivityShareBinding;

import utils.ResUtil;

public class ShareActivity extends BaseActivity {

    public ActivityShareBinding binding;

    public  static final int  DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    @Override
    public final Binding getBinding() {
        // The layout is inflated without a parent, so its top view is returned as is and is later
        // cast to RelativeLayout.
        View view = getLayoutInflater().inflate(R.layout.activity_share, null, false);
        // id always holds the view being checked, so the exception below names the first one
        // missing. For example, if ivQrcode is absent, the chain stops with id equal to
        // R.id.ivQrcode.
        int id = R.id.bg_radius;
        if (ViewBindings.findChildViewById(view, R.id.bg_radius) != null) {
            id = R.id.ivInviteFriend;
            LinearLayout ivInviteFriend = ViewBindings.findChildViewById(view, R.id.ivInviteFriend);
            if (ivInviteFriend != null) {
                id = R.id.ivQrcode;
                ImageView ivQrcode = ViewBindings.findChildViewById(view, R.id.ivQrcode);
                if (ivQrcode != null) {
                    id = R.id.nrong;
                    if (ViewBindings.findChildViewById(view, R.id.nrong) != null) {
                        RelativeLayout root = (RelativeLayout) view;
                        id = R.id.vodBlurd;
                        if (ViewBindings.findChildViewById(view, R.id.vodBlurd) != null) {
                            id = R.id.vodPicSlide;
                            if (ViewBindings.findChildViewById(view, R.id.vodPicSlide) != null) {
                                id = R.id.vodTag;
                                if (ViewBindings.findChildViewById(view, R.id.vodTag) != null) {
                                    id = R.id.wqddg_erm;
                                    if (ViewBindings.findChildViewById(view, R.id.wqddg_erm) != null) {
                                        // bg_radius, nrong, vodBlurd, vodPicSlide, vodTag and
                                        // wqddg_erm are only checked for presence and are not kept
                                        // in the binding.
                                        return binding = new ActivityShareBinding(root, ivInviteFriend, ivQrcode, root);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested checks failed.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView(Bundle bundle) {
        ImageView ivQrcode = binding.ivQrcode;
        // The empty default applies when nothing is stored under this key.
        String content = Hawk.get("Hou_Hdd", "");
        Bitmap bitmap;
        try {
            EnumMap<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            // A margin of 1 keeps the quiet zone around the code to one module.
            hints.put(EncodeHintType.MARGIN, 1);
            // Both sides are requested as 250dp converted to pixels; the loop below takes its size
            // from the returned matrix, not from this request.
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, ResUtil.dp2px(250), ResUtil.dp2px(250), hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Row-major pixel array with index y * width + x; for example, with width 500 the
            // module at (3, 2) lands at index 1003.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (Exception e) {
            // On any encoding failure the bitmap stays null, so the ImageView below is cleared
            // instead of showing an old image.
            bitmap = null;
        }
        ivQrcode.setImageBitmap(bitmap);
    }

    @Override
    public final void initEvent() {
        // Permission is requested only on click. Because ShareTask runs on the single-thread
        // executor, repeated taps queue up one after another.
        binding.ivInviteFriend.setOnClickListener(v -> PermissionUtils.permission(PermissionConstants.STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The dialog is handed to ShareTask; nothing in this class dismisses it.
                        ProgressDialog dialog = ProgressDialog.show(ShareActivity.this, "", "请稍后...");
                        ThreadUtils.executeBySingle(new ShareTask(ShareActivity.this, dialog));
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("需要开启读写权限后才能分享！");
                    }
                }).request()
        );

    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled, and only by writing a log line.
        if (requestCode == 1){
                //如果是分享
            Log.d("TAG", "onActivityResult: "+"已分享");

        }
    }
}
