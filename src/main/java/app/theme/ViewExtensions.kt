/*
 * Collects extension helpers for Android views, resources and LiveData used across the UI. Image
 * loading runs through Picasso. loadImage turns its flags into one request. loadBlurHash decodes a
 * blur-hash bitmap, or reuses a cached one, as the placeholder and then calls loadImage.
 * setIconFromUrl loads a bitmap into a button's icon. Three file-level collections keep state for
 * these loads across calls: strong references to pending targets, the newest icon target per
 * button, and the running decode per image view. The last two are weakly keyed, so the views can
 * still be collected. Top-level wrappers renamed with JvmName forward to the extensions of the
 * same name.
 */
package app.theme

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import app.blurhash.BlurHashBitmapCache
import app.resources.R
import app.ui.toast.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.WeakHashMap
import java.util.concurrent.Executors

import kotlin.math.abs

private val executor = Executors.newFixedThreadPool(1)

// keeps strong references to the targets until Picasso has called back
private val pendingTargets = mutableListOf<Target>()

// the latest icon target of each button; only that one may set the icon
private val iconTargets = WeakHashMap<MaterialButton, Target>()

// the hash decode still running for each view
private val blurHashLoads = WeakHashMap<ImageView, Disposable>()

/**
 * Clears the current icon first so an old image doesn't stay while the new one loads. Picasso
 * holds targets only weakly, so pendingTargets keeps each one alive until a callback removes it.
 * If the button is loaded with url A and then B, and A finishes last, A's target no longer matches
 * iconTargets for the button, so it doesn't set the icon. onLoaded still runs for both loads, and
 * on failure too.
 */
fun MaterialButton.setIconFromUrl(url: String, onLoaded: (() -> Unit)? = null) {
    icon = null
    val target = object : Target {
        override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
            pendingTargets.remove(this)
            if (iconTargets[this@setIconFromUrl] === this) iconTargets.remove(this@setIconFromUrl)
            onLoaded?.invoke()
        }

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
            pendingTargets.remove(this)
            if (iconTargets[this@setIconFromUrl] === this) {
                iconTargets.remove(this@setIconFromUrl)
                icon = BitmapDrawable(resources, bitmap)
            }
            onLoaded?.invoke()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }
    pendingTargets.add(target)
    iconTargets[this] = target
    Picasso.get().load(url).into(target)
}

/**
 * Builds one Picasso request from the flags and loads it into this view. A null url starts no
 * download, and Picasso then shows only the placeholder, if one was set.
 */
fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeholderResId: Int? = null,
    placeholder: Drawable? = null,
    fit: Boolean = false,
    centerCrop: Boolean = false,
    centerInside: Boolean = false,
    noFade: Boolean = false,
    forceTrigger: Boolean = false,
    makeCircle: Boolean = false,
    roundedCorners: Boolean = false,
) {
    val picasso = Picasso.get().load(url)
    // A forced load skips the memory cache, so the image is fetched again.
    if (forceTrigger) {
        picasso.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
    }
    if (makeCircle) {
        // Picasso applies transformations in the order they are added. With makeCircle and
        // roundedCorners both set, the circle is cut first and the corners are rounded on its
        // result.
        picasso.transform(CircleTransformation())
    }
    if (placeholderResId != null && placeholder != null) {
        throw IllegalStateException("you must provide only one placeHolder")
    }
    if (placeholderResId != null) {
        // The !! throws if the resource id resolves to no drawable.
        picasso.placeholder(ResourcesCompat.getDrawable(resources, placeholderResId, null)!!)
    } else if (placeholder != null) {
        picasso.placeholder(placeholder)
    }
    if (fit) {
        // fit defers the request until the view is measured and then resizes the bitmap to the
        // view's size.
        picasso.fit()
    }
    if (centerCrop) {
        picasso.centerCrop()
    }
    if (centerInside) {
        picasso.centerInside()
    }
    if (noFade) {
        picasso.noFade()
    }
    if (roundedCorners) {
        picasso.transform(RoundedCornersTransformation)
    }
    picasso.into(this)
}

/**
 * Clips the loaded picture to a rectangle with 8 dp corners.
 */
private object RoundedCornersTransformation : com.squareup.picasso.Transformation {
    /**
     * Draws the source through a clamped bitmap shader into a new bitmap of the same size. Only
     * pixels inside the rounded rectangle are painted, so the corners stay transparent. At density
     * 2.0 the radius is 16 px.
     */
    override fun transform(source: Bitmap): Bitmap {
        val radius = 8 * Resources.getSystem().displayMetrics.density
        val output = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = android.graphics.BitmapShader(source, android.graphics.Shader.TileMode.CLAMP, android.graphics.Shader.TileMode.CLAMP)
        Canvas(output).drawRoundRect(RectF(0f, 0f, source.width.toFloat(), source.height.toFloat()), radius, radius, paint)
        // Picasso requires a transformation that returns a new bitmap to recycle the source. Here
        // output is always a newly created bitmap.
        if (output != source) source.recycle()
        return output
    }

    /**
     * Picasso adds this key to its cache key, so rounded and plain copies of one url are cached
     * apart.
     */
    override fun key(): String = "rounded-corners"
}

fun ImageView.loadBlurHash(
    url: String,
    hashStr: String,
    blurHashHelper: BlurHashBitmapCache,
    width: Int,
    height: Int,
) {
    // Disposing the previous decode for this view keeps a late result from an earlier call from
    // starting a load of the old url over the new one.
    blurHashLoads.remove(this)?.dispose()
    val cachedBitmap = blurHashHelper.getCachedBitmap(hashStr)
    if (cachedBitmap != null) {
        loadImage(url, placeholder = BitmapDrawable(resources, cachedBitmap))
    } else {
        // Clearing the drawable keeps the previous image from showing while the hash decodes;
        // width and height go only to the decode.
        setImageDrawable(null)
        // Errors go to SilentErrorHandler, and the url is then loaded without a placeholder.
        blurHashLoads[this] = blurHashHelper.hashToBitmap(hashStr, width, height)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bitmap ->
                blurHashLoads.remove(this)
                // Removing the entry first keeps the map from holding a finished disposable.
                loadImage(url, placeholder = BitmapDrawable(resources, bitmap))
            }, {
                blurHashLoads.remove(this)
                SilentErrorHandler.ignoreError(it)
                loadImage(url)
            })
    }
}

/**
 * Assigning the current value back makes LiveData notify active observers again even though
 * nothing changed. As with any value set, this must run on the main thread.
 */
fun <T> MutableLiveData<T>.reemitValue() {
    value = value
}

// toggle keyboard and optionally focus on view
fun View.toggleKeyboard(focus: Boolean = true) {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With SHOW_FORCED, toggleSoftInput shows the keyboard if it is hidden and hides it if it is
    // shown, so the call flips the current state.
    imm.toggleSoftInput(
        InputMethodManager.SHOW_FORCED,
        0
    )
    if (focus) {
        requestFocus()
    }
}

// try to use the chrome custom tab API, with a
// fallback on the default browser and if
// there is no browser, with a Toast
fun Activity.openCustomTab(url: String, @ColorRes toolbarColor: Int = R.color.toolbar) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    intent.putExtra("com.android.browser.headers", Bundle())
    val bundle = Bundle()
    // The session key with a null binder, together with the toolbar color extra, marks this view
    // intent as a custom tab request.
    bundle.putBinder("android.support.customtabs.extra.SESSION", null)
    intent.putExtra(
        "android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(
            this, toolbarColor
        )
    )

    intent.putExtras(bundle)
    intent.setPackage("com.android.chrome")
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Without a package, any app that handles the url can take the intent.
        intent.setPackage(null)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showResource(this, R.string.noBrowser, true, 1)
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    } catch (t: Throwable) {
        // For other failures the same intent, still pinned to Chrome, is started again, and an
        // ActivityNotFoundException there also ends with the toast.
        t.printStackTrace()
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showResource(this, R.string.noBrowser, true, 1)
            e.printStackTrace()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}

/**
 * Returns the parsed ARGB int or null, and null or blank input returns before any parsing. For
 * example, "#FF0000" gives opaque red and a known name such as "red" also parses. "xyz" makes
 * parseColor throw IllegalArgumentException, which becomes null.
 */
fun parseColorOrNull(colorString: String?): Int? {
    if (colorString.isNullOrBlank()) return null
    return try {
        Color.parseColor(colorString)
    } catch (_: IllegalArgumentException) {
        null
    } catch (e: IndexOutOfBoundsException) {
        null
    }
}

fun ViewGroup.removeViewsWithTag(keyword: String) {
    // Walks from the last child down, so removing one doesn't shift the indices still to visit.
    // With tags "row_a", "x", "row_b" and keyword "row", index 2 and then index 0 are removed,
    // since matching is by substring of the tag's toString.
    for (i in childCount - 1 downTo 0) {
        val tag = getChildAt(i).tag

        if (tag != null && tag.toString().contains(keyword)) {
            removeViewAt(i)
        }
    }
}

/**
 * Removes the decorations of this RecyclerView.
 */
fun RecyclerView.removeAllItemDecorations() {
    // Each removal shifts the rest down, so index 0 is removed until the count reaches zero.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
}

fun RecyclerView.scrollToStart() {
    scrollToPosition(0)
}

fun RecyclerView.replaceItemDecoration(itemDecoration: RecyclerView.ItemDecoration) {
    // Leaves exactly this one decoration, so calling it again doesn't add a second copy.
    removeAllItemDecorations()
    addItemDecoration(itemDecoration)
}

/**
 * sets a view as [View.VISIBLE] if it isn't already.
 * Returns the view for chain calls
 */
fun View.show(): View {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
    return this
}

// show keyboard and optionally focus on view
fun View.showKeyboard(focus: Boolean) {
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
    imm.showSoftInput(this, InputMethodManager.SHOW_FORCED)
    if (focus) {
        requestFocus()
    }
}

/**
 * sets the given text on this [TextView] or hides it
 * if the given text is null or blank.
 */
fun TextView.setTextOrHide(text: String?) {
    // GONE lets the empty view take no layout space. show comes before setText, so a view hidden
    // earlier appears again.
    if (text.isNullOrBlank()) {
        hide(hideInvisible = false)
    } else {
        show()
        setText(text)
    }
}

/**
 * Shows a snackbar with the given message and an optional action.
 * Callbacks can be omitted if the snackbar doesn't have any action buttons
 */
fun View.showSnackbar(message: String, actionText: String? = null, onAction: (() -> Unit)? = null) {
    // A snackbar with a callback stays until dismissed, giving the user time to press the action.
    // Otherwise it closes after the short duration.
    val snackbar = Snackbar.make(
        this,
        message,
        if (onAction != null) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_SHORT
    )

    // Set accessibility settings
    val view = snackbar.view
    // A polite live region makes accessibility services announce the message after any current
    // speech ends.
    ViewCompat.setAccessibilityLiveRegion(view, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE)

    // Apply theme colors
    snackbar.setBackgroundTint(context.getThemeColor(R.attr.snackbarBackground))
    // The message view is found by Material's own id, and its color comes from a theme attribute,
    // like the background.
    val textView = view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    textView.setTextColor(context.getThemeColor(R.attr.snackbarText))

    actionText?.let {
        snackbar.setAction(it) {
            // Snackbar dismisses itself after the action is clicked.
            onAction?.invoke()
        }
    }

    snackbar.show()
}

/**
 * Resolves the attribute through the theme, following references, and returns the raw data word,
 * which for a color attribute is the ARGB value. If the theme lacks the attribute, data stays at
 * 0, which is fully transparent.
 */
fun Context.getThemeColor(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

/**
 * JvmName is needed because this function and the extension above would both compile to a static
 * getThemeColor(Context, int) in the same class. Java callers see this one as getThemeColorOf.
 */
@JvmName("getThemeColorOf")
fun getThemeColor(context: Context, @AttrRes attrRes: Int): Int = context.getThemeColor(attrRes)

/**
 * Stops at the first permission that isn't granted. An empty array returns true.
 */
fun Context.hasPermissions(permissions: Array<String>): Boolean {
    for (permission in permissions) {
        val permissionState = ContextCompat.checkSelfPermission(this, permission)

        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }

    return true
}


/**
 * Visits depth first, each child before its own children, and never passes this group itself. For
 * a group holding A, which holds B, followed by C, the order is A, B, C.
 */
fun ViewGroup.forEachChild(process: (View) -> Unit) {
    for (index in 0 until this.childCount) {
        val child = this.getChildAt(index)
        process.invoke(child)
        if (child is ViewGroup) {
            child.forEachChild(process)
        }
    }
}

fun View.setVisible(visible: Boolean) {
    // false uses GONE, so the view gives up its layout space, unlike the INVISIBLE that hide uses
    // by default.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * With attachToRoot false, the parent only supplies layout params and the caller adds the view
 * itself.
 */
fun ViewGroup.inflateView(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Inflates the layout into this parent without attaching it; the holder binds the returned view.
 */
fun ViewGroup.inflateBinding(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    inflateView(layoutRes, attachToRoot)

/**
 * Passes this group as the parent so layout params resolve against it. The lambda has the shape of
 * a generated binding's inflate(LayoutInflater, ViewGroup?, Boolean).
 */
inline fun <reified V : ViewBinding> ViewGroup.inflateBinding(
    crossinline viewBindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> V, attachToRoot: Boolean = false
): V {
    val inflater = LayoutInflater.from(context)
    return viewBindingInflater.invoke(inflater, this, attachToRoot)
}

/**
 * Renamed for the same JVM clash as getThemeColorOf: this function and View.show would both
 * compile to a static show(View).
 */
@JvmName("showView")
fun show(view: View): View = view.show()

/**
 * The same as [View.hide], for callers that hold the view as an argument.
 */
@JvmName("hideView")
fun hide(view: View, hideInvisible: Boolean = true) = view.hide(hideInvisible)

fun hideAll(vararg views: View) {
    // Each visible view goes GONE rather than INVISIBLE, and views that aren't visible are left as
    // they are.
    views.forEach { it.hide(false) }
}

/**
 * hides a visible view, as [View.INVISIBLE] or as [View.GONE].
 */
fun View.hide(hideInvisible: Boolean = true) {
    // Views that aren't VISIBLE are left alone, so an INVISIBLE view asked to go GONE stays
    // INVISIBLE. A call with a single Boolean, such as hide(false), resolves to this overload
    // rather than the animated one, because Kotlin prefers the candidate that needs no default
    // argument.
    if (visibility == View.VISIBLE) {
        visibility = if (hideInvisible) View.INVISIBLE else View.GONE
    }
}

/**
 * hides a visible view like [hide]; with [animate] it fades out first and is hidden when the fade
 * ends, its alpha restored for the next [show].
 */
fun View.hide(animate: Boolean, hideInvisible: Boolean = true) {
    if (!animate || visibility != View.VISIBLE) {
        hide(hideInvisible)
        return
    }
    animate().alpha(0f).withEndAction {
        hide(hideInvisible)
        alpha = 1f
    }
}

fun Canvas.drawRoundRectCompat(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    rx: Float,
    ry: Float,
    paint: Paint
) {
    // The float-coordinate drawRoundRect exists only from API 21. On older devices the call throws
    // NoSuchMethodError, and the catch draws square corners instead.
    try {
        drawRoundRect(left, top, right, bottom, rx, ry, paint)
    } catch (e: NoSuchMethodError) {
        // falls back to a plain rectangle
        drawRect(left, top, right, bottom, paint)
    }
}

fun Canvas.drawRoundRectFCompat(rect: RectF, rx: Float, ry: Float, paint: Paint) {
    try {
        drawRoundRect(rect, rx, ry, paint)
    } catch (e: NoSuchMethodError) {
        // falls back to a plain rectangle
        drawRect(rect, paint)
    }
}

fun View.hideKeyboard(reset: Boolean = false) {
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hiding needs this view's window token. With reset, the view also gives up focus.
    inputManager.hideSoftInputFromWindow(windowToken, 0)
    if (reset) {
        clearFocus()
    }
}

fun View.setMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    // The cast throws unless the view's layout params are MarginLayoutParams. A null argument
    // leaves that margin as it was.
    val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
    left?.let { layoutParams.leftMargin = it }
    top?.let { layoutParams.topMargin = it }
    right?.let { layoutParams.rightMargin = it }
    bottom?.let { layoutParams.bottomMargin = it }
    // Setting the params back requests a new layout, so the new margins take effect.
    setLayoutParams(layoutParams)
}

fun View.setDebouncedClickListener(onClick: () -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = Long.MIN_VALUE

        override fun onClick(view: View?) {
            // abs counts the gap even if the clock moved back. With the last run at 5000 ms, a
            // click at 5800 is dropped (gap 800) and one at 6100 runs (gap 1100). A dropped click
            // doesn't move lastClickTime, and each listener keeps its own time.
            if (abs(System.currentTimeMillis() - lastClickTime) > 1_000) {
                lastClickTime = System.currentTimeMillis()
                onClick()
            }
        }
    })
}

/**
 * Truncates toward zero: at density 2.625, 10 dp gives 26.25 and so 26 px.
 */
fun dpToPx(context: Context, dp: Float): Int {
    return (context.resources.displayMetrics.density * dp).toInt()
}

/**
 * Not truncated, for sizes that are drawn (stroke widths, text sizes).
 */
fun Context.dpToPx(dp: Float): Float = resources.displayMetrics.density * dp

fun BottomNavigationView.disableItemLongPress() {
    // The first child is expected to be the menu view, with one child per item; if it isn't a
    // ViewGroup, nothing changes. Only items present at the time of the call are changed, so this
    // must run after the menu is populated.
    val menuView = getChildAt(0) as? ViewGroup
    menuView?.let { viewGroup ->
        val count = viewGroup.childCount
        if (count > 0) {
            repeat(count) { index ->
                val itemView = viewGroup.getChildAt(index)
                // Returning true consumes the long press, so no default long-press handling runs.
                itemView.setOnLongClickListener { true }
                itemView.isHapticFeedbackEnabled = false
            }
        }
    }
}

fun MutableLiveData<Unit>.emitUnit() {
    // Setting Unit notifies observers on every call even though the value never changes, so each
    // call works as a signal; like any value set, it runs on the main thread.
    value = Unit
}

/**
 * [emitUnit] for callers that pass the live data as an argument.
 */
@JvmName("emitUnitTo")
fun emitUnit(liveData: MutableLiveData<Unit>) {
    liveData.emitUnit()
}

/**
 * Expands the bounds of this view's touch area into the provided pixel value.
 */
fun View.expandTouchArea(extraSize: Int) {
    // Posting runs the block later on the UI thread, once the view has normally been laid out, so
    // the hit rect holds real bounds in the parent's coordinates, as TouchDelegate expects. With
    // bounds (10, 10, 50, 50) and extraSize 8, the touch area becomes (2, 2, 58, 58). A parent
    // holds only one delegate, so this replaces any delegate set earlier for a sibling.
    this.post {
        val rect = Rect()
        this.getHitRect(rect)
        rect.top -= extraSize
        rect.left -= extraSize
        rect.right += extraSize
        rect.bottom += extraSize
        val parent = this.parent as? View
        parent?.touchDelegate = TouchDelegate(rect, this)
    }
}

/**
 * From API 24 the overload with a mode is used, and legacy mode separates block elements with
 * blank lines, as the old call does.
 */
fun String.fromHtml2(): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
    Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
} else {
    @Suppress("DEPRECATION")
    Html.fromHtml(this)
}

/**
 * Compact mode separates block-level elements with single line breaks, and HtmlCompat picks the
 * matching platform call for the API level.
 */
fun String.fromHtmlCompact(): Spanned = HtmlCompat.fromHtml(
    this,
    HtmlCompat.FROM_HTML_MODE_COMPACT
)
/**
 * Null html clears the text instead of leaving the old text in place.
 */
fun TextView.setHtmlText(html: String?) { text = html?.fromHtmlCompact() ?: "" }

/**
 * getDimensionPixelSize rounds to whole pixels and makes any nonzero size at least 1 px.
 */
fun Context.getDimensionPx(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@JvmName("getDimensionPxOf")
fun getDimensionPx(context: Context, @DimenRes id: Int): Int = context.getDimensionPx(id)

/**
 * Reads the theme's fontFamily attribute. When it resolves to no resource, resourceId is 0, and
 * loadFont reports that and returns a default face.
 */
fun Context.resolveFontFamily(style: Int = Typeface.NORMAL): Typeface {
    val typedValue = TypedValue()
    theme.resolveAttribute(android.R.attr.fontFamily, typedValue, true)
    return loadFont(typedValue.resourceId, style)
}

/**
 * The theme's font (its fontFamily attribute), in the normal style.
 */
fun Context.loadFont(): Typeface = resolveFontFamily()

fun Context.loadFont(
    @FontRes fontRes: Int,
    style: Int = Typeface.NORMAL,
    onError: (Throwable) -> Unit = FontFallbackLogger::logFontError
): Typeface {
    // A zero id returns Typeface.DEFAULT whatever the style, while a failed load below returns the
    // default face in the requested style. With BOLD, the first case gives a normal face and the
    // second gives DEFAULT_BOLD.
    if (fontRes == 0) {
        onError(Resources.NotFoundException("font res id is zero"))
        return Typeface.DEFAULT
    }

    return try {
        // ResourcesCompat.getFont throws when the resource can't be loaded as a font. Any
        // Throwable goes to onError, which by default logs it as a warning.
        Typeface.create(ResourcesCompat.getFont(this, fontRes), style)
    } catch (e: Throwable) {
        onError(e)
        Typeface.defaultFromStyle(style)
    }
}

/**
 * Both ends are inclusive positions of items that are at least partly visible. With nothing
 * visible, both are RecyclerView.NO_POSITION, so the range is -1..-1.
 */
fun LinearLayoutManager.visibleRange() = IntRange(
    findFirstVisibleItemPosition(),
    findLastVisibleItemPosition()
)

fun Button.hideOnScroll(recyclerView: RecyclerView) {
    val hideAnimationDuration = 200L
    recyclerView.addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            // The flags keep each scroll event from restarting an animation already running in
            // that direction; the start actions set them and the end actions clear them. A hide
            // slides the button down by its own height while fading and ends as GONE. A show makes
            // the button VISIBLE first, so the fade-in can be seen. Each call to hideOnScroll adds
            // one more listener to the RecyclerView.
            private var isHiding = false
            private var isShowing = false

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !isHiding) {
                    // Scrolling down and not already hiding
                    animate()
                        .alpha(0f)
                        .translationY(height.toFloat())
                        .setDuration(hideAnimationDuration)
                        .withStartAction {
                            isHiding = true
                            isShowing = false
                        }
                        .withEndAction {
                            isHiding = false
                            visibility = View.GONE
                        }
                        .start()
                } else if (dy < 0 && !isShowing) {
                    // Scrolling up and not already showing
                    animate()
                        .alpha(1f)
                        .translationY(0f)
                        .setDuration(hideAnimationDuration)
                        .withStartAction {
                            isHiding = false
                            isShowing = true
                            visibility = View.VISIBLE
                        }
                        .withEndAction {
                            isShowing = false
                        }
                        .start()
                }
            }
        }
    )
}

/**
 * The space in px between the text and its compound drawables.
 */
fun TextView.setDrawablePadding(drawablePadding: Int) {
    compoundDrawablePadding = drawablePadding
}

/**
 * Makes every tab, and the layout itself, clickable again (or not, with false).
 */
fun TabLayout.setTabsEnabled(enabled: Boolean = true) {
    isEnabled = enabled
    for (index in 0 until tabCount) {
        // getTabAt returns null for an index with no tab, and the safe calls skip it.
        getTabAt(index)?.view?.isEnabled = enabled
    }
}
