/*
 * Runs the app screen by screen. Each screen's intent is built with Robolectric and set up, then
 * the main looper runs in rounds until the time in -Dseconds (default 10) is up or a next intent
 * appears. In every round, newly shown dialogs are saved, new toasts are printed, and the head of
 * the tap queue is tried against the dialogs and the activity's view tree. The next intent comes
 * from an @ tap or from the application's queue of started activities, and it ends the round loop.
 * The screen is then saved, and the outer loop goes on with that intent. The shot counter, the set
 * of seen dialogs and the toast index carry across screens so nothing is saved or printed twice.
 */
package com.nordevex.xlylyytest

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/**
 * The start command (README): runs the app as a user would, with Robolectric as the Android host.
 * It creates the Application from the manifest, starts the launcher activity (or -Dstart=<Activity> with
 * the extras of -Dextras, as `am start` takes them), starts the stand-in server of stubs/server, lets the main looper run,
 * follows every activity that gets started, and saves a PNG of each screen and dialog into target/screens/,
 * printing the screen's class and its visible texts, and each toast as `toast: <text>`. -Dtaps=text,text taps the
 * views or Compose texts that show those texts, in order, as they appear, 1.5 s apart as a person would; an item
 * hint=words types the words into the field with that hint, @Activity starts that activity in the same run.
 * A Fragment class or an ARouter path in place of the activity is shown alone in [Host].
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** A plain host that shows the fragment of its "fragment" extra (class name or ARouter path), as a module would. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Host only works with the fragment extra that intentFor puts in.
            val name = intent.getStringExtra("fragment")!!
            // A leading slash is taken as an ARouter path. If navigation() returns anything but a
            // Fragment, the host stays empty.
            val fragment = if (name.startsWith("/")) ARouter.getInstance().build(name).navigation()
            else Class.forName(name).getConstructor().newInstance()
            if (fragment is Fragment) supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment.apply { arguments = intent.extras }).commitNow()
        }
    }

    /**
     * Emptied at every run, so the folder holds only this run's PNGs; the path is relative to the
     * working directory.
     */
    private val out = File("target/screens").apply { deleteRecursively(); mkdirs() }
    /**
     * Numbers the PNG files in the order they are saved, across all screens and dialogs.
     */
    private var shot = 0
    /**
     * getShownDialogs keeps returning old dialogs, so this set makes sure each dialog is saved
     * only once.
     */
    private val seenDialogs = HashSet<Dialog>()
    /**
     * Index into the shown-toast list; toasts below it are already printed.
     */
    private var toastsSeen = 0

    @Test
    fun start() {
        startServer()
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        var intent = System.getProperty("start")?.takeIf { it.isNotBlank() }?.let { name ->
            intentFor(app, name).also { i ->
                // as `am start`: --es key value (string), --ei key value (int), --ez key value (boolean)
                val words = System.getProperty("extras").orEmpty().split('\u0001').filter { it.isNotEmpty() }
                // Every position is checked for a flag that takes the next two words; --ei, n, 5
                // puts the int 5 under n. toInt throws on a word that is not a number.
                for (k in 0 until words.size - 2) when (words[k]) {
                    "--es" -> i.putExtra(words[k + 1], words[k + 2])
                    "--ei" -> i.putExtra(words[k + 1], words[k + 2].toInt())
                    "--ez" -> i.putExtra(words[k + 1], words[k + 2].toBoolean())
                }
            }
        } ?: app.packageManager.getLaunchIntentForPackage(app.packageName)
        // Wall-clock seconds each screen gets before the next one, if any, is built.
        val seconds = (System.getProperty("seconds") ?: "10").toLong()
        // Blank items are dropped, so taps=a,,b queues a then b.
        val taps = ArrayDeque(System.getProperty("taps").orEmpty().split(',').filter { it.isNotBlank() })
        var screens = 0
        var lastTap = 0L
        // At most 12 screens, so activities that keep starting one another cannot run forever.
        while (intent != null && screens < 12) {
            val component = intent.component
            // Without a component the intent names no class to build, so the run stops there.
            if (component == null) {
                println("intent without an activity of this app: $intent")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            screens++
            intent = null
            val until = System.currentTimeMillis() + seconds * 1000
            // Each round moves the looper clock 200 ms and sleeps 100 ms of real time so replies
            // from other threads can be posted.
            while (System.currentTimeMillis() < until && intent == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(100)
                showDialogs()
                printToasts()
                // Only the head item is tried, and only after 1500 ms of uptime since the last
                // one; idleFor advances SystemClock, so that is about 8 rounds of 200 ms.
                taps.firstOrNull()?.takeIf { SystemClock.uptimeMillis() - lastTap >= 1500 }?.let { text ->
                    val roots = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView } +
                        activity.window.decorView
                    // An item leaves the queue only when acted on; one whose text is not yet shown
                    // stays at the head and is tried again next round.
                    fun take(line: String) {
                        println(line)
                        taps.removeFirst()
                        lastTap = SystemClock.uptimeMillis()
                    }
                    // @Activity: started as `am start` would while the app runs; its data and token stay
                    if (text.startsWith("@")) {
                        take("start: ${text.substring(1)}")
                        // Setting intent ends the round loop, and the outer loop builds this
                        // activity next.
                        intent = intentFor(app, text.substring(1)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        return@let
                    }
                    // hint=words: the words typed into the text field with that hint (or current text)
                    val equals = text.indexOf('=')
                    // Only an = after the first character marks a typing item. phone=123 types 123
                    // into the field with hint phone; =x is a tap on the text =x.
                    if (equals > 0) {
                        val hint = text.substring(0, equals)
                        val field = roots.firstNotNullOfOrNull { root ->
                            findView(root) { it is EditText && (it.hint?.toString() == hint || it.text.toString() == hint) }
                        } as EditText? ?: return@let
                        take("type: $text")
                        field.requestFocus()
                        field.setText(text.substring(equals + 1))
                        // Puts the caret after the typed words.
                        field.setSelection(field.length())
                        return@let
                    }
                    // Only a TextView whose whole text equals the item matches.
                    val view = roots.firstNotNullOfOrNull { root -> findView(root) { it is TextView && it.text.toString() == text } }
                    // a Compose text: the click action of its node or of the nearest ancestor that has one
                    var node = if (view == null) roots.firstNotNullOfOrNull { findComposeText(it, text) } else null
                    // Climbs to the nearest node with a click action; if none exists, node ends
                    // null and nothing is tapped.
                    while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
                    if (view != null || node != null) {
                        take("tap: $text")
                        // a text wholly on screen: a touch at its centre, so what lies there listens (the text, a
                        // parent, or the icon under a word); one out of sight: a click on it or its nearest clickable parent
                        val shown = Rect()
                        // Fully visible means the visible rect equals the view's size; a 200x48
                        // text clipped to 200x30 takes the click path instead.
                        if (view != null && view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height) {
                            touch(view)
                            return@let
                        }
                        var target: View? = view
                        // Stops at the first clickable view or at the top of the tree, so
                        // performClick may land on the root itself.
                        while (target != null && !target.isClickable && target.parent is View) target = target.parent as View
                        // view is null only when a node was found, so node!! holds there.
                        target?.performClick() ?: node!!.config[SemanticsActions.OnClick].action?.invoke()
                    }
                }
                // Pops the queue, so each started activity is followed once.
                if (intent == null) intent = shadowOf(app).nextStartedActivity
            }
            // A Host screen is named after its fragment extra, not after Host.
            val name = activity.intent.getStringExtra("fragment")?.takeIf { activity is Host } ?: activity.javaClass.name
            // Saved once the round loop ends, so this shows the screen as it was when left.
            save(name + if (activity.isFinishing) " (finishing)" else "", activity.window.decorView)
            printToasts()
            intent?.let { println("started: $it") }
        }
    }

    private fun intentFor(app: Application, name: String): Intent {
        // A leading dot is relative to the package: .MainActivity becomes
        // com.nordevex.xlylyytest.MainActivity.
        val cls = if (name.startsWith(".")) app.packageName + name else name
        // Class.forName throws for a name it cannot load, which ends the run.
        return if (name.startsWith("/") || Fragment::class.java.isAssignableFrom(Class.forName(cls)))
            Intent(app, Host::class.java).putExtra("fragment", cls)
        else Intent().setClassName(app, cls)
    }

    /** Prints each toast shown since the last call: its text, or the texts of its own view. */
    private fun printToasts() {
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        while (toastsSeen < toasts.size) {
            val toast = toasts[toastsSeen++]
            @Suppress("DEPRECATION")
            val text = ReflectionHelpers.getField<String?>(Shadow.extract(toast), "text")
                ?: ArrayList<String>().also { t -> toast.view?.let { collectTexts(it, t) } }.joinToString(" ")
            println("toast: $text")
        }
    }

    private fun showDialogs() {
        for (dialog in ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing && seenDialogs.add(dialog)) {
                // Runs pending layout so the dialog has its size before it is drawn.
                shadowOf(Looper.getMainLooper()).idle()
                save("dialog " + dialog.javaClass.name, dialog.window!!.decorView)
            }
        }
    }

    private fun save(title: String, root: View) {
        shadowOf(Looper.getMainLooper()).idle()
        // 720 by 1280 pixels is the configured 360 by 640 dp at xhdpi's factor of 2, used while
        // the root is not yet laid out.
        val width = if (root.width > 0) root.width else 720
        val height = if (root.height > 0) root.height else 1280
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The class name and path prefixes and the suffix are cut: dialog com.a.LoadingDialog
        // gives LoadingDialog, /main/home gives home, and the third shot of a finishing
        // MainActivity is 03-MainActivity.png.
        val file = File(out, String.format("%02d-%s.png", ++shot, title.substringAfterLast('.').substringBefore(' ').substringAfterLast('/')))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = ArrayList<String>()
        collectTexts(root, texts)
        println("screen: $title -> $file")
        println("  texts: $texts")
    }

    /** The first visible view in this tree that matches. */
    private fun findView(view: View, matches: (View) -> Boolean): View? {
        // A GONE or INVISIBLE view hides its whole subtree, so nothing below it can match.
        if (view.visibility != View.VISIBLE) return null
        if (matches(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findView(view.getChildAt(i), matches)?.let { return it }
        return null
    }

    private fun touch(view: View) {
        // Window coordinates are used because the event goes to the root view, which lays out the
        // whole window.
        val xy = IntArray(2).also { view.getLocationInWindow(it) }
        val x = xy[0] + view.width / 2f
        val y = xy[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP at the same time and point make a tap; the root routes it to whatever
            // view lies there.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    private fun findComposeText(view: View, text: String): SemanticsNode? {
        if (view.visibility != View.VISIBLE) return null
        // The unmerged tree keeps every text node separate, so a text merged into a button can
        // still be found.
        if (view is ViewRootForTest) findNode(view.semanticsOwner.unmergedRootSemanticsNode, text)?.let { return it }
        if (view is ViewGroup) for (i in 0 until view.childCount) findComposeText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Depth-first and parent before children; a node matches when any one of its texts equals the
     * item.
     */
    private fun findNode(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: node.children.firstNotNullOfOrNull { findNode(it, text) }

    private fun collectTexts(view: View, texts: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
        if (view is ViewRootForTest) collectSemantics(view.semanticsOwner.unmergedRootSemanticsNode, texts)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
    }

    private fun collectSemantics(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { collectSemantics(it, texts) }
    }

    private fun startServer() {
        val server = try {
            // Looked up by name; when it cannot be loaded, the run goes on without a server.
            Class.forName("server.StubServer")
        } catch (e: ClassNotFoundException) {
            return
        }
        server.getMethod("start", Int::class.javaPrimitiveType).invoke(null, 18080)
        println("stand-in server on http://127.0.0.1:18080")
    }
}
