/*
 * Drives screens under Robolectric by their real buttons. launch turns the manifest's launcher
 * intent into an Activity class and builds it through setup. tap reads a public view field by
 * reflection, clicks it, then builds whichever activity the click asked to start. tapOn builds a
 * screen on its own and taps it. The walk test chains taps so each one acts on the screen the last
 * one opened.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Taps on the screens' real buttons open the screens that their code names. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
  /** Starts the launcher activity that the manifest names. */
  static Activity launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The launch intent's component names the launcher activity class, which start loads by
    // reflection.
    return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
  }

  static Activity start(Intent intent) throws Exception {
    // asSubclass throws ClassCastException if the named class is not an Activity.
    Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start and resume, so the form's onCreate builds its views before any
    // tap; the intent is handed to the activity as the one that started it.
    return Robolectric.buildActivity(screen, intent).setup().get();
  }

  /** Taps the screen's button of that name through its view; the screen it opens, or null. */
  static Activity tap(Activity screen, String button) throws Exception {
    ((View) screen.getClass().getField(button).get(screen)).performClick();
    // The shadow records intents passed to startActivity; this takes the oldest one left, or null
    // when the click started nothing.
    Intent next = shadowOf(screen).getNextStartedActivity();
    return next == null ? null : start(next);
  }

  static String tapOn(Class<? extends Activity> screen, String button) throws Exception {
    // The tap must open a screen, since getClass on a null result throws NullPointerException.
    return tap(Robolectric.buildActivity(screen).setup().get(), button).getClass().getSimpleName();
  }

  @Test
  public void walkFromTheLauncherToThankYouComeAgain() throws Exception {
    Activity screen = launch();
    assertEquals("Screen1", screen.getClass().getSimpleName());
    // Each pair is a button field name and the simple class name of the screen expected after
    // tapping it.
    String[][] walk = {{"NextToBasicInformation", "BasicInformation"}, {"NextToTimerInstructions", "TimerInstructions"},
        {"NextToTimer", "Timer"}, {"NextToDevChecks", "DevChecks"}, {"NextToThankYouComeAgain", "ThankYouComeAgain"}};
    for (String[] step : walk) {
      screen = tap(screen, step[0]);
      assertEquals(step[1], screen.getClass().getSimpleName());
    }
  }

  @Test
  public void backButtonsOpenThePreviousScreens() throws Exception {
    assertEquals("DevChecks", tapOn(ThankYouComeAgain.class, "BackToResults"));
    assertEquals("BasicInformation", tapOn(TimerInstructions.class, "BackToBasicInformation"));
    assertEquals("Screen1", tapOn(BasicInformation.class, "BackToScreen1"));
  }
}
