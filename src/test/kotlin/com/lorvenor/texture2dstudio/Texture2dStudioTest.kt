package com.lorvenor.texture2dstudio

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** The native stand-in loads and gives one block per 4x4 (ETC) or per ASTC block, as the texture slots need. */
@RunWith(RobolectricTestRunner::class)
class Texture2dStudioTest {

    private fun png(width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
        for (y in 0 until height) for (x in 0 until width) image.setRGB(x, y, 0xFFFF0000.toInt())
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    @Test
    fun outputHasTheTextureSize() {
        val png = png(8, 8)
        val etc1 = Texture2dStudio.compressEtc1(png, png.size.toLong(), false, 60, 5, 0)
        assertEquals(32, etc1.size)
        assertEquals(0xF8, etc1[0].toInt() and 0xff) // red, 5 bits
        // with mipmaps: 8x8, 4x4, 2x2, 1x1 -> 4 + 1 + 1 + 1 blocks
        assertEquals(56, Texture2dStudio.compressEtc2RGB(png, png.size.toLong(), true, 60, 5, 0).size)
        val wide = png(20, 12)
        assertEquals(3 * 2 * 16, Texture2dStudio.compressAstc(wide, wide.size.toLong(), 60, 8, 8, 1, 0).size)
    }
}
