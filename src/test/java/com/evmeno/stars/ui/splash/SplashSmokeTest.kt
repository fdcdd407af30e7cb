package com.evmeno.stars.ui.splash

import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashSmokeTest {
    @Test
    fun launch() {
        val c = Robolectric.buildActivity(SplashActivity::class.java).setup()
        repeat(50) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        println("NEXT: " + shadowOf(c.get()).nextStartedActivity)
    }
}
