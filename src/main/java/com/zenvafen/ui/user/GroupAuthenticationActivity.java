/*
 * Collects a driving-licence photo and submits it for group authentication. Tapping the image
 * opens an action sheet. The sheet either picks from the gallery or, once camera permission is
 * granted, takes a photo into a file. onActivityResult passes either picture to compressWithLs,
 * which stores the compressed image as a string in driverImg and previews it. The upload button
 * sends driverImg through the presenter, and getResult handles the reply.
 */
package com.zenvafen.ui.user;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvafen.base.BaseActivity;
import com.zenvafen.base.R;
import com.zenvafen.contract.AuthenticationContract;
import com.zenvafen.core.Constant;
import com.zenvafen.presenter.AuthenticationPresenter;
import com.zenvafen.utils.EmptyUtil;
import com.zenvafen.utils.ImageUtil;
import com.zenvafen.utils.SPUtil;
import com.zenvafen.widget.MyToolBar;
import com.zenvafen.widget.RoundedImageView;
import com.zenvafen.widget.dialog.ActionSheetDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class GroupAuthenticationActivity extends BaseActivity<AuthenticationPresenter> implements AuthenticationContract.View {

    @BindView(R.id.toolbar)
    MyToolBar toolbar;
    @BindView(R.id.iv_driving_license)
    RoundedImageView ivDrivingLicense;
    @BindView(R.id.tv_upload)
    Button tvUpload;
    /**
     * Path found for the last gallery pick. It is reset before each lookup.
     */
    private String imgPath = "";
    /**
     * Empty until a compression succeeds. Upload is refused while it is empty.
     */
    private String driverImg = "";
    /**
     * The file the camera writes to. It is created in takePhoto and read back when the camera
     * result arrives.
     */
    private File cameraFile;


    /**
     * Request codes that tell camera results and gallery results apart in onActivityResult.
     */
    public static final int CAMERA_REQUEST_CODE = 3;
    public static final int ALBUM_REQUEST_CODE = 4;
    public static final int RC_CAMERA_PERM = 5;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_authentication;
    }

    @Override
    protected void initEventAndData() {

    }

    @OnClick({R.id.iv_driving_license, R.id.tv_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.iv_driving_license:
                showDialog();
                break;
            case R.id.tv_upload:

                // Stops an upload until a picture has been compressed successfully.
                if (driverImg.equals("")) {
                    showToast("请上传行驶证");
                    return;
                }
                mPresenter.uploadProve(driverImg);
                break;
        }
    }

    public void showDialog() {
        ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        choosePhoto();
                    }
                }).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The camera option asks for permission first. Only a grant leads on to
                        // takePhoto.
                        requestPermissions();
                    }
                });
        dialog.show();
    }

    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            takePhoto();
                        } else {
                            showToast("禁止权限后，拍照功能将无法正常使用");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, and driverImg keeps any earlier picture.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // cameraFile was set in takePhoto before the capture intent was started, and
                    // kept in the saved state should this screen be recreated meanwhile.
                    compressWithLs(cameraFile);
                    break;
                case ALBUM_REQUEST_CODE:
                    // 打开相册
                    if (data == null) {
                        return;
                    }
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    if (uri != null) {
                        // Resolves the picked uri to a file path through the DATA column. Without a
                        // row or a path there is no picture, and an earlier path is not reused.
                        imgPath = "";
                        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                imgPath = cursor.getString(columnIndex);
                            }
                            cursor.close();
                        }
                        if (EmptyUtil.isNotEmpty(imgPath)) {
                            File file = new File(imgPath);
                            compressWithLs(file);
                        } else {
                            showToast("图片读取失败，请重新选择");
                        }

                    }
                    break;
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the capture target across recreation, because the camera app may run while this
        // activity is destroyed.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts back the file saved in onSaveInstanceState, so the camera result can still find it.
        cameraFile = (File) savedInstanceState.getSerializable("cameraFile");
    }

    private void choosePhoto() {
        // 激活系统图库，选择一张图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    private void takePhoto() {
        // Named by the current time in milliseconds under the external storage root, so each
        // capture gets a new file.
        cameraFile = new File(Environment
                .getExternalStorageDirectory().getPath(), System.currentTimeMillis() + ".jpg");
        // 创建一个Intent：指定Action为照相(MediaStore.ACTION_IMAGE_CAPTURE)
        Intent intent;
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, Constant.FILE_PROVIDER, cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        }else{
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Compresses with Luban. On success the image is stored as a string and previewed. On error
     * driverImg keeps its old value, still the one previewed, and the user is told.
     */
    private void compressWithLs(File file) {
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file != null && file.exists()) {
                            driverImg = ImageUtil.bitmapToString(file.getPath());
                            // Shows the compressed file in the licence image with a cross-fade, so
                            // the preview matches what will be uploaded.
                            Glide.with(GroupAuthenticationActivity.this).load(file).crossFade().into(ivDrivingLicense);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片读取失败，请重新选择");
                    }
                }).launch();

    }


    @Override
    protected void createPresenter() {
        // The presenter that uploadProve and the result callbacks go through.
        mPresenter = new AuthenticationPresenter();
    }

    /**
     * "200" means accepted: sp_prove is set to 1 and RESULT_OK goes back to the caller. Otherwise
     * msg holds the message to show.
     */
    @Override
    public void getResult(String code, String msg) {
        //通过回调改变状态
        if (code.equals("200")) {
            showToast("提交成功，等待审核");
            SPUtil.putInt("sp_prove",1);
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            showToast(msg);
        }
    }


    @Override
    public void showError(String msg) {
        // Runs the base error handling first, then also shows the message as a toast.
        super.showError(msg);
        showToast(msg);
    }
}
