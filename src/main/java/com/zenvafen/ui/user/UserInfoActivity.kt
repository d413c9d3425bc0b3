/*
 * Loads the profile through the presenter and fills the avatar, nickname, phone and plate rows.
 * Tapping the avatar offers album or camera, and both paths end in compress. compress shrinks the
 * image with Luban and sends it as a string from ImageUtil under "userImg". The companion's
 * request codes tell onActivityResult which screen returned. disposables holds the
 * camera-permission subscriptions and is cleared on destroy.
 */
package com.zenvafen.ui.user

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import android.view.View
import com.bumptech.glide.Glide
import com.zenvafen.base.BaseActivity
import com.zenvafen.base.R
import com.zenvafen.bean.UserInfo
import com.zenvafen.contract.UserInfoContract
import com.zenvafen.core.Constant
import com.zenvafen.presenter.UserInfoPersenter
import com.zenvafen.utils.BaseUtil
import com.zenvafen.utils.ImageUtil
import com.zenvafen.utils.SPUtil
import com.zenvafen.utils.addTo
import com.zenvafen.widget.dialog.ActionSheetDialog
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.activity_user_info.*
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File

/**
 * 个人信息: avatar, nickname, phone and plate. Nickname and plate are edited in
 * UpdateUserInfoActivity, which saves them; the avatar is uploaded here.
 */
class UserInfoActivity : BaseActivity<UserInfoPersenter>(), UserInfoContract.View, View.OnClickListener {

    private val disposables = CompositeDisposable()
    /**
     * The photo file is chosen before the camera opens and remembered here, because a capture
     * using EXTRA_OUTPUT returns no image in its result intent.
     */
    private var cameraFile: File? = null
    /**
     * Last loaded profile, whose NAME and NUMBER prefill the edit screen. It is null until
     * getMyBaseData answers, so an early tap passes a null value.
     */
    private var userInfo: UserInfo? = null

    override fun createPresenter() {
        mPresenter = UserInfoPersenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_user_info

    override fun initEventAndData() {
        toolbar.setTitleText("个人信息")
        rl_head.setOnClickListener(this)
        rl_nickname.setOnClickListener(this)
        rl_plate.setOnClickListener(this)
        mPresenter.getMyBaseData()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_head -> ActionSheetDialog(mContext).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.Blue, ActionSheetDialog.OnSheetItemClickListener {
                    startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), ALBUM_REQUEST_CODE)
                })
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, ActionSheetDialog.OnSheetItemClickListener {
                    // Camera permission is requested on each choice. The subscription joins
                    // disposables, so onDestroy ends it.
                    RxPermissions(this).request(Manifest.permission.CAMERA).subscribe { granted ->
                        if (granted) takePhoto() else showToast("禁止权限后，拍照功能将无法正常使用")
                    }.addTo(disposables)
                })
                .show()
            R.id.rl_nickname -> editInfo("昵称", userInfo?.getNAME())
            R.id.rl_plate -> editInfo("车牌号", userInfo?.getNUMBER())
        }
    }

    private fun editInfo(title: String, value: String?) {
        startActivityForResult(Intent(this, UpdateUserInfoActivity::class.java).apply {
            putExtra("title", title)
            putExtra("value", value)
        }, EDIT_REQUEST_CODE)
    }

    private fun takePhoto() {
        val file = File(Environment.getExternalStorageDirectory().path, "${System.currentTimeMillis()}.jpg")
        cameraFile = file
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            FileProvider.getUriForFile(this, Constant.FILE_PROVIDER, file) else Uri.fromFile(file)
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            // The write grant lets the camera app save into the content URI.
            flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
        }, CAMERA_REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, photo or edit returns here, so nothing is reloaded or uploaded.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // UpdateUserInfoActivity has saved the edit; reloading shows the stored value.
            EDIT_REQUEST_CODE -> mPresenter.getMyBaseData()
            CAMERA_REQUEST_CODE -> cameraFile?.let { compress(it) }
            ALBUM_REQUEST_CODE -> data?.data?.let { uri ->
                contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
                    if (it.moveToFirst()) compress(File(it.getString(0)))
                }
            }
        }
    }

    private fun compress(file: File) {
        Luban.with(this).load(file).setCompressListener(object : OnCompressListener {
            override fun onStart() {}

            override fun onSuccess(file: File?) {
                // A failed compression goes to onError instead, and nothing is sent.
                if (file != null && file.exists()) {
                    mPresenter.updateMyBaseInfo(hashMapOf("userImg" to ImageUtil.bitmapToString(file.path)))
                }
            }

            override fun onError(e: Throwable?) {}
        }).launch()
    }

    override fun showMyBaseData(userInfo: UserInfo?) {
        userInfo ?: return
        this.userInfo = userInfo
        // When USER_IMG is empty, the image view keeps whatever it already shows.
        if (userInfo.getUSER_IMG() != "") {
            showHeadImg(userInfo.getUSER_IMG())
        }
        tv_nickname.text = userInfo.getNAME()
        tv_phone.text = BaseUtil.phoneFormat(userInfo.getPHONE())
        tv_plate.text = userInfo.getNUMBER()
    }

    override fun showUpdateMyBaseInfo(code: String, data: String) {
        // Only a non-200 code is reported, with the server's data text as the message.
        if (code != "200") showToast(data)
    }

    override fun showHeadImg(s: String) {
        // The full address is stored under "sp_head_img" and read back for Glide. The placeholder
        // and error picture cover loading and failure.
        SPUtil.putString("sp_head_img", "http://img.app-cdn.example/$s")
        Glide.with(this).load(SPUtil.getString("sp_head_img")).placeholder(R.drawable.pic_head)
            .error(R.drawable.pic_head).dontAnimate().into(iv_head)
    }

    override fun showError(msg: String?) {
        super.showError(msg)
        showToast(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        const val EDIT_REQUEST_CODE = 1
        const val CAMERA_REQUEST_CODE = 3
        const val ALBUM_REQUEST_CODE = 4
    }
}
