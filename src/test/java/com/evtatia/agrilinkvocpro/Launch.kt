/*
 * Starts MainActivity under Robolectric with a "module" extra, returns the text it shows, then
 * destroys it. Launch prints that text for each comma-separated name in the "module" property.
 * MainActivityTest checks it against the stubbed installer driven by "play.modules".
 */
package com.evtatia.agrilinkvocpro

import android.content.Intent
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

fun launch(module: String): String {
    val intent = Intent().putExtra("module", module)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    return (shadowOf(activity.get()).contentView as TextView).text.toString().also { activity.destroy() }
}

/** The start: launches the app for each name in the system property "module". */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun run() = System.getProperty("module", "").split(",").forEach { println("$it: ${launch(it)}") }
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun installsOfferedModuleAndRefusesUnknownOne() {
        System.setProperty("play.modules", "weather")
        assertEquals("Installed", launch("weather"))
        // The stub refuses pests with MODULE_UNAVAILABLE, which shows as this Failed text.
        assertEquals("Failed(message=Module Unavailable)", launch("pests"))
        // Nothing is offered now: the module is found installed
        System.setProperty("play.modules", "")
        assertEquals("Installed", launch("weather"))
    }
}
