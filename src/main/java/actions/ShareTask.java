/*
 * Draws the share screen into a bitmap when constructed, then writes it as a PNG into the media
 * store on a worker thread. On success it dismisses the progress dialog, opens a share chooser for
 * the new image and stores the end of today under SHARE_TIME. Cancel and failure only close the
 * dialog, and failure also shows a toast.
 */
package actions;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.orhanobut.hawk.Hawk;
import com.tornerix.android.tv.ui.activity.ShareActivity;

import java.io.IOException;
import java.io.OutputStream;

import util.ToastUtil;

/** Saves the share screen as a poster to the gallery, then offers it to the share apps. */
public final class ShareTask extends ThreadUtils.Task<Uri> {
    public final ShareActivity activity;
    public final ProgressDialog dialog;
    private final Bitmap poster;

    public ShareTask(ShareActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        // Drawn here, on the main thread; saved in the background.
        View root = activity.binding.getRoot();
        // The root must already be laid out, since a width or height of zero makes createBitmap
        // throw.
        poster = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(poster));
    }

    @Override
    public Uri doInBackground() throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        // An IOException from opening or writing the stream propagates out of doInBackground, so
        // the task ends in onFail.
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // The quality of 100 has no effect for lossless PNG.
            poster.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return uri;
    }

    @Override
    public void onSuccess(Uri uri) {
        dialog.dismiss();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_STREAM, uri);
        // Request code 1 lets the activity recognise the chooser's return in onActivityResult.
        activity.startActivityForResult(Intent.createChooser(send, "分享"), 1);
        // SHARE_TIME is written only after a successful save, as the last millisecond of today.
        Hawk.put("SHARE_TIME", UserClickListener.endOfToday());
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onFail(Throwable t) {
        dialog.dismiss();
        ToastUtil.show("分享失败");
    }
}
