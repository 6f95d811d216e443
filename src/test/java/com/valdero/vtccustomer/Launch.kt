package com.valdero.vtccustomer

import android.app.Activity
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.backend.RideBackend

/**
 * The start command (README): starts the backend stand-ins (RideBackend, and OlderBackend for the older screens), then an activity the way Android does,
 * lets it run, prints the text on screen and saves a screenshot under target/. Left out of
 * `mvn test`; run it by name.
 *   -Dlaunch.activity=<class name>  (default: the manifest's launcher, MainActivity)
 *   -Dlaunch.extras=key=value;key2=value2   -Dlaunch.seconds=<app time to run, default 8>
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {

    @Test
    fun launch() {
        AppDriver.freshProcess()
        val backend = RideBackend.start()
        System.setProperty("backend.url", backend.url)
        println("=== rider backend stand-in: ${backend.url} ===")
        val olderBackend = AppDriver.startOlderBackend()
        println("=== older screens' backend stand-in: ${olderBackend.url} ===")
        val context = RuntimeEnvironment.getApplication()
        val name = System.getProperty("launch.activity")?.takeIf { it.isNotBlank() }
        val intent = if (name == null) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        } else {
            Intent(context, Class.forName(if (name.startsWith(".")) context.packageName + name else name))
        }
        System.getProperty("launch.extras")?.split(';')?.filter { '=' in it }?.forEach {
            val (key, value) = it.split('=', limit = 2)
            intent.putExtra(key, value.toIntOrNull() ?: value.toBooleanStrictOrNull() ?: value)
        }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        val seconds = System.getProperty("launch.seconds")?.toLongOrNull() ?: 8
        val activity = controller.get()
        var shown = emptyList<String>()
        for (step in 0 until seconds * 2) {
            val text = AppDriver.screenText(activity)
            if (text != shown) {
                println("=== ${activityClass.simpleName} at ${step * 500} ms: text on screen ===")
                text.forEach { println(it) }
                shown = text
            }
            AppDriver.run(500)
        }
        val png = File("target/screen-${activityClass.simpleName}.png")
        AppDriver.screenshot(activity, png)
        println("=== screenshot: ${png.absolutePath} ===")
    }
}
