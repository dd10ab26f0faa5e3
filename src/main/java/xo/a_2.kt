package xo

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.google.gson.Gson
import java.util.Hashtable
import java.util.concurrent.Callable
import kotlin.jvm.internal.Intrinsics

/**
 * Static helpers that R8 merged under one name: Kotlin's Intrinsics checks, view helpers (show,
 * hide, rounded and stroked backgrounds), Gson fromJson and Room's suspending transaction.
 * The trailing `mask` arguments are R8's default-argument masks and are not used.
 */
object a_2 {
    /** Country names keyed by dialling code, parsed once by the phone card's search. */
    @JvmField
    var countries: Hashtable<*, *>? = null

    // Intrinsics

    /** checkNotNullParameter. */
    @JvmStatic
    fun p(value: Any?, name: String) = Intrinsics.checkNotNullParameter(value, name)

    /** checkNotNullExpressionValue. */
    @JvmStatic
    fun o(value: Any?, expression: String) = Intrinsics.checkNotNullExpressionValue(value, expression)

    /** checkNotNull. */
    @JvmStatic
    fun m(value: Any?) = Intrinsics.checkNotNull(value)

    /** areEqual. */
    @JvmStatic
    fun g(first: Any?, second: Any?): Boolean = Intrinsics.areEqual(first, second)

    /** throwUninitializedPropertyAccessException. */
    @JvmStatic
    fun Y(propertyName: String) = Intrinsics.throwUninitializedPropertyAccessException(propertyName)

    // Views

    /** Hides the view (GONE). */
    @JvmStatic
    fun I(view: View?) {
        view?.visibility = View.GONE
    }

    /** Shows the view (VISIBLE). */
    @JvmStatic
    fun W(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** Hides the view (GONE). */
    @JvmStatic
    fun hideView(view: View?) = I(view)

    /** Shows the view (VISIBLE). */
    @JvmStatic
    fun showView(view: View?) = W(view)

    private fun shape(color: Int, radii: FloatArray?, radius: Float?, strokeColor: Int?, strokeWidth: Int): GradientDrawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(color)
            when {
                radii != null -> cornerRadii = radii
                radius != null -> cornerRadius = radius
            }
            if (strokeColor != null && strokeWidth > 0) setStroke(strokeWidth, strokeColor)
        }

    /** Background of color with all corners rounded by radius. */
    @JvmStatic
    fun d(view: View, radius: Int, color: Int, mask: Int) {
        view.background = shape(color, null, radius.toFloat(), null, 0)
    }

    /**
     * Background of color with the eight corner radii (or one radius, or square corners), and a
     * stroke when strokeColor and strokeWidth are given.
     */
    @JvmStatic
    fun f(view: View, radii: FloatArray?, radius: Float?, color: Int, strokeColor: Int?, strokeWidth: Int?, mask: Int) {
        view.background = shape(color, radii, radius, strokeColor, strokeWidth ?: 0)
    }

    /**
     * Background of color with the eight corner radii (square corners when null), and a stroke
     * when strokeColor is given and strokeWidth > 0; oval makes it an oval.
     */
    @JvmStatic
    fun U(view: View, color: Int, radii: FloatArray?, strokeColor: Int?, oval: Boolean, strokeWidth: Int, mask: Int) {
        view.background = shape(color, radii, null, strokeColor, strokeWidth).apply {
            if (oval) shape = GradientDrawable.OVAL
        }
    }

    /**
     * Background of color with corners rounded by radius and a stroke of strokeWidth in
     * strokeColor (none when null); oval makes it an oval.
     */
    @JvmStatic
    fun c(view: View, radius: Int, strokeColor: Int?, strokeWidth: Int, color: Int, oval: Boolean) {
        view.background = shape(color, null, radius.toFloat(), strokeColor, strokeWidth).apply {
            if (oval) shape = GradientDrawable.OVAL
        }
    }

    /**
     * Rounded background of color. shape is a corner radius (a number), eight radii (a float
     * array) or a drawable to tint with color; radius, when given, rounds all corners.
     */
    @JvmStatic
    fun e(view: View, shape: Any?, radius: Number?, color: Int) {
        if (shape is Drawable) {
            val tinted = shape.mutate()
            DrawableCompat.setTint(tinted, color)
            view.background = tinted
            return
        }
        view.background = shape(
            color,
            shape as? FloatArray,
            (shape as? Number)?.toFloat() ?: radius?.toFloat(),
            null,
            0
        )
    }

    // Gson and Room

    /** Gson fromJson of json into type. */
    @JvmStatic
    fun <T> y(gson: Gson, json: String?, type: Class<T>): T? = gson.fromJson(json, type)

    /** Gson fromJson of json into type. */
    @JvmStatic
    fun <T> z(gson: Gson, json: String?, type: Class<T>): T? = gson.fromJson(json, type)

    /** Runs callable in a transaction of db, off the calling thread (Room's CoroutinesRoom). */
    @JvmStatic
    suspend fun <R> v(db: RoomDatabase, callable: Callable<R>): R = CoroutinesRoom.execute(db, true, callable)
}
