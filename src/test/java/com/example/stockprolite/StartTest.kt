/*
 * Launches LoginActivity under Robolectric with native graphics, asserts that the email, password,
 * login and create-account views are visible, then draws the window's decor view into a bitmap and
 * writes it out as a PNG.
 */
package com.example.stockprolite

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

// J00: the launcher starts and shows its login form; a PNG of the screen goes to target/login.png.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherShowsTheLoginForm() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        for (id in listOf(R.id.login_email_txt, R.id.login_pass_txt, R.id.login_btn, R.id.create_acc_btn)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
        val root = activity.window.decorView
        // Each side is raised to at least 320 by 480 so createBitmap never gets a zero dimension
        // from a decor view that has no real size yet.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(320), root.height.coerceAtLeast(480), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs creates the folder relative to the working directory; use closes the stream even
        // if compress throws.
        File("target").mkdirs()
        FileOutputStream("target/login.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
