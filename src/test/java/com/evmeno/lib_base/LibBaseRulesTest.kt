/*
 * Checks two lib_base rules under Robolectric. A SingleLiveEvent delivers each value to only one
 * observer, and clickEnable accepts a click on a view only after an interval has passed since its
 * last accepted click.
 */
package com.evmeno.lib_base

import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.evmeno.lib_base.event.SingleLiveEvent
import com.evmeno.lib_base.utils.clickEnable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LibBaseRulesTest {

    @Test
    fun singleLiveEventDeliversAValueOnce() {
        // A lifecycle owner held in RESUMED, so its observers are active and receive values as
        // soon as they are set.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        val event = SingleLiveEvent<String>()
        val first = mutableListOf<String>()
        val second = mutableListOf<String>()
        event.observe(owner) { first.add(it) }
        event.value = "a"
        // This observer is added after "a" was delivered, so it must not receive "a". The sum
        // first + second then proves that "b" reached exactly one of the two observers, without
        // fixing which one.
        event.observe(owner) { second.add(it) }
        assertEquals(listOf("a"), first)
        assertEquals(emptyList<String>(), second)
        event.value = "b"
        assertEquals(listOf("a", "b"), first + second)
    }

    @Test
    fun clickEnableRefusesASecondClickInsideItsInterval() {
        val view = View(RuntimeEnvironment.getApplication())
        assertTrue(clickEnable(view))
        // The second click, 400 ms after the first accepted one, is refused. The third, at 600 ms,
        // is accepted. So the refused click did not restart the interval, and the interval lies
        // above 400 ms and at most 600 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(400))
        assertFalse(clickEnable(view))
        ShadowSystemClock.advanceBy(Duration.ofMillis(200))
        assertTrue(clickEnable(view))
    }
}
