/*
 * Starts Tiny image compression for one path or a list of files. Each function builds options with
 * Tiny.c(), gets an engine over the source from Tiny's instance, and branches on the engine's
 * CompressEngine.SourceType. The matching branch casts the source object, wraps it with the
 * options and a callback-type flag, and passes that with a wrapper of the callback to
 * i.t.a.d.a.a.execute, so results arrive through the callback later.
 */
package image.compress

import android.graphics.Bitmap
import android.net.Uri
import com.zxy.tiny.Tiny
import com.zxy.tiny.core.CompressEngine
import i.t.a.a.e
import i.t.a.a.g
import i.t.a.a.i_2
import i.t.a.a.j
import i.t.a.a.k
import i.t.a.a.l
import i.t.a.b.d
import i.t.a.b.f
import i.t.a.b.h
import i.t.a.d.b
import i.t.a.d.c
import java.io.File
import java.io.InputStream

/**
 * @description 图片压缩工具方法
 */

fun compressPath(path: String, callback: f) {
    //主要做options准备
    val options = Tiny.c()

    //主要做source准备
    val engine = Tiny.getInstance().source(path)
    val outfile = engine.b
    val sourceType = engine.a

    options.a = c.a(options.a)

    // With no source object, callback.e gets false, null and a RuntimeException on the calling
    // thread, and nothing is submitted.
    if (outfile == null) {
        callback.e(false, null, RuntimeException("the source is null!"))
    } else {
        val extendedCallback = callback is h
        // Each branch casts outfile to the type its SourceType names; a type not listed, such as
        // an array type, reaches the empty else, so nothing is submitted and callback gets no
        // call.
        when (sourceType) {
            CompressEngine.SourceType.FILE ->
                i.t.a.d.a.a.execute(b(g(options, extendedCallback, outfile as File), d(callback)))
            CompressEngine.SourceType.BITMAP ->
                i.t.a.d.a.a.execute(b(i.t.a.a.d(options, extendedCallback, outfile as Bitmap), d(callback)))
            CompressEngine.SourceType.URI ->
                i.t.a.d.a.a.execute(b(l(options, extendedCallback, outfile as Uri), d(callback)))
            CompressEngine.SourceType.BYTE_ARRAY ->
                i.t.a.d.a.a.execute(b(e(options, extendedCallback, outfile as ByteArray), d(callback)))
            CompressEngine.SourceType.INPUT_STREAM ->
                i.t.a.d.a.a.execute(b(i.t.a.a.h(options, extendedCallback, outfile as InputStream), d(callback)))
            CompressEngine.SourceType.RES_ID ->
                i.t.a.d.a.a.execute(b(j(options, extendedCallback, outfile as Int), d(callback)))
            else -> {
            }
        }
    }
}

fun compressFiles(files: ArrayList<File>, callback: i.t.a.b.e) {
    // An empty list returns at once and callback gets no call.
    if (files.size <= 0) {
        return
    }

    // Copied into an array of the same size, so every slot holds a file before source receives it.
    val array = arrayOfNulls<File>(files.size)
    files.forEachIndexed { index, file -> array[index] = file }

    //主要做options准备
    val options = Tiny.c()

    //主要做source准备
    val engine = Tiny.getInstance().source(array)
    val outfile = engine.b
    val sourceType = engine.a

    options.a = c.a(options.a)

    if (outfile == null) {
        callback.b(false, null, RuntimeException("the source is null!"))
    } else {
        val extendedCallback = callback is i.t.a.b.g
        // Only array types are handled here; single-source types reach the empty else with no call
        // to callback.
        when (sourceType) {
            CompressEngine.SourceType.FILE_ARRAY ->
                i.t.a.d.a.a.execute(b(i.t.a.a.f(options, extendedCallback, outfile as Array<File>), d(callback)))
            CompressEngine.SourceType.BITMAP_ARRAY ->
                i.t.a.d.a.a.execute(b(i.t.a.a.c(options, extendedCallback, outfile as Array<Bitmap>), d(callback)))
            CompressEngine.SourceType.URI_ARRAY ->
                i.t.a.d.a.a.execute(b(k(options, extendedCallback, outfile as Array<Uri>), d(callback)))
            CompressEngine.SourceType.RES_ID_ARRAY ->
                i.t.a.d.a.a.execute(b(i_2(options, extendedCallback, outfile as IntArray), d(callback)))
            else -> {
            }
        }
    }
}
