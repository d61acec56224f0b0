/*
 * Names three texture kinds; @Keep stops shrinking from removing or renaming them.
 */
package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

@Keep
enum class PackTexType {
    Paint, Mask, Wheel
}
