package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

@Keep
enum class ModelType {
    Car, // 汽车
    Mecha, // 机甲
    Motor, // 摩托
    Skateboard, // 滑板
    SkinCar, // 皮肤汽车
}
