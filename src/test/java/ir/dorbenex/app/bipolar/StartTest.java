/*
 * Robolectric tests of the app's first screens. They check that the splash opens MainActivity
 * after two seconds, that MainActivity's button and "about" label open Login and About, that two
 * back presses quit, and that About's toolbar arrow returns to MainActivity.
 */
package ir.dorbenex.app.bipolar;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static ir.dorbenex.app.bipolar.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 3: the splash, the main screen and About. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashShowsTitlesThenMainScreenAfterTwoSeconds() {
        Splash splash = start(Splash.class);
        assertNotNull(splash.findViewById(R.id.txt_title));
        // 1900 ms and then 100 more bracket the splash's two-second delay: nothing has opened just
        // before it, and MainActivity has opened right at it.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(opened());
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofMillis(100));
        Activity main = follow();
        assertTrue(main instanceof MainActivity);
        assertEquals("برنامه خودمراقبتی دوقطبی", text(main, R.id.toolbar_title));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenOpensLoginAndAbout() {
        MainActivity main = start(MainActivity.class);
        tap(main, R.id.btn);
        assertEquals("Login", openedName());
        main = start(MainActivity.class);
        tap(main, "درباره برنامه");
        assertTrue(follow() instanceof About);
    }

    @Test
    public void backTwiceQuits() {
        MainActivity main = start(MainActivity.class);
        // The first back press only shows the hint toast; the second one finishes the screen.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("جهت خروج دوباره دکمه بازگشت را بزنید", toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutArrowGoesBackToMain() {
        About about = start(About.class);
        assertEquals("درباره برنامه", text(about, R.id.toolbar_title));
        // The arrow is the ImageButton inside appBar. It opens MainActivity and finishes About.
        arrow(about);
        assertEquals("MainActivity", openedName());
        assertTrue(about.isFinishing());
    }
}
