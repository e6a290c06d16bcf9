/*
 * Launches the app's launcher activity under Robolectric against a local BackendServer and reports
 * what it drew. start writes the server's address into both host keys of KvStore before the
 * activity is built, so the hosts are in place before any activity code runs. It then idles the
 * main looper and hands the decor view to print, which logs the visible view tree, and to save,
 * which renders that view to a PNG file.
 */
package com.brirarix.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.KvStore
import com.brirarix.reader.mmkv.MMKVConstant
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubserver.BackendServer
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): Robolectric starts KMApplication from the manifest; the stand-in
 * backend starts on 127.0.0.1 and the app's host settings point at it; then the manifest's
 * launcher activity; the main looper runs, the screen is printed and saved as
 * target/start-screen.png. Left out of the test run; run with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // removeSuffix drops one trailing slash, so an address ending in a slash is stored without
        // it under both keys.
        val backend = BackendServer.start().removeSuffix("/")
        KvStore.putString(MMKVConstant.KEY_API_HOST, backend)
        KvStore.putString(MMKVConstant.KEY_WEB_HOST, backend)
        println("== stand-in backend: $backend")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The query matches ACTION_MAIN, CATEGORY_LAUNCHER and this package, and the first match
        // wins; when nothing matches, fail throws AssertionError and the test stops here.
        val info = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo
            ?: return fail("the manifest names no launcher activity")
        // The manifest can name a class the build does not contain, and loading it by name turns
        // that case into a plain test failure.
        val activityClass = try {
            Class.forName(info.name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            return fail("the launcher ${info.name} is not in the build yet")
        }
        // setClassName makes the intent explicit for the class that was found; setup then takes
        // the activity through create, start, post-create, resume and visible.
        val controller = Robolectric.buildActivity(activityClass, launch.setClassName(app, info.name)).setup()
        // Each step advances the main looper clock by 100 ms and runs the work that falls due, so
        // fifty steps give posted and delayed tasks about five seconds to finish before the screen
        // is read.
        repeat(SETTLE_STEPS) { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS) }
        val activity = controller.get()
        val root = activity.window.decorView
        println("== ${app.javaClass.name} started; screen of ${activity.javaClass.name}")
        print(root, 0)
        // The path can be set with -Dstart.screenshot; without it, the relative default resolves
        // against the working directory.
        save(root, File(System.getProperty("start.screenshot", "target/start-screen.png")))
    }

    /**
     * Writes one line per visible view, indented two spaces per level, with its id entry name and
     * any non-empty TextView text. A view that is not VISIBLE is skipped together with its whole
     * subtree. For example, a TextView with id title showing Hello at depth 2 prints four spaces
     * and then TextView #title "Hello".
     */
    private fun print(view: View, depth: Int) {
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for an id with no resource entry, such as a generated one;
        // runCatching turns that into null, so the line is printed without an id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }

    private fun save(view: View, file: File) {
        // A view that has not been laid out reports 0, so that axis falls back to 1080 by 1920,
        // while the view still draws at its own size.
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // mkdirs creates a missing target folder; a bare file name has no parent, so nothing is
        // created for it.
        file.parentFile?.mkdirs()
        // use closes the stream once compress returns; PNG is lossless, so the quality of 100 has
        // no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: ${file.path}")
    }

    private companion object {
        const val SETTLE_STEPS = 50
    }
}
