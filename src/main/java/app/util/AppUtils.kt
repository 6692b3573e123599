/*
 * Top-level helpers with no shared state. Most assemble text: some append their arguments in order
 * to a caller's StringBuilder and return its full contents, so that builder keeps growing across
 * calls, while others return a new builder, buffer or template string. The rest each wrap one
 * platform or library call, such as logging, EventBus unregistering, Coil requests, filling
 * request maps from session holders, EditText reads, dimension conversion, gallery setup and a
 * reflective AMap SVG lookup.
 */
package app.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data.EventBus
import i.a.a.e.session.OrganizationHolder
import i.a.a.e.session.UserSession
import com.amap.api.services.core.AMapException
import com.contrarywind.view.WheelView
import com.igexin.c.a.c.a.c
import com.igexin.c.a.c.a_2
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.welrelor.solriro.model.bean.VenueOneContent
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import com.tencent.smtt.utils.TbsLog
import java.lang.reflect.Type
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.xml.sax.Attributes

/**
 * Earlier content of stringBuilder stays in front, so with "id=" already in it, ("7", "&", "p=",
 * "2") returns "id=7&p=2".
 */
fun appendFourStrings(
    stringBuilder: StringBuilder,
    string: String,
    list: String,
    string2: String,
    string3: String
): String {
    stringBuilder.append(string)
    stringBuilder.append(list)
    stringBuilder.append(string2)
    stringBuilder.append(string3)
    return stringBuilder.toString()
}

/**
 * The list goes in through its toString, which for standard lists gives bracketed, comma-separated
 * items, e.g. [1, 2], followed by string.
 */
fun appendList(stringBuilder: StringBuilder, list: List<*>, string: String): String {
    stringBuilder.append(list)
    stringBuilder.append(string)
    return stringBuilder.toString()
}

fun createStringBuffer(addressText: TextView, address: String, string: String): StringBuffer {
    return StringBuffer(string)
}

fun wrapStringBuffer(string: String): StringBuffer {
    return StringBuffer().append(string)
}

fun createStringBuilder(addressText: TextView, address: String): StringBuilder {
    return StringBuilder()
}

fun createStringBuilderWithChar(
    addressText: TextView,
    address: String,
    char: Char
): StringBuilder {
    return StringBuilder().append(char)
}

fun createStringBuilderWithText(
    addressText: TextView,
    address: String,
    string: String
): StringBuilder {
    return StringBuilder().append(string)
}

/**
 * Ordinal of the AMap SDK's SVGParser.SVGAttr enum for the attribute's local name; the enum is
 * private to the SDK, so it is reached by reflection.
 */
fun svgAttrOrdinal(atts: Attributes, index: Int): Int {
    // The nested enum class and its fromString method are looked up again on each call;
    // isAccessible lifts the access check for a non-public member.
    val fromString = Class.forName("com.autonavi.ae.svg.SVGParser\$SVGAttr")
        .getDeclaredMethod("fromString", String::class.java).apply { isAccessible = true }
    // fromString is static, so invoke takes a null receiver; a null return fails the non-null
    // cast, and lookup errors or InvocationTargetException propagate to the caller.
    return (fromString.invoke(null, atts.getLocalName(index)) as Enum<*>).ordinal
}

fun newStringBuilder(string: String): StringBuilder {
    return StringBuilder().append(string)
}

fun buildString(string: String, channelIndex: Int, string2: String): StringBuilder {
    return StringBuilder().append(string).append(channelIndex).append(string2)
}

/**
 * Labels and numbers alternate: ("c=", 2, "&q=", 5, "") builds "c=2&q=5".
 */
fun buildLabeledPair(
    string: String,
    channelIndex: Int,
    string2: String,
    quotaIndex: Int,
    string3: String
): StringBuilder {
    return StringBuilder().append(string).append(channelIndex).append(string2).append(quotaIndex)
        .append(string3)

}

fun concatTwo(string: String, str: String): StringBuilder {
    return StringBuilder().append(string).append(str)
}

fun concatThree(string: String, str: String, str2: String): StringBuilder {
    return StringBuilder().append(string).append(str).append(str2)
}

/**
 * The returned ref's element is null; source is not used.
 */
fun newObjectRef(source: Any?): Ref.ObjectRef<Any?> {
    return Ref.ObjectRef<Any?>()
}

fun setWheelAdapter(min: Int, max: Int, pvYear: WheelView) {
    pvYear.adapter = i.e.a.a.b(min, max)
}

/**
 * Each key takes the value listed just before it: string gets channelId, string2 pageSize, string3
 * pageNumber, string4 variableId; put overwrites, so if string equals string4 only variableId
 * stays under that key.
 */
fun putFourEntries(
    channelId: Int,
    mapParams: HashMap<String, Any?>,
    string: String,
    pageSize: Int,
    string2: String,
    pageNumber: Int,
    string3: String,
    variableId: Int,
    string4: String
) {
    mapParams.put(string, channelId)
    mapParams.put(string2, pageSize)
    mapParams.put(string3, pageNumber)
    mapParams.put(string4, variableId)
}

/**
 * The TextView named channelId receives the decimal text of channelId2, e.g. 42 shows as "42".
 */
fun setIntText(channelId: TextView, channel: String, channelId2: Int) {
    channelId.text = channelId2.toString()
}

/**
 * The view is handed to the builder before build() is called, and the request goes to
 * into.enqueue.
 */
fun loadInto(builder: ImageRequest.Builder, view: ImageView, into: ImageLoader) {
    // enqueue returns without waiting for the image, and its Disposable result is dropped.
    builder.target(view)
    (into.enqueue(builder.build()))

}

/**
 * Unregisters the class's simple name from EventBus; the message is not used.
 */
fun unregisterEvents(owner: Class<*>, mMessage: String) {
    EventBus.unregister(owner.simpleName)
}

/**
 * Tag is string2; the message is mMessage followed by the Int in decimal, e.g. ("count=", 3, "T")
 * logs "count=3" under T.
 */
fun logDebug(mMessage: String, string: Int, string2: String) {
    Log.d(string2, mMessage + string)
}

/**
 * The char and string stay in the caller's builder after logging, and the logged text includes
 * anything it held before.
 */
fun logErrorWithChar(stringBuilder: StringBuilder, char: Char, string: String, string2: String) {
    stringBuilder.append(char)
    stringBuilder.append(string)
    Log.e(string2, stringBuilder.toString())
}

fun appendWithChar(stringBuilder: StringBuilder, string: String, char: Char, string2: String) {
    stringBuilder.append(string)
    stringBuilder.append(char)
    stringBuilder.append(string2)

}

fun appendFourParts(
    stringBuilder: StringBuilder,
    string: String,
    channel: String,
    string2: String,
    string3: String
) {
    stringBuilder.append(string)
    stringBuilder.append(channel)
    stringBuilder.append(string2)
    stringBuilder.append(string3)
}

/**
 * e.toString() is the class name, plus ": " and the message when the message is non-null; the
 * whole accumulated text goes to application.a.
 */
fun reportThrowable(e: Throwable, result: StringBuilder, application: c) {
    result.append(e.toString())
    application.a(result.toString())
}

/**
 * Log.getStackTraceString renders the trace with its causes; it goes after result's content and
 * the whole text is logged through TbsLog.i under tag string.
 */
fun logStackTrace(e: Throwable, result: StringBuilder, string: String) {
    result.append(Log.getStackTraceString(e))
    TbsLog.i(string, result.toString())
}

/**
 * Subtracts scaleX, multiplies by scaleY, adds happenIndex: (10, 2, 3, 1) gives (10 - 2) * 3 + 1 =
 * 25.
 */
fun scaleAndOffset(event: Float, scaleX: Float, scaleY: Float, happenIndex: Float): Float {
    return (event - scaleX) * scaleY + happenIndex

}

/**
 * Reads UserSession.getCustomerId() at call time, so with no user stored 0 goes in.
 */
fun putDefaultValue(mapParams: MutableMap<String, in Int>, string3: String) {
    mapParams.put(string3, UserSession.getCustomerId())
}

/**
 * unitDp is a TypedValue unit constant, not a size; with COMPLEX_UNIT_DP, 50 on a screen of
 * density 3.0 gives 150 px.
 */
fun applyDimension(context: Context, unitDp: Int, defaultBannerHeight: Float): Float {
    return TypedValue.applyDimension(
        unitDp,
        defaultBannerHeight,
        context.resources.displayMetrics
    )
}

/**
 * Longitude goes under string3 and latitude under string4, both read at call time; swapping the
 * key arguments swaps the coordinates.
 */
fun putDefaultPair(
    mapParams: MutableMap<String, in Double>,
    string3: String,
    string4: String
) {
    mapParams.put(string3, OrganizationHolder.getLongitude())
    mapParams.put(string4, OrganizationHolder.getLatitude())
}

fun getEditTextString(editText: AppCompatEditText, searchContent: String): String {
    return editText.text.toString()
}

/**
 * TextUtils.isEmpty is true only for length zero, so whitespace-only input counts as not empty;
 * getTrimmedText trims first.
 */
fun isEditTextEmpty(editText: AppCompatEditText, searchContent: String): Boolean {
    return TextUtils.isEmpty(editText.text.toString())
}

/**
 * Kotlin's trim strips leading and trailing whitespace, so "  ab " becomes "ab" and blank input
 * becomes an empty string.
 */
fun getTrimmedText(editText: AppCompatEditText, searchContent: String): String {
    return editText.text.toString().trim()
}

fun getItemView(
    itemViewProvider: x.a.a.f.b<*>,
    itemViewProviderKey: String,
    detail: VenueOneContent,
    detailKey: String,
    position: Int
): View {
    return itemViewProvider.b(position)
}

fun appendExceptionLabel(recyclerView: RecyclerView, sb: StringBuilder): String {
    // RecyclerView.exceptionLabel() is package-private; this is the label it builds.
    sb.append(" $recyclerView, adapter:${recyclerView.adapter}, layout:${recyclerView.layoutManager}, context:${recyclerView.context}")
    return sb.toString()
}

fun getImageLoader(view: ImageView, string: String, string2: String): ImageLoader {
    // Coil.imageLoader gives the app-wide loader for the view's context, so repeated calls share
    // one instance.
    return Coil.imageLoader(view.context)
}

fun appendClassNames(
    classToLog: Class<*>,
    stringBuilder: StringBuilder,
    string: String,
    string2: String
): String {
    // The simple name appears twice: for class Foo with ":" and "!" this appends "Foo:Foo!";
    // anonymous classes have an empty simple name.
    stringBuilder.append(classToLog.simpleName)
    stringBuilder.append(string)
    stringBuilder.append(classToLog.simpleName)
    stringBuilder.append(string2)
    return stringBuilder.toString()
}

/**
 * The JSONException is logged under tag string with message string2 but not attached as the cause;
 * the new exception carries only string3.
 */
fun toAMapException(e: JSONException, string: String, string2: String, string3: String): AMapException {
    Log.e(string, string2, e)
    return AMapException(string3)
}

fun appendExceptionString(e: Exception, stringBuilder: StringBuilder): String {
    stringBuilder.append(e.toString())
    return stringBuilder.toString()
}

/**
 * Limits the gallery to images and caps the selection count; the model is returned for further
 * setup.
 */
fun openImageGallery(pictureSelector: PictureSelector, maxSelectedImageCount: Int): PictureSelectionModel {
    return pictureSelector.openGallery(PictureMimeType.ofImage())
        .maxSelectNum(maxSelectedImageCount)
}

fun formatStringInt(string: String, channelIndex: Int): String {
    return StringBuilder(string)
        .append(channelIndex)
        .toString()
}

fun concatStringInt(string: String, channelIndex: Int): String {
    return "$string$channelIndex"
}

fun concatStringIntString(string: String, channelIndex: Int, string2: String): String {
    return "$string$channelIndex$string2"
}

fun concatMixed(string: String, channelIndex: Int, string2: String, true_false: Int): String {
    return "$string$channelIndex$string2$true_false"
}

fun concatLong(string: String, selectTime: Long): String {
    return "$string$selectTime"
}

/**
 * Computes (i + ratioSecondFloat.hashCode()) * i2 with wrapping Int overflow; Double.hashCode
 * folds the 64-bit pattern, so 0.0 hashes to 0 and -0.0 to Int.MIN_VALUE.
 */
fun hashDouble(ratioSecondFloat: Double, i: Int, i2: Int): Int {
    return (i + ratioSecondFloat.hashCode()).times(i2)
}

fun concatUri(string: String, userImage: Uri): String {
    return "$string${userImage}"
}

fun concatFragment(string: String, fragment: Fragment, string2: String): String {
    return "$string${fragment}$string2"
}

fun concatPair(string: String, getCurrentText: String): String {
    return "$string${getCurrentText}"
}

fun buildConcat(string: String, str: String, str2: String): String {
    return StringBuilder(string)
        .append(str)
        .append(str2)
        .toString()
}

fun concatThreeStrings(string: String, str: String, str2: String): String {
    return "$string$str$str2"
}

/**
 * a_2.a receives string and userType first, and an exception there skips the return; the result is
 * only string2 followed by userTag.
 */
fun verifyAndConcat(string: String, userType: String, string2: String, userTag: String): String {
    a_2.a(string, userType)
    return "${string2}${userTag}"
}

fun concatFourStrings(string: String, str: String, str2: String, str3: String): String {
    return "$string$str$str2$str3"
}

/**
 * For a Class, Type's toString adds a "class " or "interface " prefix, so ("T: ",
 * String::class.java) gives "T: class java.lang.String".
 */
fun concatType(string: String, type: Type): String {
    return "$string$type"
}

/**
 * The Int is appended in decimal and the Char as itself: (12, '/') appends "12/".
 */
fun appendIntChar(stringBuilder: StringBuilder, home: Int, ToPageint: Char): String {
    stringBuilder.append(home)
    stringBuilder.append(ToPageint)
    return stringBuilder.toString()
}

fun appendIntString(stringBuilder: StringBuilder, channelIndex: Int, string3: String): String {
    stringBuilder.append(channelIndex)
    stringBuilder.append(string3)
    return stringBuilder.toString()
}

/**
 * Int.hashCode is the value itself, so this is (type + page) * i, e.g. (2, 3, 31) gives 155.
 */
fun hashInts(type: Int, page: Int, i: Int): Int {
    return (type.hashCode() + page) * i
}

fun appendTwo(stringBuilder: StringBuilder, str: String, str2: String): String {
    stringBuilder.append(str)
    stringBuilder.append(str2)
    return stringBuilder.toString()
}

fun appendThree(stringBuilder: StringBuilder, string: String, string2: String, string3: String): String {
    stringBuilder.append(string)
    stringBuilder.append(string2)
    stringBuilder.append(string3)
    return stringBuilder.toString()
}
