package com.lorvenor.smskin.view.model

import android.graphics.Bitmap

import androidx.annotation.Keep

// 辅助数据
@Keep
data class AssistModel(
    val paintR1Filepath: String,
    val paintR2Filepath: String,
    val paintG1Filepath: String,

    var paintR1Image: Bitmap,
    var paintR2Image: Bitmap,
    var paintG1Image: Bitmap,
)
