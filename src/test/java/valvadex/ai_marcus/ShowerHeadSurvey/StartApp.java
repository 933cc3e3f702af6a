package valvadex.ai_marcus.ShowerHeadSurvey;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its users do, taps in turn the buttons named in -Dtaps (comma-separated), and
 * prints each screen shown: its class, its title and the text of each component in order. Runs
 * only when named: mvn -q test -Dtest=StartApp -Dtaps=...
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    Activity screen = NavigationTest.launch();
    print(screen);
    for (String button : System.getProperty("taps", "").split(",")) {
      if (!button.isEmpty()) {
        System.out.println("tap " + button);
        Activity next = NavigationTest.tap(screen, button);
        if (next != null) {
          screen = next;
          print(screen);
        }
      }
    }
  }

  static void print(Activity screen) {
    System.out.println(screen.getClass().getSimpleName() + ": " + screen.getTitle());
    for (String text : ScreensTest.texts(screen)) {
      System.out.println("  [" + text + "]");
    }
  }
}
