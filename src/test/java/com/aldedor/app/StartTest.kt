package com.aldedor.app

import android.widget.TextView
import com.aldedor.R
import com.aldedor.app.features.walkthrough.WalkthroughActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherShowsWalkthrough() {
        val screen = Launcher.start()

        assertTrue(screen is WalkthroughActivity)
        assertEquals(
            screen.getString(R.string.walkthrough_title),
            screen.findViewById<TextView>(R.id.title).text.toString()
        )
        Launcher.screenshot(screen, "start")
        assertTrue(File("target/start.png").length() > 0)
    }
}
