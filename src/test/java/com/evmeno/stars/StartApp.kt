package com.evmeno.stars

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evmeno.stars.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as a user would, in Robolectric's host: the application from the manifest
 * (VpnApp), then the launcher activity, SplashActivity. The main looper runs until the app
 * settles; each activity that comes to the front is printed with the texts it shows.
 * A start, not a test: no assertions, and surefire's default includes (Test*, *Test, *Tests,
 * *TestCase) leave it out of `mvn -B verify`; the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // setup() runs create, start and resume, as a launch from the launcher would.
        var front: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        while (true) {
            // Settled once nothing new has started for five seconds.
            var next: Intent? = null
            // Reading nextStartedActivity takes the intent off the queue, so each start is seen
            // once.
            TestSupport.waitUntil(5_000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
            println("== ${front.javaClass.name}")
            texts(front.window.decorView).forEach { println("   $it") }
            // Nothing started within five seconds: the current screen is where the app settles.
            val intent = next ?: break
            val target = intent.component?.className
            // An intent with no component, such as one for a browser, cannot be built as an
            // activity here.
            if (target == null) {
                println("== handed to another app: $intent")
                break
            }
            @Suppress("UNCHECKED_CAST")
            front = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, intent).setup().get()
        }
    }

    /** The texts (or, when empty, the hints) of the visible TextViews under view, in layout order. */
    private fun texts(view: View): List<String> = when {
        // isShown is false if the view or any ancestor is hidden, so hidden subtrees print
        // nothing.
        !view.isShown -> emptyList()
        // Line breaks are replaced so each text prints on one line. Blank texts are dropped.
        view is TextView -> listOf(view.text.ifEmpty { view.hint ?: "" }.toString().replace("\n", " / ")).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
