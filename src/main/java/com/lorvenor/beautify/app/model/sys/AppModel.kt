package com.lorvenor.beautify.app.model.sys

import androidx.annotation.Keep
import resource.IconRes
import function.ActionCallback

@Keep
data class AppModel(
    val name: String,
    val desc: String,
    @IconRes
    val icon: Int,
    val type: Int,
    val func: ActionCallback<Unit>
)
