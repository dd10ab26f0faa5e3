package xo

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import com.google.gson.Gson
import com.zoho.livechat.android.models.b_2
import java.util.Hashtable
import java.util.concurrent.Callable
import kotlin.jvm.internal.Intrinsics

/**
 * Static helpers that R8 merged under one name: Kotlin's Intrinsics checks, view helpers (show,
 * hide, rounded and stroked backgrounds), Gson fromJson, Room's suspending transaction, and the
 * phone card's country table.
 * The trailing `mask` arguments are R8's default-argument masks and are not used.
 */
object a_2 {
    /** Country names keyed by dialling code, parsed once on first use (search or default list). */
    @JvmField
    var countries: Hashtable<*, *>? = null

    /** Country names keyed by dialling code, as the phone card's search reads them. */
    private const val COUNTRIES_JSON =
        "{\"+93\":\"Afghanistan\",\"+355\":\"Albania\",\"+213\":\"Algeria\",\"+1-684\":\"American Samoa\",\"+376\":\"Andorra\",\"+244\":\"Angola\",\"+1-264\":\"Anguilla\",\"+672\":\"Antarctica\",\"+1-268\":\"Antigua and Barbuda\",\"+54\":\"Argentina\",\"+374\":\"Armenia\",\"+297\":\"Aruba\",\"+61\":\"Cocos Islands\",\"+43\":\"Austria\",\"+994\":\"Azerbaijan\",\"+1-242\":\"Bahamas\",\"+973\":\"Bahrain\",\"+880\":\"Bangladesh\",\"+1-246\":\"Barbados\",\"+375\":\"Belarus\",\"+32\":\"Belgium\",\"+501\":\"Belize\",\"+229\":\"Benin\",\"+1-441\":\"Bermuda\",\"+975\":\"Bhutan\",\"+591\":\"Bolivia\",\"+387\":\"Bosnia and Herzegovina\",\"+267\":\"Botswana\",\"+55\":\"Brazil\",\"+246\":\"British Indian Ocean Territory\",\"+1-284\":\"British Virgin Islands\",\"+673\":\"Brunei\",\"+359\":\"Bulgaria\",\"+226\":\"Burkina Faso\",\"+257\":\"Burundi\",\"+855\":\"Cambodia\",\"+237\":\"Cameroon\",\"+1\":\"United States\",\"+238\":\"Cape Verde\",\"+1-345\":\"Cayman Islands\",\"+236\":\"Central African Republic\",\"+235\":\"Chad\",\"+56\":\"Chile\",\"+86\":\"China\",\"+57\":\"Colombia\",\"+269\":\"Comoros\",\"+682\":\"Cook Islands\",\"+506\":\"Costa Rica\",\"+385\":\"Croatia\",\"+53\":\"Cuba\",\"+599\":\"Netherlands Antilles\",\"+357\":\"Cyprus\",\"+420\":\"Czech Republic\",\"+243\":\"Democratic Republic of the Congo\",\"+45\":\"Denmark\",\"+253\":\"Djibouti\",\"+1-767\":\"Dominica\",\"+1-809, 1-829, 1-849\":\"Dominican Republic\",\"+670\":\"East Timor\",\"+593\":\"Ecuador\",\"+20\":\"Egypt\",\"+503\":\"El Salvador\",\"+240\":\"Equatorial Guinea\",\"+291\":\"Eritrea\",\"+372\":\"Estonia\",\"+251\":\"Ethiopia\",\"+500\":\"Falkland Islands\",\"+298\":\"Faroe Islands\",\"+679\":\"Fiji\",\"+358\":\"Finland\",\"+33\":\"France\",\"+689\":\"French Polynesia\",\"+241\":\"Gabon\",\"+220\":\"Gambia\",\"+995\":\"Georgia\",\"+49\":\"Germany\",\"+233\":\"Ghana\",\"+350\":\"Gibraltar\",\"+30\":\"Greece\",\"+299\":\"Greenland\",\"+1-473\":\"Grenada\",\"+1-671\":\"Guam\",\"+502\":\"Guatemala\",\"+44-1481\":\"Guernsey\",\"+224\":\"Guinea\",\"+245\":\"Guinea-Bissau\",\"+592\":\"Guyana\",\"+509\":\"Haiti\",\"+504\":\"Honduras\",\"+852\":\"Hong Kong\",\"+36\":\"Hungary\",\"+354\":\"Iceland\",\"+91\":\"India\",\"+62\":\"Indonesia\",\"+98\":\"Iran\",\"+964\":\"Iraq\",\"+353\":\"Ireland\",\"+44-1624\":\"Isle of Man\",\"+972\":\"Israel\",\"+39\":\"Italy\",\"+225\":\"Ivory Coast\",\"+1-876\":\"Jamaica\",\"+81\":\"Japan\",\"+44-1534\":\"Jersey\",\"+962\":\"Jordan\",\"+7\":\"Russia\",\"+254\":\"Kenya\",\"+686\":\"Kiribati\",\"+383\":\"Kosovo\",\"+965\":\"Kuwait\",\"+996\":\"Kyrgyzstan\",\"+856\":\"Laos\",\"+371\":\"Latvia\",\"+961\":\"Lebanon\",\"+266\":\"Lesotho\",\"+231\":\"Liberia\",\"+218\":\"Libya\",\"+423\":\"Liechtenstein\",\"+370\":\"Lithuania\",\"+352\":\"Luxembourg\",\"+853\":\"Macau\",\"+389\":\"Macedonia\",\"+261\":\"Madagascar\",\"+265\":\"Malawi\",\"+60\":\"Malaysia\",\"+960\":\"Maldives\",\"+223\":\"Mali\",\"+356\":\"Malta\",\"+692\":\"Marshall Islands\",\"+222\":\"Mauritania\",\"+230\":\"Mauritius\",\"+262\":\"Reunion\",\"+52\":\"Mexico\",\"+691\":\"Micronesia\",\"+373\":\"Moldova\",\"+377\":\"Monaco\",\"+976\":\"Mongolia\",\"+382\":\"Montenegro\",\"+1-664\":\"Montserrat\",\"+212\":\"Western Sahara\",\"+258\":\"Mozambique\",\"+95\":\"Myanmar\",\"+264\":\"Namibia\",\"+674\":\"Nauru\",\"+977\":\"Nepal\",\"+31\":\"Netherlands\",\"+687\":\"New Caledonia\",\"+64\":\"Pitcairn\",\"+505\":\"Nicaragua\",\"+227\":\"Niger\",\"+234\":\"Nigeria\",\"+683\":\"Niue\",\"+850\":\"North Korea\",\"+1-670\":\"Northern Mariana Islands\",\"+47\":\"Svalbard and Jan Mayen\",\"+968\":\"Oman\",\"+92\":\"Pakistan\",\"+680\":\"Palau\",\"+970\":\"Palestine\",\"+507\":\"Panama\",\"+675\":\"Papua New Guinea\",\"+595\":\"Paraguay\",\"+51\":\"Peru\",\"+63\":\"Philippines\",\"+48\":\"Poland\",\"+351\":\"Portugal\",\"+1-787, 1-939\":\"Puerto Rico\",\"+974\":\"Qatar\",\"+242\":\"Republic of the Congo\",\"+40\":\"Romania\",\"+250\":\"Rwanda\",\"+590\":\"Saint Martin\",\"+290\":\"Saint Helena\",\"+1-869\":\"Saint Kitts and Nevis\",\"+1-758\":\"Saint Lucia\",\"+508\":\"Saint Pierre and Miquelon\",\"+1-784\":\"Saint Vincent and the Grenadines\",\"+685\":\"Samoa\",\"+378\":\"San Marino\",\"+239\":\"Sao Tome and Principe\",\"+966\":\"Saudi Arabia\",\"+221\":\"Senegal\",\"+381\":\"Serbia\",\"+248\":\"Seychelles\",\"+232\":\"Sierra Leone\",\"+65\":\"Singapore\",\"+1-721\":\"Sint Maarten\",\"+421\":\"Slovakia\",\"+386\":\"Slovenia\",\"+677\":\"Solomon Islands\",\"+252\":\"Somalia\",\"+27\":\"South Africa\",\"+82\":\"South Korea\",\"+211\":\"South Sudan\",\"+34\":\"Spain\",\"+94\":\"Sri Lanka\",\"+249\":\"Sudan\",\"+597\":\"Suriname\",\"+268\":\"Swaziland\",\"+46\":\"Sweden\",\"+41\":\"Switzerland\",\"+963\":\"Syria\",\"+886\":\"Taiwan\",\"+992\":\"Tajikistan\",\"+255\":\"Tanzania\",\"+66\":\"Thailand\",\"+228\":\"Togo\",\"+690\":\"Tokelau\",\"+676\":\"Tonga\",\"+1-868\":\"Trinidad and Tobago\",\"+216\":\"Tunisia\",\"+90\":\"Turkey\",\"+993\":\"Turkmenistan\",\"+1-649\":\"Turks and Caicos Islands\",\"+688\":\"Tuvalu\",\"+1-340\":\"U.S. Virgin Islands\",\"+256\":\"Uganda\",\"+380\":\"Ukraine\",\"+971\":\"United Arab Emirates\",\"+44\":\"United Kingdom\",\"+598\":\"Uruguay\",\"+998\":\"Uzbekistan\",\"+678\":\"Vanuatu\",\"+379\":\"Vatican\",\"+58\":\"Venezuela\",\"+84\":\"Vietnam\",\"+681\":\"Wallis and Futuna\",\"+967\":\"Yemen\",\"+260\":\"Zambia\",\"+263\":\"Zimbabwe\"}"

    /**
     * The country picker's full list, sorted by name: one Country per dialling-code key of the
     * table (shared codes hold one name each, several codes may share a key).
     */
    @JvmStatic
    fun getDefaultItems(): ArrayList<b_2> {
        val table = countries
            ?: (com.bumptech.glide.c_2.N0(COUNTRIES_JSON) as Hashtable<*, *>).also { countries = it }
        val items = ArrayList<b_2>()
        for ((code, name) in table) {
            items.add(b_2(code.toString(), name.toString()))
        }
        items.sort()
        return items
    }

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
