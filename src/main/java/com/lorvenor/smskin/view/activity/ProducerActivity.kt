/*
 * A skin editor screen that works on files unpacked into the directory given by the "path" extra.
 * onCreate checks the intent extras and stores them. initData loads a ProducerModel on a
 * background thread and then picks the first image type. After that the user switches image tabs,
 * recolors through the color list, tunes saturation, hue and luminance with a ColorAdjustPanel, or
 * loads a gallery picture; the recolor, picture and preview work runs through the presenter and
 * reports back via ImageOperationCallback. The same directory feeds the draft save, the build and
 * the restore, each run on AsyncExecutor with its results posted back to the UI thread.
 */
package com.lorvenor.smskin.view.activity

import presenter.ImageOperationCallback
import presenter.ProducerPresenter
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import app.colorfilter.ColorAdjustPanel
import com.lorvenor.common.base.BaseActivity
import com.lorvenor.common.dialog.MessageDialog
import com.lorvenor.library.executor.AsyncExecutor
import com.lorvenor.library.utils.BitmapScaler
import com.lorvenor.library.utils.ResUtils
import com.lorvenor.library.utils.ToastUtils
import com.smalls.chaoren.q.R
import com.lorvenor.smskin.dao.SkinStore
import com.lorvenor.smskin.dao.database.SkinDatabase
import com.lorvenor.smskin.utils.PictureSelectorUtils
import com.lorvenor.smskin.utils.SkinUtils
import com.lorvenor.smskin.utils.StorageAccessHelper
import com.lorvenor.smskin.view.model.ColorModel
import com.lorvenor.smskin.view.model.ImageType
import com.lorvenor.smskin.view.model.ProducerModel
import com.lorvenor.smskin.view.widget.SpaceItemDecoration
import com.lorvenor.ui.utils.DisplayUtils
import com.lorvenor.ui.widget.actionbar.TitleBarView
import com.lorvenor.ui.widget.dialog.LoadingDialog
import java.io.File
import app.bus.LiveDataBus
import app.skin.binding.SkinEditorBinding
import app.colorpicker.ColorAdapter
import kotlin.properties.Delegates

class ProducerActivity : BaseActivity<ProducerPresenter, SkinEditorBinding>(),
    ColorAdapter.OnColorSelectedListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Root of the unpacked skin files; loading, restoring, building and saving all read or write
     * here.
     */
    private lateinit var unZipDir: File
    private lateinit var model: ProducerModel
    private lateinit var key: String
    private lateinit var keyName: String
    private lateinit var type: String
    /**
     * Passed through unchanged to both saveSkinPackage and SkinStore.save.
     */
    private lateinit var modelType: String
    /**
     * Delegates.notNull throws if read before onCreate sets it; a missing "id" extra gives 0,
     * which saveDraft compares against any record that already uses the same name.
     */
    private var id by Delegates.notNull<Int>()
    private var colorAdapter: ColorAdapter? = null
    /**
     * Wraps storage access requests; onActivityResult and onRequestPermissionsResult forward to it
     * so its pending callbacks can run.
     */
    private lateinit var beautifyPermission: StorageAccessHelper

    /**
     * Replaced on every setupToneLayer call; onProgressChanged uses it with !!, so seek bar events
     * assume a panel has been built.
     */
    private var toneLayer: ColorAdjustPanel? = null
    /**
     * Stays null until loadPreview succeeds; shown only when the Preview type is selected.
     */
    private var previewImage: Bitmap? = null

    override fun initView() {
        // Any type other than "add" gets the edit suffix on the title.
        if (type == "add") {
            binding.titleBarView.setTitleText(binding.titleBarView.centerText.text.toString() + "(添加)")
        } else {
            binding.titleBarView.setTitleText(binding.titleBarView.centerText.text.toString() + "(编辑)")
        }
        binding.titleBarView.setOnBackClickListener { onBackPressed() }
        binding.titleBarView.addRightAction(object : TitleBarView.TextAction("存稿") {
            override fun onClick(v: View?) {
                saveDraft()
            }
        })
        binding.selectPicture.visibility = View.GONE
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.colorRecyclerView.setLayoutManager(layoutManager)
        binding.colorRecyclerView.addItemDecoration(
            SpaceItemDecoration(
                DisplayUtils.dp2px(16f),
                true,
                true
            )
        )
        // The adapter gets its own mutable copy of the default colors; taps come back through
        // onColorChanged.
        colorAdapter = ColorAdapter(this, ColorModel.defaultColors().toMutableList())
        colorAdapter!!.setOnColorSelectedListener(this)
        binding.colorRecyclerView.setAdapter(colorAdapter)
        binding.body1.setOnClickListener { selectType(ImageType.Body1) }
        binding.body2.setOnClickListener { selectType(ImageType.Body2) }
        binding.body3.setOnClickListener { selectType(ImageType.Body3) }
        binding.wheel1.setOnClickListener { selectType(ImageType.Wheel1) }
        binding.texturePreview.setOnClickListener {
            loadPreview()
        }
        binding.gamePreview.setOnClickListener {
            // Building writes files, so it waits for storage access first.
            beautifyPermission.requestFromActivity(this) {
                buildSkin()
            }
        }
        binding.selectPicture.setOnClickListener {
            if (model.type === ImageType.Preview) {
                ToastUtils.showToast("预览类型，修改相册图片")
                return@setOnClickListener
            }
            beautifyPermission.requestFromActivity(this) {
                PictureSelectorUtils.selectImages(this) {
                    // A null result means nothing was picked; only the first picked image is used.
                    if (it == null) return@selectImages
                    ToastUtils.logInfo("当前图片宽度:" + it[0].width + ",高度:" + it[0].height)
                    model.module.pictureImage = BitmapScaler.decodeFile(it[0].realPath)
                    // applyPicture runs only if decoding produced a bitmap.
                    model.module.pictureImage?.let { applyPicture() }
                }
            }
        }
        binding.modelReduction.setOnClickListener {
            beautifyPermission.requestFromActivity(this) {
                restoreModel()
            }
        }
        binding.reduction.setOnClickListener {
            // Reselecting the current type redraws the image and rebuilds the panel from the
            // restored seek positions.
            model.reduction()
            selectType(model.type)
        }
        binding.multiply.setOnClickListener {
            model.multiply = !model.multiply
            updateMultiplyText()
        }
        binding.clearToneLayer.setOnClickListener {
            model.clearToneLayer()
            selectType(model.type)
        }
    }

    override fun initData() {
        loadingDialog.showMessage("加载数据..")
        // model is assigned on this worker thread, so handlers that read it work only once loading
        // is done.
        AsyncExecutor.execute {
            model = SkinUtils.loadProducerModel(unZipDir, type)
            // In edit mode the stored record must still exist; if it is gone the screen closes.
            if (type == "edit") {
                val skin = SkinDatabase.getInstance().skinDao().getById(id)
                runOnUiThread {
                    if (skin == null) {
                        finish()
                        return@runOnUiThread
                    }
                    binding.skinName.setText(skin.skinName)
                }
            }
            // Posted after the name block, so the UI thread fills in the name before it dismisses
            // the loading dialog.
            runOnUiThread {
                loadingDialog.dismiss()
                // selectType removes this panel and builds a new one for the four editable types.
                setupToneLayer()
                selectType(model.type)
                updateMultiplyText()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val path = intent.getStringExtra("path")
        val key = intent.getStringExtra("key")
        val type = intent.getStringExtra("type")
        val modelType = intent.getStringExtra("modelType")
        val keyName = intent.getStringExtra("keyName")
        val id = intent.getIntExtra("id", 0)
        // The four required extras must all be non-blank; keyName is optional and falls back to an
        // empty string.
        if (path.isNullOrBlank() || key.isNullOrBlank() || type.isNullOrBlank() || modelType.isNullOrBlank()) {
            finish()
            return
        }
        this.key = key
        this.type = type
        this.keyName = keyName ?: ""
        this.modelType = modelType
        this.unZipDir = File(path)
        this.id = id
        // Keeps the screen on while long image and file jobs run.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_producer)
        setStatusBarLightMode()
        beautifyPermission =
            StorageAccessHelper(this, StorageAccessHelper.ActivityLauncher(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        beautifyPermission.onActivityResult(requestCode, data)
    }

    /**
     * Resets all four tabs to the normal color, then highlights only the chosen one.
     */
    private fun selectType(imageType: ImageType) {
        val normalColor = R.color.tab_text_normal
        binding.body1.setTextColor(ResUtils.getColor(normalColor))
        binding.body2.setTextColor(ResUtils.getColor(normalColor))
        binding.body3.setTextColor(ResUtils.getColor(normalColor))
        binding.wheel1.setTextColor(ResUtils.getColor(normalColor))
        // Stored before the branch, so Preview is also recorded as the current type.
        model.type = imageType
        when (imageType) {
            ImageType.Body1 -> {
                binding.body1.setTextColor(ResUtils.getColor(R.color.tab_text_selected))
                binding.showImage.setImageBitmap(model.module.currentImage)
            }
            ImageType.Body2 -> {
                binding.body2.setTextColor(ResUtils.getColor(R.color.tab_text_selected))
                binding.showImage.setImageBitmap(model.module.currentImage)
            }
            ImageType.Body3 -> {
                binding.body3.setTextColor(ResUtils.getColor(R.color.tab_text_selected))
                binding.showImage.setImageBitmap(model.module.currentImage)
            }
            ImageType.Wheel1 -> {
                binding.wheel1.setTextColor(ResUtils.getColor(R.color.tab_text_selected))
                binding.showImage.setImageBitmap(model.module.currentImage)
            }
            else -> {
                binding.showImage.setImageBitmap(previewImage)
                return
            }
        }
        // The old panel is removed first; without this each call would stack another panel.
        binding.toneLayerView.removeAllViews()
        setupToneLayer()
    }

    override fun onColorChanged(position: Int, color: Int) {
        // Preview output is not recolored; only the editable types take a color.
        if (model.type === ImageType.Preview) {
            ToastUtils.showToast("预览类型，不能修改颜色")
            return
        }
        model.module.color = color
        updateModuleImage()
    }

    private fun updateMultiplyText() {
        if (model.multiply) {
            binding.multiply.text = "正片叠底(开)"
        } else {
            binding.multiply.text = "正片叠底(关)"
        }
    }

    /**
     * 设置调整面板
     */
    private fun setupToneLayer() {
        toneLayer = ColorAdjustPanel(this)
        binding.toneLayerView.addView(toneLayer!!.view)
        toneLayer!!.seekBars.forEach {
            // Each seek bar's tag holds its Int index, which also keys seeksPos; bars with no
            // stored position keep the panel's default.
            val i = it.tag as Int
            if (model.module.seeksPos.containsKey(i)) {
                it.progress = model.module.seeksPos[i] ?: 0
            }
            // The listener is attached after progress is restored, so restoring does not trigger
            // onProgressChanged.
            it.setOnSeekBarChangeListener(this)
        }
    }

    private fun updateModuleImage() {
        // Each call makes its own dialog, shown on onStart and dismissed on onFinish by the
        // callback.
        val loadingDialog = LoadingDialog(this, R.style.loading_dialog, null)
        viewModel?.updateModule(model, object : ImageOperationCallback {

            override fun onSuccess(bitmap: Bitmap) {
                binding.showImage.setImageBitmap(bitmap)
            }

            override fun onFinish() {
                loadingDialog.dismiss()
            }

            override fun onStart() {
                loadingDialog.showMessage("修改中..")
            }
        })
    }

    private fun applyPicture() {
        val loadingDialog = LoadingDialog(this, R.style.loading_dialog, null)
        viewModel?.applyPicture(model, object : ImageOperationCallback {

            // The result is shown but not stored here.
            override fun onSuccess(bitmap: Bitmap) {
                binding.showImage.setImageBitmap(bitmap)
            }

            override fun onFinish() {
                loadingDialog.dismiss()
            }

            override fun onStart() {
                loadingDialog.showMessage("修改中..")
            }
        })
    }

    private fun loadPreview() {
        val loadingDialog = LoadingDialog(this, R.style.loading_dialog, null)
        viewModel?.previewModule(model, object : ImageOperationCallback {

            override fun onSuccess(bitmap: Bitmap) {
                // Only stored; it becomes visible when onFinish switches to the Preview type.
                previewImage = bitmap
            }

            override fun onFinish() {
                // Runs whether or not onSuccess ran, so a failed first preview shows a null
                // previewImage.
                selectType(ImageType.Preview)
                loadingDialog.dismiss()
            }

            override fun onStart() {
                loadingDialog.showMessage("预览中..")
            }
        })
    }

    private fun restoreModel() {
        loadingDialog.showMessage("还原中..")
        AsyncExecutor.execute {
            // Returns whether repacking the directory worked; the outcome goes into a
            // single-button dialog.
            val success = SkinUtils.packDirectoryFiles(unZipDir)
            runOnUiThread {
                loadingDialog.dismiss()
                MessageDialog(this)
                    .setup(
                        if (success) "还原成功,请重新打开游戏" else "还原失败,替换文件出现问题了",
                        isSingle = true
                    )
                    .show()
            }
        }
    }

    private fun saveDraft() {
        val skinName = binding.skinName.text.toString()
        // A name is required because drafts are looked up and matched by name.
        if (skinName.isBlank()) {
            ToastUtils.showToast("请先输入皮肤名称")
            return
        }
        AsyncExecutor.execute {
            SkinDatabase.getInstance().skinDao().getByName(skinName)?.let {
                // A name clash is allowed only with the record being edited; for example, editing
                // id 5 as "A" goes on when "A" belongs to id 5 and stops when it belongs to id 7.
                if (it.id != id) {
                    runOnUiThread {
                        ToastUtils.showToast("该名称已有赛车皮肤")
                    }
                    return@execute
                }
            }
            // The loading dialog appears only after the name check passes.
            runOnUiThread {
                loadingDialog.showMessage("保存中..")
            }
            val zipFile =
                SkinUtils.saveSkinPackage(skinName, key, unZipDir, model, modelType)
            SkinStore.save(zipFile, skinName, key, keyName, modelType, type, id, 0)
            runOnUiThread {
                loadingDialog.dismiss()
                ToastUtils.showToast("保存草稿成功")
                // Closes the screen, which also posts the list refresh.
                onBackPressed()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Every back action, including the title bar arrow and the close after a save, tells
        // listeners on "updateSkinList" to reload.
        LiveDataBus.channelOf("updateSkinList", Boolean::class.java)
            .post(true)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        beautifyPermission.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val imageMap = model.map
        // Types missing from the map, such as Preview, ignore seek bar changes.
        val imageModule = imageMap[model.type] ?: return
        val i = seekBar.tag as Int
        // Tags 0, 1 and 2 set saturation, hue and luminance; any other tag skips the setter but is
        // still stored and filtered.
        when (i) {
            0 -> toneLayer!!.setSaturation(progress)
            1 -> toneLayer!!.setHue(progress)
            2 -> toneLayer!!.setLuminance(progress)
        }
        model.module.seeksPos[i] = progress
        // The filter always starts from tempImage, not currentImage, so adjustments do not stack;
        // moving a slider twice recomputes from the same base.
        val bitmap = toneLayer!!.applyFilter(imageModule.tempImage, i)
        binding.showImage.setImageBitmap(bitmap)
        // Saved as the type's currentImage so selectType shows the adjusted image; fromUser is not
        // checked, so programmatic progress changes also land here.
        imageMap[model.type]!!.currentImage = bitmap
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}

    private fun buildSkin() {
        loadingDialog.showMessage("构建中..")
        val startTime = System.currentTimeMillis()
        AsyncExecutor.execute {
            // Any exception counts as a failed build, so the dialog still appears.
            val success = try {
                SkinUtils.exportSuccessFiles(model, unZipDir)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            runOnUiThread {
                val endTime = System.currentTimeMillis()
                loadingDialog.dismiss()
                MessageDialog(this).setup(
                    (if (success) "修改成功,请重新打开游戏" else "修改失败,替换文件出现问题了") + "\n用时：${(endTime - startTime) / 1000}s",
                    "修改提示",
                    "启动游戏",
                    "取消",
                    object : MessageDialog.OnButtonClickListener {
                        // The relaunch button is offered for both success and failure; it closes
                        // the dialog and then restarts the game.
                        override fun onClick(v: View, dialog: MessageDialog) {
                            dialog.dismiss()
                            SkinUtils.relaunchGame(this@ProducerActivity)
                        }
                    }).show()
            }
        }
    }


}
