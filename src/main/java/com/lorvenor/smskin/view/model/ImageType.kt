/*
 * Five image kinds: Body1 to Body3, Wheel1 and Preview.
 */
package com.lorvenor.smskin.view.model

import androidx.annotation.Keep

@Keep
enum class ImageType {
    Body1,
    Body2,
    Body3,
    Wheel1,
    Preview,
}
