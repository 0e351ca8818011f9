/*
 * Lets the user write a post and attach one picture or one video, picked through the system
 * content chooser. A picked item is first copied into the app's cache directory. On publish, a
 * text-only post goes straight to addCircle; an attachment is uploaded first, and its returned URL
 * is then posted with the text. mFile and mIsVideo hold the attachment between pick and publish,
 * and a successful post returns RESULT_OK and closes the screen.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import timber.log.Timber;

/**
 * 发布动态：文字，可附一张图片或一个视频。成功后 RESULT_OK 返回圈子。
 */
public class ReleaseCircleActivity extends BaseActivity {

    // 动态类型（Identification），与 CircleBean 的 item type 对应
    private static final String TYPE_TEXT = "1";
    /**
     * Sent only for posts whose attachment went through uploadVideo; text-only posts and picture
     * posts both send TYPE_TEXT.
     */
    private static final String TYPE_VIDEO = "3";

    /**
     * The two request codes let onActivityResult tell a picture pick from a video pick. That
     * decides the default file suffix and how the choice is shown.
     */
    private static final int REQUEST_CODE_IMAGE = 100;
    private static final int REQUEST_CODE_VIDEO = 101;

    EditText editContent;
    TextView tvAddImg;
    TextView tvAddVideo;
    ImageView ivImg;
    TextView tvFile;
    TextView tvRelease;

    // 选中的图片或视频（已复制到缓存目录）
    private File mFile;
    /**
     * Written together with mFile. A later pick replaces both, so a post carries at most one
     * attachment.
     */
    private boolean mIsVideo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_release_circle;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("发布动态");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_img:
                pick("image/*", REQUEST_CODE_IMAGE);
                break;
            case R.id.tv_add_video:
                pick("video/*", REQUEST_CODE_VIDEO);
                break;
            case R.id.tv_release:
                release();
                break;
            default:
                break;
        }
    }

    private void pick(String type, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        // CATEGORY_OPENABLE asks the chooser for content that can be opened as a stream, which
        // copyToCache relies on.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty pick returns early and keeps any attachment chosen before.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        if (requestCode != REQUEST_CODE_IMAGE && requestCode != REQUEST_CODE_VIDEO) {
            return;
        }
        boolean isVideo = requestCode == REQUEST_CODE_VIDEO;
        // A failed copy leaves the earlier attachment in place and only shows an error.
        File file = copyToCache(data.getData(), isVideo ? "mp4" : "jpg");
        if (file == null) {
            showMessage("读取文件失败");
            return;
        }
        mFile = file;
        mIsVideo = isVideo;
        if (isVideo) {
            ivImg.setVisibility(View.GONE);
            tvFile.setText("已选择视频");
        } else {
            ivImg.setVisibility(View.VISIBLE);
            Glide.with(this).load(file).into(ivImg);
            tvFile.setText("已选择图片");
        }
    }

    /**
     * Copies the picked content into the cache directory; null when it cannot be read.
     */
    private File copyToCache(Uri uri, String defaultSuffix) {
        // The extension comes from the MIME type the resolver reports; for example, image/png
        // gives png. If none comes back, the caller's default, jpg or mp4, is used.
        String suffix = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        if (TextUtils.isEmpty(suffix)) {
            suffix = defaultSuffix;
        }
        // The current time in milliseconds keeps successive copies from sharing a name, giving a
        // name such as circle_<millis>.png.
        File file = new File(getCacheDir(), "circle_" + System.currentTimeMillis() + "." + suffix);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream can return null; then no bytes are copied and null is returned.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            // Copies 8 KB at a time until read reports -1 at end of stream. The try-with-resources
            // closes both streams whether or not the copy finishes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (IOException e) {
            Timber.d(e);
            return null;
        }
    }

    private void release() {
        String content = editContent.getText().toString().trim();
        // Publishing needs either text or an attachment; an attachment alone is sent with an empty
        // content string.
        if (TextUtils.isEmpty(content) && mFile == null) {
            showMessage("请输入内容");
            return;
        }
        showLoading("发布中...");
        if (mFile == null) {
            addCircle(content, "", TYPE_TEXT);
        } else if (mIsVideo) {
            uploadVideo(content);
        } else {
            uploadImg(content);
        }
    }

    private void uploadImg(String content) {
        // The picture is sent as a form part named "files", while uploadVideo names its part
        // "file".
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("files", mFile.getName(), RequestBody.create(MediaType.parse("image/*"), mFile));
        Disposable disposable = mRetrofitManager.getApi().upload(builder.build())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // A success reply without a URL is treated as a failed upload and stops before
                    // addCircle.
                    if (response.getData() == null || TextUtils.isEmpty(response.getData().getUrl())) {
                        hideLoading();
                        showMessage("图片上传失败");
                        return;
                    }
                    // The loading indicator stays up here, because addCircle hides it when the
                    // post request ends.
                    addCircle(content, response.getData().getUrl(), TYPE_TEXT);
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void uploadVideo(String content) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", mFile.getName(), RequestBody.create(MediaType.parse("video/*"), mFile));
        Disposable disposable = mRetrofitManager.getApi().uploadVideo(builder.build())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    if (response.getData() == null || TextUtils.isEmpty(response.getData().getUrl())) {
                        hideLoading();
                        showMessage("视频上传失败");
                        return;
                    }
                    // Same two-step flow as for pictures, but the URL goes out with TYPE_VIDEO.
                    addCircle(content, response.getData().getUrl(), TYPE_VIDEO);
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void addCircle(String content, String url, String type) {
        // Sends the text, the stored user id, the attachment URL (empty for text-only posts) and
        // the post type.
        Disposable disposable = mRetrofitManager.getApi().addCircle(content, GlobalFun.getUserId(), url, type)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // RESULT_OK is set before finish so the result reaches the screen that started
                    // this one.
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }
}
