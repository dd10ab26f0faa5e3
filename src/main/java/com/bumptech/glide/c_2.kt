package com.bumptech.glide

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.provider.OpenableColumns
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.chat.status.ChatStatus
import app.settings.PreferenceStore
import com.appsbunches.alreefstore.R
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import keys.PreferenceKey
import kotlinx.coroutines.CoroutineScope
import prefs.ChatPreferences
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import java.util.TimeZone
import kotlin.enums.EnumEntries

/**
 * Static helpers that R8 merged under one name: Kotlin runtime calls, theme colours and
 * drawables, dp to px, JSON text to and from Hashtable/ArrayList, dates and time zones, the
 * file picker's URI helpers, toolbar subtitles, the forms-cache key and the visitor's email.
 */
object c_2 {
    private val gson = GsonBuilder().disableHtmlEscaping().create()

    /** The question used when the chat screen is opened without one. */
    @JvmField
    var a: String? = null

    // Kotlin runtime

    /** throwOnFailure: throws the exception a failed Result holds. */
    @JvmStatic
    @JvmName("G1")
    fun G1(result: Result<Any?>) {
        result.getOrThrow()
    }

    /** createFailure: a failed Result holding the throwable. */
    @JvmStatic
    @JvmName("c0")
    fun c0(exception: Throwable): Result<Any?> = Result.failure(exception)

    /** enumEntries of an enum's values(). */
    @JvmStatic
    fun <E : Enum<E>> l0(values: Array<E>): EnumEntries<E> = KotlinRuntimeCalls.enumEntries(values)

    // Lifecycle

    /** The owner's lifecycleScope. */
    @JvmStatic
    fun K0(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** Runs block each time the lifecycle reaches STARTED, cancelling it when it drops below. */
    @JvmStatic
    suspend fun t1(lifecycle: Lifecycle, block: suspend CoroutineScope.() -> Unit) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }

    // Theme colours and resources

    /** The colour a theme attribute holds (0 when there is no context or no value). */
    @JvmStatic
    fun y0(context: Context?, attr: Int): Int {
        if (context == null) return 0
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return 0
        return if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            value.data
        } else if (value.resourceId != 0) {
            ContextCompat.getColor(context, value.resourceId)
        } else {
            value.data
        }
    }

    /** The colour a theme attribute holds. */
    @JvmStatic
    fun z0(context: Context?, attr: Int): Int = y0(context, attr)

    /** The colour a theme attribute holds, with its alpha set to alpha (0..1); -1 keeps it. */
    @JvmStatic
    fun A0(context: Context?, attr: Int, alpha: Float): Int {
        val color = y0(context, attr)
        return if (alpha < 0f) color else ColorUtils.setAlphaComponent(color, (alpha * 255).toInt().coerceIn(0, 255))
    }

    /** The theme's accent colour. */
    @JvmStatic
    fun m0(context: Context?): Int = y0(context, R.attr.colorAccent)

    /** The colour with its alpha set to percent (0..100) of opaque. */
    @JvmStatic
    fun Q0(color: Int, percent: Int): Int =
        ColorUtils.setAlphaComponent(color, (percent * 255 / 100).coerceIn(0, 255))

    /** The resource id (a drawable, usually) a theme attribute points at. */
    @JvmStatic
    fun S0(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.resourceId
    }

    /** The resource id a theme attribute points at. */
    @JvmStatic
    fun T0(context: Context, attr: Int): Int = S0(context, attr)

    /** "DARK" for a dark theme, else "LIGHT". */
    @JvmStatic
    fun X0(context: Context): String {
        val value = TypedValue()
        val light = if (context.theme.resolveAttribute(R.attr.isLightTheme, value, true)) {
            value.data != 0
        } else {
            (context.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK) !=
                android.content.res.Configuration.UI_MODE_NIGHT_YES
        }
        return if (light) "LIGHT" else "DARK"
    }

    // Drawables

    @JvmStatic
    fun F0(context: Context, drawableRes: Int): Drawable? = ContextCompat.getDrawable(context, drawableRes)

    /** The drawable resource, tinted with color. */
    @JvmStatic
    fun m(context: Context, drawableRes: Int, color: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        return drawable
    }

    /** Tints the drawable in place. */
    @JvmStatic
    fun l(drawable: Drawable?, color: Int) {
        if (drawable != null) DrawableCompat.setTint(drawable, color)
    }

    /** A filled oval. */
    @JvmStatic
    fun w0(color: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }

    /** A filled rectangle with rounded corners and, when strokeWidth > 0, a stroke. */
    @JvmStatic
    fun x0(color: Int, cornerRadius: Float, strokeWidth: Float, strokeColor: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            this.cornerRadius = cornerRadius
            if (strokeWidth > 0f) setStroke(strokeWidth.toInt(), strokeColor)
        }

    // Sizes and text

    /** dp to px. */
    @JvmStatic
    fun h0(dp: Int): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** dp to px. */
    @JvmStatic
    fun g0(dp: Float): Int = Math.round(dp * Resources.getSystem().displayMetrics.density)

    /** dp to px, as a float (elevations, radii). */
    @JvmStatic
    fun j0(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** A file size as text: "512 B", "1.5 KB", "2.3 MB", "1.1 GB". */
    @JvmStatic
    fun H1(bytes: Long): String {
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit])
    }

    private fun uses24Hour(): Boolean {
        val format = DateFormat.getTimeInstance(DateFormat.SHORT)
        return format is SimpleDateFormat && format.toPattern().contains('H')
    }

    /** The time of day, in the locale's 12 or 24 hour form ("10:30 AM", "10:30"). */
    @JvmStatic
    fun q0(time: Long): String =
        SimpleDateFormat(if (uses24Hour()) "HH:mm" else "hh:mm aa", Locale.getDefault()).format(Date(time))

    /** The time formatted with pattern24 or pattern12, after the locale's clock. */
    @JvmStatic
    fun p0(pattern24: String, pattern12: String, time: Long): String =
        SimpleDateFormat(if (uses24Hour()) pattern24 else pattern12, Locale.getDefault()).format(Date(time))

    // Time zones

    private fun zone(timeZone: TimeZone): Hashtable<String, String> {
        val offset = timeZone.getOffset(System.currentTimeMillis()) / 60000
        val sign = if (offset < 0) "-" else "+"
        val gmt = String.format(Locale.US, "GMT%s%02d:%02d", sign, Math.abs(offset) / 60, Math.abs(offset) % 60)
        val zone = Hashtable<String, String>()
        zone["id"] = timeZone.id
        zone["name"] = timeZone.id.replace('_', ' ')
        zone["gmt"] = gmt
        zone["tz_name"] = timeZone.getDisplayName(timeZone.inDaylightTime(Date()), TimeZone.LONG)
        return zone
    }

    /** The device's time zone: "id", "name", "gmt" ("GMT+05:30") and "tz_name". */
    @JvmStatic
    fun D0(): Map<String, String> = zone(TimeZone.getDefault())

    /**
     * Every region time zone (ids with a "/"), in offset order, as D0 maps; with a query, only
     * those whose name, id or offset contains it (the query is lower-case).
     */
    @JvmStatic
    fun a1(query: String?): ArrayList<Map<String, String>> {
        val zones = TimeZone.getAvailableIDs()
            .filter { it.contains('/') && !it.startsWith("Etc/") && !it.startsWith("SystemV/") }
            .map { TimeZone.getTimeZone(it) }
            .sortedWith(compareBy<TimeZone>({ it.getOffset(System.currentTimeMillis()) }, { it.id }))
            .map { zone(it) }
        val result = ArrayList<Map<String, String>>()
        for (zone in zones) {
            if (query.isNullOrEmpty() || zone.values.any { it.lowercase(Locale.ROOT).contains(query) }) {
                result.add(zone)
            }
        }
        return result
    }

    // JSON

    private fun toPlain(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> Hashtable<String, Any>().also { table ->
            for ((key, value) in element.asJsonObject.entrySet()) {
                toPlain(value)?.let { table[key] = it }
            }
        }
        element.isJsonArray -> ArrayList<Any?>().also { list -> element.asJsonArray.forEach { list.add(toPlain(it)) } }
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isNumber -> {
            val text = element.asString
            if (text.contains('.') || text.contains('e') || text.contains('E')) {
                element.asDouble
            } else {
                val number = text.toLongOrNull()
                when {
                    number == null -> element.asDouble
                    number in Int.MIN_VALUE..Int.MAX_VALUE -> number.toInt()
                    else -> number
                }
            }
        }
        else -> element.asString
    }

    /**
     * JSON text to plain objects: objects become Hashtable (null members are left out, as a
     * Hashtable can't hold them), arrays ArrayList, numbers Integer, Long or Double. Null or
     * unreadable text gives null.
     */
    @JvmStatic
    fun N0(json: String?): Any? {
        if (json == null) return null
        return try {
            toPlain(JsonParser.parseString(json))
        } catch (e: RuntimeException) {
            null
        }
    }

    /** Maps, lists, arrays, strings, numbers and booleans to JSON text. */
    @JvmStatic
    fun V0(value: Any?): String = gson.toJson(value)

    // File picker

    /** The picked image re-encoded as JPEG at quality (1..100) in the cache; the original on failure. */
    @JvmStatic
    fun G(uri: Uri, quality: Int, context: Context): Uri {
        return try {
            val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return uri
            val file = File.createTempFile("IMG_", ".jpg", context.cacheDir)
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
            Uri.fromFile(file)
        } catch (e: Exception) {
            uri
        }
    }

    /** The display name of a content URI, or its last path segment. */
    @JvmStatic
    fun H0(context: Context, uri: Uri): String? {
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val name = cursor.getString(0)
                    if (name != null) return name
                }
            }
        } catch (e: Exception) {
            // falls back to the path below
        }
        return uri.lastPathSegment
    }

    /** The mount path of a StorageVolume (getDirectory from API 30, getPath before). */
    @JvmStatic
    fun E0(volumeClass: Class<*>, volume: Any): String? {
        return try {
            (volumeClass.getMethod("getDirectory").invoke(volume) as File?)?.path
        } catch (e: ReflectiveOperationException) {
            volumeClass.getMethod("getPath").invoke(volume) as String?
        }
    }

    // Toolbar

    /** Sets the toolbar's subtitle and gives it the SDK's subtitle font. */
    @JvmStatic
    fun A1(toolbar: Toolbar, text: CharSequence?) {
        toolbar.subtitle = text
        h(toolbar)
    }

    /**
     * Gives the toolbar's subtitle the SDK's regular font. Toolbar keeps its subtitle view
     * private, so it is found among the children by its text.
     */
    @JvmStatic
    fun h(toolbar: Toolbar) {
        val subtitle = toolbar.subtitle ?: return
        for (i in 0 until toolbar.childCount) {
            val child = toolbar.getChildAt(i)
            if (child is TextView && child.text?.toString() == subtitle.toString()) {
                child.typeface = ChatPreferences.getFonts().regular
            }
        }
    }

    // Forms and visitor

    /** The key a status's form is cached under: the status as the server names it ("call_offline"). */
    @JvmStatic
    fun I1(status: ChatStatus): String = when (status) {
        ChatStatus.Online -> "online"
        ChatStatus.Offline -> "offline"
        ChatStatus.CallOnline -> "call_online"
        ChatStatus.CallOffline -> "call_offline"
    }

    /** Saves the visitor's email (written in the background). */
    @JvmStatic
    fun z1(email: String) {
        PreferenceStore.put(PreferenceKey.VisitorEmail, email).commit(false)
    }

    // File picker (picked files)

    /**
     * The picked file's record: its name and size from the content resolver, its path and URI,
     * and its bytes when withData; null when the URI can't be read.
     */
    @JvmStatic
    fun l1(context: Context, uri: Uri, withData: Boolean): com.mr.flutter.plugin.filepicker.a_2? {
        return try {
            val file = com.mr.flutter.plugin.filepicker.a_2()
            file.uri = uri.toString()
            file.path = uri.path
            file.name = H0(context, uri)
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) file.size = cursor.getLong(0)
            }
            if (withData) {
                file.bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                if (file.size == 0L) file.size = file.bytes?.size?.toLong() ?: 0L
            }
            file
        } catch (e: Exception) {
            null
        }
    }
}
