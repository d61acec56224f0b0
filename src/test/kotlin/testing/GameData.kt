package testing

import android.os.Environment
import com.android.externalstorage.ExternalStorageProvider
import org.robolectric.Robolectric
import java.io.File

/**
 * The game's data folder in the emulated external storage, reached as on a device through the
 * stand-in document provider, with small files in the formats the app reads: the model table
 * runtime/b.json naming the stub's car models car_2 and car_4, and one bundle.
 */
object GameData {
    const val TABLE = "{\"models\":[\"car_2\",\"car_4\"]}"

    val bundles: File get() = File(Environment.getExternalStorageDirectory(), "Android/data/com.tencent.tmgp.speedmobile/files/IFS/AssetBundles")
    val table: File get() = File(bundles, "runtime/b.json")

    /** Registers the provider (as the start command does) and writes the folder; gives AssetBundles. */
    fun install(): File {
        Robolectric.buildContentProvider(ExternalStorageProvider::class.java).create(ExternalStorageProvider.AUTHORITY)
        table.parentFile!!.mkdirs()
        table.writeText(TABLE)
        File(bundles, "0123456789abcdef0123456789abcdef").writeText("UnityFS original")
        return bundles
    }
}
