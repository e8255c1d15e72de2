/*
 * Shows the current user's profile and lets them edit their nickname and avatar, sending each edit
 * through UserInfoDetailViewModel and reacting to its LiveData results. A bottom popup menu offers
 * three ways to get a new avatar: the camera, the gallery, or a server-provided list of default
 * icons in IconPickerDialog. Camera and gallery images go through the system crop action, are
 * downsampled, EXIF-rotated, compressed to at most 500000 bytes and uploaded as a file, while a
 * default icon is submitted by URL. mIsDefaultAvatar records which route started the upload, so
 * the result observers know whether to update the dialog or the loading panel driven by
 * updateUiState. Camera and gallery launches first pass runtime permission checks, and an approved
 * request resumes the launch through its shared request code.
 */
package com.drabevel.module_me.page.setting.detail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.FileProvider
import app.auth.UserSession
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.drabevel.common.base.AppContextHolder
import com.drabevel.lib_ucenter.view.HXProgressBar
import com.drabevel.lib_ucenter.view.RoundLayout
import com.drabevel.module_me.BR
import com.drabevel.module_me.R
import app.binding2.UserInfoDetailBinding as ActivityUserInfoDetailBinding
import ui.dialog.ConfirmDialog
import app.image.ImageUtils
import com.alibaba.android.arouter.launcher.ARouter
import app.state.BaseActivity
import app.state.BindingConfig
import app.tracking.AdConfigProvider
import ui.IconPickerDialog
import ui.SystemHeadIcon
import util.FileUtils
import app.util2.ImageLoader
import app.util2.LogUtils
import app.util2.ToastHelper
import app.util2.isBlank
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Properties

/**
 * 个人信息详情
 */
@Route(path = "/me/UserInfoDetailActivity")
class UserInfoDetailActivity : BaseActivity() , View.OnClickListener {

    /**
     * Log tag used by every LogUtils call in this class.
     */
    private val TAG = UserInfoDetailActivity::class.java.simpleName

    private lateinit var detailBinding: ActivityUserInfoDetailBinding
    private lateinit var mState: UserInfoDetailViewModel
    /**
     * Created anew each time the default-avatar row is tapped. The avatar observers and the picker
     * listener dereference it with !!, so those paths assume the row has been tapped at least
     * once.
     */
    private var mAvatarDialog: IconPickerDialog? = null

    private var avatarIv: ImageView? = null
    private var userIdTv: TextView? = null
    private var nicknameEdit: EditText? = null

    private var emailLayout: Group? = null

    /**
     * The last nickname confirmed by the server (or loaded from UserSession). The text watcher
     * compares the trimmed input against it to decide whether DONE should submit.
     */
    private var mOriginNickName = ""
    /**
     * Current avatar URL. An empty value makes setupNicknameField show the bundled default
     * drawable, and the value is compared with icon URLs to decide whether a picked default icon
     * is a real change.
     */
    private var mHeadUrl: String? = ""

    private var loadedProgress: ProgressBar? = null
    private var savingProgress: HXProgressBar? = null
    /**
     * Created in setupNicknameField on the thread that runs onCreate, so the delayed runnables
     * posted by the observers run on that thread's looper.
     */
    private var mHandler: Handler? = null

    private val REQUEST_CODE_TAKE_PHOTO = 1
    private val REQUEST_CODE_SELECT_PHOTO = 2
    private val REQUEST_CODE_IMAGE_CLIP = 3
    /**
     * Holds the FileProvider URI of the capture file (set in launchCamera) or the gallery URI (set
     * in onActivityResult). It is the fallback when the camera returns no data URI.
     */
    private var mImageUri: Uri? = null
    /**
     * Capture target created by launchCamera. cropImage reads it with !! in its camera branch when
     * isMiuiDevice() is false.
     */
    private var mCaptureImgFile: File? = null
    private var mImageType = "image/jpeg"
    private var mFileUriScheme = "file"
    /**
     * Set by compressBitmapToFile to the quality counter left after its loop, and used only in its
     * debug log.
     */
    private var mCompressQuality = 100

    /**
     * True while an upload started from the default-icon dialog is pending, false for a camera or
     * gallery upload. The avatarResult and avatarError observers branch on it.
     */
    private var mIsDefaultAvatar = false
    /**
     * Filled by ARouter.inject in onCreate. When present, its head_url overrides the one read from
     * the intent extras.
     */
    @Autowired(name = "param")
    @JvmField
    var param: Bundle? = null

    //    default avatar dialog component
    private var mAvatarItems: MutableList<SystemHeadIcon> = mutableListOf()
    /**
     * Drives the loading panel through updateUiState and holds one of the STATE_* values declared
     * further down. onClick opens the avatar menu only while it equals STATE_IDLE, so taps are
     * ignored while an upload or its result panel is showing.
     */
    private var mUiState: Int = 0
    /**
     * State values passed to IconPickerDialog.setState. They are a separate set from the STATE_*
     * constants used for mUiState, even where the numbers overlap (state_empty and STATE_SAVING
     * are both 4).
     */
    val state_idle = 1
    val state_selected = 2
    val state_failed = 3
    val state_empty = 4
    val state_checked = 5
    /**
     * Gate for submitting a default icon. It is true only after the dialog reaches state_selected,
     * and false after checked, empty, failed, cancel or a submit, so onResult ignores repeated
     * confirmations.
     */
    private var mSubmitAble = false
    /**
     * Reads mState, so it depends on initViews having run first, as noted on initViews.
     */
    override fun getBindingConfig(): BindingConfig =
        BindingConfig(R.layout.activity_user_info_detail, BR.viewModel, mState)

    /**
     * mState must be assigned before getBindingConfig is called, because the getter passes the lateinit
     * field.
     */
    override fun initViews() {
        mState = createViewModel(UserInfoDetailViewModel::class.java)
    }

    /**
     * ARouter.inject must run before setupNicknameField, because loadIntentExtras reads the
     * injected param. observeViewModel runs last, after every view its observers touch has been
     * bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Populates the @Autowired param field from the route extras.
        ARouter.getInstance().inject(this)
        detailBinding = binding as ActivityUserInfoDetailBinding
        bindViews()

        setClickListeners()

        setupNicknameField()

        observeViewModel()
    }
    /**
     * Binds the views, builds the popup menu and loading views, then starts in STATE_IDLE so the
     * loading panel is hidden.
     */
    private fun bindViews() {
        avatarIv = findViewById(R.id.iv_avatar)
        userIdTv = findViewById(R.id.tv_user_id)
        nicknameEdit = findViewById(R.id.edit_nick_name)
        backBtn = findViewById(R.id.btn_back)
        avatarLayout = findViewById(R.id.rl_avatar_content)
        savingProgress = findViewById(R.id.progress_saving)
        emailLayout = findViewById(R.id.gl_user_email_group)
        initPopupMenu()
        initLoadingViews()
        mUiState = STATE_IDLE
        updateUiState(mUiState)
    }

    fun initLoadingViews() {
        mLayoutLoading = findViewById(R.id.layout_loading)
        loadedProgress = findViewById(R.id.loaded_progress)
        mLoadedIv = findViewById(R.id.iv_loaded)
        mTvLoadMessage = findViewById(R.id.tv_loading_text)
        mTvLoadExplain = findViewById(R.id.tv_loading_explain)
    }
    /**
     * Both sources take the nickname from UserSession, not from the extras. The routed param
     * bundle runs second, so its head_url, or an empty string when it has none, replaces the
     * intent value.
     */
    private fun loadIntentExtras() {
        intent?.let {
            mOriginNickName = UserSession.getNickName()
            mHeadUrl = it.getStringExtra("head_url") ?: ""
        }
        param?.let {
            mOriginNickName = UserSession.getNickName()
            mHeadUrl = it.getString("head_url") ?: ""
        }
    }
    /**
     * Only the avatar row and the back button are wired here; the popup rows are wired in
     * initPopupMenu. All of them go to onClick.
     */
    fun setClickListeners() {
        avatarLayout?.setOnClickListener(this)
        backBtn?.setOnClickListener(this)
    }

    /**
     * Loads the extras, fills the avatar and the email row, and sets up the nickname field so its
     * first tap starts editing and DONE submits only a real change.
     */
    private fun setupNicknameField() {

        mHandler = Handler()
        loadIntentExtras()
        // set icon
        if (mHeadUrl!!.isNotEmpty()) {
            // Loads the remote URL, with the default drawable as placeholder.
            ImageLoader.postLoadImage(mHeadUrl!!, R.drawable.ic_default_avatar, avatarIv)
        } else {
            ImageLoader.loadResourceImage(R.drawable.ic_default_avatar, avatarIv)
        }
        // set username
        if ("facebook".equals(UserSession.getLoginType()) || "google".equals(UserSession.getLoginType())) {
            // For the two third-party login types the email row stays hidden. For other logins it
            // is shown only when the user id contains '@'; for example, a user id with '@' in it
            // is displayed, while a numeric id hides the row.
            emailLayout?.visibility = View.GONE
        } else {
            val uid: String? = UserSession.getUserIdOrDefault()
            if (TextUtils.isEmpty(uid)) {
                emailLayout?.visibility = View.GONE
            } else if (uid != null && uid.contains("@")) {
                emailLayout?.visibility = View.VISIBLE
                userIdTv?.text = uid
            } else {
                emailLayout?.visibility = View.GONE
            }
        }
        // set user-name into input-box
        nicknameEdit?.setText(mOriginNickName)
        // The field starts non-focusable so a tap does not open the keyboard until the click
        // listener below enables focus.
        nicknameEdit?.isFocusable = false
        nicknameEdit?.setOnClickListener { view ->
            if (mFirstFocus) {
                // Runs only on the first click. It enables focus, puts the cursor at the end of
                // the text and shows the keyboard, and later clicks rely on the field already
                // being focusable.
                nicknameEdit?.isFocusableInTouchMode = true
                nicknameEdit?.requestFocus()
                nicknameEdit?.setSelection(nicknameEdit?.text.toString().length)
                val imm = AppContextHolder.sInstance.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(nicknameEdit, 0)
                mFirstFocus = false
            }
        }
        nicknameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                // Example: with original "Tom", typing " Tom " trims to "Tom" and sets the flag
                // false, "" also sets it false, and "Tomas" sets it true.
                if (!charSequence.toString().trim().equals(mOriginNickName) && !charSequence.toString().trim().equals("")) {
                    mNicknameChanged = true
                } else {
                    mNicknameChanged = false
                }
            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
        nicknameEdit?.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Returning false leaves the action unconsumed, so the default IME handling still
                // runs after a submit.
                if (actionId == EditorInfo.IME_ACTION_DONE && mNicknameChanged) {
                    submitNickname()
                }
                return false
            }
        })
    }
    /**
     * Set by the text watcher; DONE calls submitNickname only when this is true.
     */
    private var mNicknameChanged = false
    private var avatarLayout: RoundLayout? = null
    private var mFirstFocus = true
    /**
     * Shows the saving spinner and sends the trimmed text. Both nickname observers hide the
     * spinner again.
     */
    fun submitNickname() {
        savingProgress?.visibility = View.VISIBLE
        mState.modifyNickname(nicknameEdit?.text.toString().trim())
    }
    /**
     * Registers all LiveData observers with this activity as lifecycle owner. Each avatar observer
     * picks its path from mIsDefaultAvatar, and the default-avatar list observers drive the picker
     * dialog's state.
     */
    private fun observeViewModel() {
        // 观察头像上传结果
        mState.avatarResult.observe(this) {
            // Both branches delete the temp directory from FileUtils.getTempPath and adopt the
            // returned avatar URL as mHeadUrl.
            LogUtils.logDebug(TAG, "uploadHeadIcon. upload success")
            if (mIsDefaultAvatar) {
                mAvatarDialog!!.dismiss()
                FileUtils.deleteFile(File(FileUtils.getTempPath(appContext)), false)
                val avatarUrl: String = it.mAvatar.orEmpty()
                LogUtils.logDebug(TAG, "uploadHeadIcon. avatarUrl = $avatarUrl")
                mHeadUrl = avatarUrl
                ImageLoader.postLoadImage(avatarUrl, R.drawable.ic_default_avatar, avatarIv);
                ToastHelper.showShortToast(appContext.resources.getString(R.string.avatar_update_success))
            } else {
                // The camera/gallery route shows the STATE_ERROR panel (which displays the
                // upload-success icon and texts) for 2000 ms, then returns to idle. The new image
                // is loaded after 3000 ms, once the panel is gone.
                mUiState = STATE_ERROR
                updateUiState(mUiState)
                mHandler?.postDelayed(Runnable {
                    mUiState = STATE_IDLE
                    updateUiState(mUiState)
                }, 2000)

                FileUtils.deleteFile(File(FileUtils.getTempPath(appContext)), false)
                val avatarUrl: String = it.mAvatar.orEmpty()
                LogUtils.logDebug(TAG, "uploadHeadIcon. avatarUrl = $avatarUrl")
                mHeadUrl = avatarUrl
                LogUtils.logDebug(TAG, "uploadHeadIcon. mHeadUrl : $mHeadUrl")
                mHandler?.postDelayed(Runnable {
                    ImageLoader.postLoadImage(avatarUrl, R.drawable.ic_default_avatar, avatarIv)
                }, 3000)
            }
        }
        // The default-icon route puts the dialog back in state_selected and re-enables submit so
        // the user can retry. The file route shows the STATE_RETRY panel for 2000 ms, and both
        // routes then delete the temp directory.
        mState.avatarError.observe(this) {
            LogUtils.logError(TAG, "uploadHeadIcon. upload failed")
            if (mIsDefaultAvatar) {
                ToastHelper.showShortToast(R.string.avatar_update_failed)
                mAvatarDialog!!.setState(state_selected)
                mSubmitAble = true
            } else {
                mUiState = STATE_RETRY
                updateUiState(mUiState)
                mHandler?.postDelayed(Runnable {
                    mUiState = STATE_IDLE
                    updateUiState(mUiState)
                }, 2000)
            }
            FileUtils.deleteFile(File(FileUtils.getTempPath(appContext)), false)
        }

        // 观察昵称修改结果
        mState.nicknameResult.observe(this) {
            // Takes the untrimmed field text as the new baseline, while UserSession stores the
            // nickname returned by the server.
            mOriginNickName = nicknameEdit?.text.toString()
            UserSession.saveNickName(it.nickname)
            nicknameEdit?.clearFocus()
            ToastHelper.showShortToast(resources.getString(R.string.nickname_update_success))
            savingProgress?.visibility = View.GONE
        }
        // Refocuses the field so the user can edit and submit again.
        mState.nicknameError.observe(this) {
            ToastHelper.showShortToast(resources.getString(R.string.nickname_update_failed))
            nicknameEdit?.requestFocus()
            savingProgress?.visibility = View.GONE
        }

        //  default avatar items loaded
        mState.defaultAvatarsResult.observe(this) {
            // Rebuilds the list from scratch, passing true as the second argument only for index
            // 0. The dialog shows checked when the current avatar equals the first icon. Example:
            // for icons [a, b] with mHeadUrl == a the state is checked and submit is off; with
            // mHeadUrl == c it is selected and submit is on.
            mAvatarItems.clear()
            val size = it.size
            for (i in 0..<size) {
                mAvatarItems.add(SystemHeadIcon(it[i], i == 0))
            }
            if (mAvatarItems.isNotEmpty()) {
                mAvatarDialog!!.setIcons(mAvatarItems)
                if (mHeadUrl!!.equals(mAvatarItems[0].icon)) {
                    mAvatarDialog!!.setState(state_checked)
                    mSubmitAble = false
                } else {
                    mAvatarDialog!!.setState(state_selected)
                    mSubmitAble = true
                }
            } else {
                mAvatarDialog!!.setState(state_empty)
                mSubmitAble = false
            }
        }
        mState.defaultAvatarsError.observe(this) {
            mAvatarDialog!!.setState(state_failed)
            mSubmitAble = false
        }
    }
    /**
     * First compares Build.MANUFACTURER case-insensitively with a fixed name. Otherwise it loads
     * build.prop from the system root directory and returns true if any of the three property keys
     * exists. A read failure returns false.
     */
    fun isMiuiDevice(): Boolean {
        // 方法1：通过 Build.MANUFACTURER 判断
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            return true
        }
        // 方法2：通过读取 build.prop 文件判断
        val buildProp = Properties()
        try {
            val inputStream = FileInputStream(File(Environment.getRootDirectory(), "build.prop"))
            buildProp.load(inputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
        // MIUI 特征属性
        return buildProp.getProperty(MIUI_VERSION_CODE_PROPERTY, null) != null
                || buildProp.getProperty(MIUI_VERSION_NAME_PROPERTY, null) != null
                || buildProp.getProperty(MIUI_INTERNAL_STORAGE_PROPERTY, null) != null
    }
    /**
     * Chains three results. A gallery or camera result starts the crop, and the crop result is
     * decoded, rotated, compressed and uploaded. Non-OK results, such as a cancelled camera or
     * crop, are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_SELECT_PHOTO ->                     // 从相册中选择
                    if (data != null) {
                        // Stored so the URI is still known after the crop returns.
                        mImageUri = data.data
                        cropImage(mImageUri, false)
                    }

                // Uses the URI returned by the camera when there is one, otherwise the
                // EXTRA_OUTPUT URI that launchCamera stored in mImageUri.
                REQUEST_CODE_TAKE_PHOTO -> if (data != null && data.data != null) {
                    cropImage(data.data, true)
                } else {
                    cropImage(mImageUri, true)
                }

                REQUEST_CODE_IMAGE_CLIP -> {
                    // Chooses where the crop result was written. When isMiuiDevice() is true it
                    // uses the output URI that cropImage supplied. On API 29+ it uses the returned
                    // data URI. Any remaining null falls back to cropOutputUri.
                    val isMIUI = isMiuiDevice()
                    // 拍照后的裁剪比较特殊
                    var clipImageUri: Uri? = null
                    if (isMIUI) {
                        clipImageUri = cropOutputUri
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && data != null) {
                        clipImageUri = data.data
                    }
                    if (clipImageUri == null) {
                        clipImageUri = cropOutputUri
                    }
                    if (clipImageUri != null) {
                        var bitmap: Bitmap? = null
                        try {
                            val options = BitmapFactory.Options()
                            // Samples every 8th pixel per side and uses 2 bytes per pixel, so a
                            // 600x600 crop decodes to about 75x75. A decode failure leaves bitmap
                            // null, which is still passed on.
                            options.inSampleSize = 8
                            options.inPreferredConfig = Bitmap.Config.RGB_565
                            options.inPurgeable = true
                            options.inInputShareable = true
                            bitmap = BitmapFactory.decodeStream(
                                getContentResolver().openInputStream(clipImageUri),
                                null,
                                options
                            )
                        } catch (e: Exception) {
                            LogUtils.logError(TAG, "try convert to bit failed. $e")
                        }

                        // Rotates by the EXIF angle read from the crop's file path, then
                        // compresses into the upload file.
                        var uploadFile: File? = compressBitmapToFile(
                            ImageUtils.rotateBitmap(
                                bitmap,
                                ImageUtils.getExifRotation(
                                    ImageUtils.getFilePath(this, clipImageUri)
                                )
                            )
                        )
                        LogUtils.logDebug(TAG, "onActivityResult. uploadFile = ${uploadFile?.length()}")
                        // Starts the upload; the avatarResult and avatarError observers handle the
                        // outcome.
                        uploadAvatarFile(uploadFile!!, uploadFile.name)
                    }
                }
            }
        }
    }
    /**
     * Set to the capture file's absolute path in launchCamera.
     */
    private var mPhotoPath: String? = null

    /**
     * 裁剪照片
     *
     * @param uri 裁剪uri
     * @param isTakePhoto 是否是通过拍照获取图片
     */
    fun cropImage(uri: Uri?, isTakePhoto: Boolean) {

        // Builds a crop intent for a square 600x600 JPEG. It asks for the result to be written to
        // a URI instead of returned in the Intent (return-data false) and grants the crop app read
        // and write access to the URIs.
        val intent = Intent("com.android.camera.action.CROP")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        // The source is decoded and re-inserted into MediaStore so the crop app receives a
        // MediaStore content URI. If decoding or insertion throws, the original URI is kept.
        var zoomImageUri = uri
        try {
            val bitmap: Bitmap?
            val inputStream = getContentResolver().openInputStream(uri!!)
            bitmap = BitmapFactory.decodeStream(inputStream)
            zoomImageUri = saveBitmapToUri(bitmap!!)
        } catch (e: Exception) {
            LogUtils.logError(TAG, "convert to bit failed. $e")
        }

        intent.setDataAndType(zoomImageUri, "image/*")
        intent.putExtra("scale", true)

        // One manufacturer gets a different aspect pair; every other device gets 1:1.
        if (Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998)
            intent.putExtra("aspectY", 9999)
        } else {
            intent.putExtra("aspectX", 1)
            intent.putExtra("aspectY", 1)
        }
        intent.putExtra("scale", true)
        intent.putExtra("scaleUpIfNeeded", true)
        intent.putExtra("outputX", 600)
        intent.putExtra("outputY", 600)
        intent.putExtra("noFaceDetection", true)
        intent.putExtra("outputFormat", CompressFormat.JPEG.toString())
        intent.putExtra("return-data", false)

        // When isMiuiDevice() is true, both routes write to crop_photo.jpg in the public Pictures
        // directory and pass it as the output extra. Otherwise the camera route records the
        // capture file's FileProvider URI without adding an output extra. Below API 29 the gallery
        // route writes crop_photo.jpg in the app's Pictures folder. On API 29+ the gallery route
        // adds nothing, and cropOutputUri keeps its previous value.
        if (isTakePhoto) {
            if (isMiuiDevice()) {
                val tmpFile = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ), "crop_photo" + ".jpg"
                )
                if (!tmpFile.getParentFile().exists()) {
                    tmpFile.getParentFile().mkdirs()
                }
                cropOutputUri = Uri.fromFile(tmpFile)
                intent.putExtra("output", cropOutputUri)
            } else {
                cropOutputUri = getFileUri(mCaptureImgFile!!)
            }
        } else {  // 相册
            if (isMiuiDevice()) {
                val tmpFile = File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ), "crop_photo" + ".jpg"
                )
                if (!tmpFile.getParentFile().exists()) {
                    tmpFile.getParentFile().mkdirs()
                }
                cropOutputUri = Uri.fromFile(tmpFile)
                intent.putExtra("output", cropOutputUri)
            } else {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    val tmpFile = File(mPicturesDirectory, "crop_photo" + ".jpg")
                    if (!tmpFile.getParentFile().exists()) {
                        tmpFile.getParentFile().mkdirs()
                    }
                    cropOutputUri = Uri.fromFile(tmpFile)
                    intent.putExtra("output", cropOutputUri)
                }
            }
        }

        // The scan request goes through LocalBroadcastManager, so only receivers registered in
        // this process receive it.
        val action = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        action.setData(zoomImageUri)
        LocalBroadcastManager.getInstance(this).sendBroadcast(action)

        // Any exception, such as no activity handling the crop action, is swallowed, so the avatar
        // flow simply stops.
        try {
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CLIP)
        } catch (e: Exception) {
        }
    }

    /**
     * 获取默认头像列表
     */
    fun resetViewModelState() {
        // Requests the default icon list; the defaultAvatarsResult and defaultAvatarsError
        // observers then set the picker dialog's state.
        mState.getDefaultAvatars()
    }

    /**
     * Written by cropImage and read when the REQUEST_CODE_IMAGE_CLIP result arrives, so it links
     * the two steps across the activity round trip.
     */
    private var cropOutputUri: Uri? = null

    /**
     * 启动系统相册
     */
    fun launchGalleryPicker() {
        // The picked image's URI comes back as data.data under REQUEST_CODE_SELECT_PHOTO.
        val intent = Intent(Intent.ACTION_PICK, null)
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        startActivityForResult(intent, REQUEST_CODE_SELECT_PHOTO)
    }
    /**
     * 拍照
     */
    fun launchCamera() {
        // Creates a uniquely named temp file (prefix photo_origin, suffix .jpg) in the app
        // Pictures folder and passes its FileProvider URI as EXTRA_OUTPUT. The file and URI are
        // kept in fields for the crop step and for onActivityResult's fallback.
        val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        val path = File(mPicturesDirectory)
        path.mkdirs()
        val imgName = "photo_origin"
        val imgSuffix = ".jpg"
        val imgFile = File.createTempFile(imgName, imgSuffix, path)
        mCaptureImgFile = imgFile
        mPhotoPath = imgFile.getAbsolutePath()
        mImageUri = getFileUri(imgFile)
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri)
        startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO)
    }
    //  图像压缩
    //  压缩后图片的最大字节数
    private val MAX_IMAGE_PIXEL = 500000
    /**
     * Compresses at quality 100, then while the output exceeds MAX_IMAGE_PIXEL bytes re-encodes at
     * 90, 80 and lower. The result is written to Pictures/Upload/upload.jpg, replacing any earlier
     * file. Example: 800000 bytes at 100 and 450000 at 90 stops after one pass. A null bitmap
     * produces an empty file. Inner write failures are only logged, and the file is still
     * returned.
     */
    fun compressBitmapToFile(imageBitmap: Bitmap?): File? {
        // 质量压缩
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG output contains no alpha, so transparent areas are not preserved.
        if (imageBitmap != null) {
            imageBitmap.compress(CompressFormat.JPEG, 100, byteArrayOutputStream)
        }
        var quality = 90
        while (byteArrayOutputStream.toByteArray().size > MAX_IMAGE_PIXEL) {
            byteArrayOutputStream.reset() // 重置输出流，即清空
            imageBitmap?.compress(CompressFormat.JPEG, quality, byteArrayOutputStream) // 这里压缩quality%，把压缩后的数据存放到输出流中
            quality -= 10
        }
        mCompressQuality = quality
        LogUtils.logDebug(TAG, "compressImage. $mCompressQuality==${byteArrayOutputStream.size()}")
        // 创建目标文件
        val tempPath = mPicturesDirectory + File.separator + UPLOAD_FOLDER_NAME
        // Each call reuses the same file name, so only the newest compressed image is on disk.
        val uploadFile: File
        try {
            val tempDir = File(tempPath)
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            uploadFile = File(tempPath, "upload.jpg")
            try {
                val fileOutputStream = FileOutputStream(uploadFile)
                byteArrayOutputStream.writeTo(fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return uploadFile
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }
    fun getFileUri(file: File): Uri {
        return FileProvider.getUriForFile(
            applicationContext,
            "com.drabevel.phone.provider", file
        )!!
    }

    /**
     * Back button; onClick finishes the activity when it is tapped.
     */
    private var backBtn: View? = null
    /**
     * Built once in initPopupMenu. Every launch path and the cancel row dismiss it, and its
     * dismiss listener undoes the window dimming applied in onClick.
     */
    private var menuPopupWindow: PopupWindow? = null
    private var cameraClickView: RelativeLayout? = null
    private var galleryClickView: RelativeLayout? = null
    private var defaultAvatarClickView: RelativeLayout? = null
    private var cancelClickView: RelativeLayout? = null
    private var mLayoutLoading: View? = null
    /**
     * Values for mUiState, read by updateUiState. STATE_SAVING has a branch there, but no code in
     * this class sets it.
     */
    private val STATE_SAVING = 4
    private val STATE_IDLE = 0
    private val STATE_UPLOADING = 1
    private val STATE_ERROR = 2
    private val STATE_RETRY = 3
    // 上传文件夹
    private val UPLOAD_FOLDER_NAME = "Upload"
    // 图片文件夹路径
    private val PICTURES_FOLDER_NAME = "Pictures"
    private var mLoadedIv: ImageView? = null
    private var mTvLoadMessage: TextView? = null
    private var mTvLoadExplain: TextView? = null
    /**
     * Read when the activity object is constructed, so AppContextHolder.sInstance must already be
     * set by then.
     */
    private val appContext = AppContextHolder.sInstance.applicationContext
    /**
     * App Pictures folder used for the camera capture, the pre-Q gallery crop output and, through
     * its Upload subfolder, the compressed upload file.
     */
    private var mPicturesDirectory = FileUtils.getAppRootPath(
        appContext
    ) + File.separator + PICTURES_FOLDER_NAME
    private var mHeadIconDirectory = FileUtils.getAppRootPath(
        appContext
    ) + File.separator + "HeadIcon"
    /**
     * Keys looked up in build.prop by isMiuiDevice; the presence of any one of them is enough.
     */
    private val MIUI_VERSION_CODE_PROPERTY = "ro.miui.ui.version.code"
    private val MIUI_VERSION_NAME_PROPERTY = "ro.miui.ui.version.name"
    private val MIUI_INTERNAL_STORAGE_PROPERTY = "ro.miui.internal.storage"

    /**
     * The popup is full width and focusable, so it takes touches and back presses while open. Its
     * dismiss listener restores window alpha to 1.0 and, if the nickname field still has focus,
     * re-shows the keyboard after 100 ms.
     */
    fun initPopupMenu() {
        val popupView = LayoutInflater.from(this).inflate(R.layout.view_menu_popup, null)
        menuPopupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        menuPopupWindow!!.setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                val lp = window.attributes
                lp.alpha = 1.0f
                window.attributes = lp
                // 恢复键盘显示（如果昵称输入框有焦点）
                if (nicknameEdit!!.hasFocus()) {
                    nicknameEdit!!.postDelayed({
                        val imm = nicknameEdit!!.context.getSystemService(
                            INPUT_METHOD_SERVICE
                        ) as InputMethodManager
                        imm.showSoftInput(nicknameEdit, 0)
                    }, 100)
                }
            }
        })

        cameraClickView = popupView.findViewById<RelativeLayout>(R.id.rl_click_camera)
        cameraClickView?.setOnClickListener(this)
        galleryClickView = popupView.findViewById<RelativeLayout>(R.id.rl_click_select_gallery)
        galleryClickView?.setOnClickListener(this)
        defaultAvatarClickView = popupView.findViewById<RelativeLayout>(R.id.rl_click_default_avatar)
        defaultAvatarClickView?.setOnClickListener(this)
        cancelClickView = popupView.findViewById<RelativeLayout>(R.id.rl_click_cancel)
        cancelClickView?.setOnClickListener(this)
    }
    /**
     * Does nothing before initPopupMenu has created the window.
     */
    fun showPopupMenu() {
        if (menuPopupWindow != null) {
            menuPopupWindow!!.setAnimationStyle(R.style.MenuAnimationFade)
            menuPopupWindow!!.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }
    /**
     * Dispatches every click by view id: the avatar row, back, and the four popup rows. The camera
     * and gallery rows use the activity request code as the permission request code, so
     * onRequestPermissionsResult can resume the right launch. The popup stays open while
     * permission is being requested.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == R.id.rl_avatar_content) {
            if (mUiState == STATE_IDLE) {
                showPopupMenu()
                // 设置背景颜色变暗
                val lp = getWindow().attributes
                lp.alpha = 0.7f
                getWindow().attributes = lp
            }
        } else if (id == R.id.btn_back) {
            finish()
        } else if (id == R.id.rl_click_camera) {
            // collectMissingPermissions must run before requestMissingPermissions, because it
            // fills mPendingPermissions.
            val needPermissions: MutableList<String> = ArrayList<String>()
            needPermissions.add(Manifest.permission.CAMERA)
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!collectMissingPermissions(needPermissions)) {
                requestMissingPermissions(REQUEST_CODE_TAKE_PHOTO)
            } else {
                launchCamera()
                if (menuPopupWindow != null) {
                    menuPopupWindow!!.dismiss()
                }
            }
        } else if (id == R.id.rl_click_select_gallery) {
            val needPermissions: MutableList<String> = ArrayList<String>()
            needPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            if (!collectMissingPermissions(needPermissions)) {
                requestMissingPermissions(REQUEST_CODE_SELECT_PHOTO)
            } else {
                launchGalleryPicker()
                if (menuPopupWindow != null) {
                    menuPopupWindow!!.dismiss()
                }
            }
        } else if (id == R.id.rl_click_default_avatar) {
            // The list request is sent before the dialog object is built. Its result observers
            // dereference mAvatarDialog, so they rely on it being assigned before the result
            // arrives.
            resetViewModelState()
            mAvatarDialog = IconPickerDialog(this)
            mAvatarDialog!!.setListener(object : IconPickerDialog.IconPickerListener {
                override fun onSelected(position: Int) {
                    // Picking the icon that is already the avatar shows checked and blocks submit;
                    // any other icon enables it.
                    if (mAvatarItems[position].icon.equals(mHeadUrl)) {
                        mAvatarDialog!!.setState(state_checked)
                        mSubmitAble = false
                    } else {
                        mAvatarDialog!!.setState(state_selected)
                        mSubmitAble = true
                    }
                }
                override fun onCancel() {
                    mState.bindActivity(this@UserInfoDetailActivity)
                    mAvatarDialog!!.dismiss()
                    mSubmitAble = false
                }
                override fun onResult(avatarUrl: String?) {
                    if (!avatarUrl.isBlank() && mSubmitAble) {
                        submitDefaultAvatar(avatarUrl!!)
                    }
                }
            })
            mAvatarDialog!!.setCanceledOnTouchOutside(false)
            mAvatarDialog!!.setState(state_idle)
            mSubmitAble = false
            if (menuPopupWindow != null) {
                menuPopupWindow!!.dismiss()
            }
        } else if (id == R.id.rl_click_cancel) {
            if (menuPopupWindow != null) {
                menuPopupWindow!!.dismiss()
            }
        }
    }
    /**
     * Marks the upload as coming from the dialog and sets the dialog to checked so a second
     * confirmation is ignored. The URL is sent with an empty file path, the reverse of
     * uploadAvatarFile.
     */
    fun submitDefaultAvatar(url: String) {
        mIsDefaultAvatar = true
        mAvatarDialog!!.setState(state_checked)
        mSubmitAble = false
        mState.editAvatar(url, "")
    }
    /**
     * Inserts the bitmap into MediaStore with an empty title and returns the parsed string that
     * insertImage returns.
     */
    fun saveBitmapToUri(bitmap: Bitmap): Uri {
        val bytes = ByteArrayOutputStream()
        bitmap.compress(CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, "", null)
        return Uri.parse(path)
    }
    /**
     * Clears mIsDefaultAvatar so the observers take the loading-panel path, and shows the
     * uploading panel. It sends an empty URL with the file path, or an empty path if the file is
     * null.
     */
    fun uploadAvatarFile(uploadFile: File?, fileName: String) {
        mIsDefaultAvatar = false
        mUiState = STATE_UPLOADING
        updateUiState(mUiState)
        mState.editAvatar("", uploadFile?.absolutePath ?: "")
    }

    /**
     * Confirm opens this app's details page in system Settings so the user can grant the
     * permission by hand; cancel only closes the dialog.
     */
    fun showPermissionDeniedDialog(permissonString: String?) {
        val permissionDialog = ConfirmDialog(
            this, false, permissonString, "",
            getString(R.string.permission_dialog_negative),
            getString(R.string.permission_dialog_positive)
        )
        permissionDialog.setListener(object : ConfirmDialog.ConfirmDialogListener {
            override fun onCancel() {
                permissionDialog.dismiss()
            }

            override fun onConfirm() {
                // 进入App管理页面，让用户手动启用权限
                val intent = Intent()
                intent.setAction(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                )
                val pkgUri = Uri.fromParts(
                    "package", getPackageName(), null
                )
                intent.setData(pkgUri)
                startActivity(intent)
                permissionDialog.dismiss()
            }
        })
        permissionDialog.show()
    }


    /**
     * Filled by collectMissingPermissions and sent by requestMissingPermissions, so each request
     * carries only the permissions found missing by the last check.
     */
    private var mPendingPermissions: MutableList<String> = ArrayList<String>()
    /**
     * @return boolean 所需的权限是否都已授予
     */
    fun collectMissingPermissions(permissions: List<String>): Boolean {
        // Checks both permissions every time, but only CAMERA in the list selects the camera rule:
        // true only if both are granted. Without it, only storage counts. Example: camera granted,
        // storage denied, camera list gives pending [WRITE_EXTERNAL_STORAGE] and false. Other
        // entries in the list are ignored.
        mPendingPermissions.clear()
        val cameraPermissonGranted = (checkSelfPermission(
            Manifest.permission.CAMERA
        )
                == PackageManager.PERMISSION_GRANTED)
        val storagePermissonGranted = (checkSelfPermission(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
                == PackageManager.PERMISSION_GRANTED)
        if (permissions.contains(Manifest.permission.CAMERA)) {
            if (!cameraPermissonGranted) {
                mPendingPermissions.add(Manifest.permission.CAMERA)
            }
            if (!storagePermissonGranted) {
                mPendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            if (cameraPermissonGranted && storagePermissonGranted) {
                return true
            }
        } else {
            if (!storagePermissonGranted) {
                mPendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            return storagePermissonGranted
        }
        return false
    }
    /**
     * Sends mPendingPermissions as filled by the last collectMissingPermissions call; the result
     * arrives in onRequestPermissionsResult with this request code.
     */
    fun requestMissingPermissions(requestCode: Int) {
        requestPermissions(mPendingPermissions.toTypedArray<String>(), requestCode)
    }
    /**
     * super is not called here, hence the lint suppression.
     */
    @SuppressLint("MissingSuperCall")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults array leaves this true, so the granted branch runs.
        var permissionsGranted = true
        for (grantResult in grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                permissionsGranted = false
                break
            }
        }

        // The settings dialog is shown when at least one requested permission returns false from
        // shouldShowRequestPermissionRationale. If every permission returns true, a denial does
        // nothing.
        if (!permissionsGranted) {
            var showRequestPermission = false
            val index = permissions.size - 1
            for (i in 0..index) {
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    showRequestPermission = true
                }
                if (i == index) {
                    break
                }
            }
            // 当用户选择了拒绝权限、且不再询问时，请求权限的弹窗可能不再显示，此时需要让用户跳转到系统设置手动启用权限
            if (showRequestPermission) {
                // After a denial with no rationale to show, the system may no longer display the
                // permission prompt, so the user is sent to the settings page instead.
                val deniedPermissionText: String =
                    getResources().getString(R.string.permission_denied_tip)
                showPermissionDeniedDialog(deniedPermissionText)
            }
        } else {
            if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                launchCamera()
                if (menuPopupWindow != null) {
                    menuPopupWindow!!.dismiss()
                }
            } else if (requestCode == REQUEST_CODE_SELECT_PHOTO) {
                launchGalleryPicker()
                if (menuPopupWindow != null) {
                    menuPopupWindow!!.dismiss()
                }
            }
        }
    }
    /**
     * 根据上传状态更新加载界面
     */
    fun updateUiState(state: Int) {
        // Each state sets all five loading views. STATE_ERROR shows the upload-success icon and
        // texts, and STATE_RETRY shows the failure ones. A value matching no branch leaves the
        // views as they are.
        if (state == STATE_IDLE) {
            mLayoutLoading?.setVisibility(View.GONE)
            loadedProgress?.setVisibility(View.GONE)
            mLoadedIv?.setVisibility(View.GONE)
            mTvLoadMessage?.setVisibility(View.GONE)
            mTvLoadExplain?.setVisibility(View.GONE)
        } else if (state == STATE_SAVING) {
            mLayoutLoading?.setVisibility(View.VISIBLE)
            loadedProgress?.setVisibility(View.VISIBLE)
            mLoadedIv?.setVisibility(View.GONE)
            mTvLoadMessage?.setVisibility(View.VISIBLE)
            mTvLoadExplain?.setVisibility(View.VISIBLE)
            mTvLoadMessage?.setText("")
            mTvLoadExplain?.setText(getResources().getText(R.string.avatar_saving_tip))
        } else if (state == STATE_UPLOADING) {
            mLayoutLoading?.setVisibility(View.VISIBLE)
            loadedProgress?.setVisibility(View.VISIBLE)
            mLoadedIv?.setVisibility(View.GONE)
            mTvLoadMessage?.setVisibility(View.VISIBLE)
            mTvLoadExplain?.setVisibility(View.VISIBLE)
            mTvLoadMessage?.setText("")
            mTvLoadExplain?.setText(getResources().getText(R.string.avatar_uploading_tip))
        } else if (state == STATE_ERROR) {
            mLayoutLoading?.setVisibility(View.VISIBLE)
            loadedProgress?.setVisibility(View.GONE)
            mLoadedIv?.setVisibility(View.VISIBLE)
            mTvLoadMessage?.setVisibility(View.VISIBLE)
            mTvLoadExplain?.setVisibility(View.VISIBLE)
            mLoadedIv?.setImageResource(R.drawable.ic_upload_success)
            mTvLoadMessage?.setText(getResources().getText(R.string.avatar_upload_success_title))
            mTvLoadExplain?.setText(getResources().getText(R.string.avatar_upload_success_tip))
        } else if (state == STATE_RETRY) {
            mLayoutLoading?.setVisibility(View.VISIBLE)
            loadedProgress?.setVisibility(View.GONE)
            mLoadedIv?.setVisibility(View.VISIBLE)
            mTvLoadMessage?.setVisibility(View.VISIBLE)
            mTvLoadExplain?.setVisibility(View.VISIBLE)
            mLoadedIv?.setImageResource(R.drawable.ic_upload_failed)
            mTvLoadMessage?.setText(getResources().getText(R.string.avatar_upload_failed_title))
            mTvLoadExplain?.setText(getResources().getText(R.string.avatar_upload_failed_tip))
        }
    }

    /**
     * Calls AdConfigProvider.addPage with the page name on every resume, including returns from
     * the camera, gallery, crop and settings screens.
     */
    override fun onResume() {
        super.onResume()
        AdConfigProvider.addPage("editProfile")
    }

}
