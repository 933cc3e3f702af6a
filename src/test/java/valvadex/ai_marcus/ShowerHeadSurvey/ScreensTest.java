/*
 * Checks what each screen shows by reading its view tree. views takes the first child of the
 * content frame and steps into a ScrollView if there is one. It then casts every child of the
 * column to TextView, top to bottom, and texts turns those views into strings. Each test builds a
 * screen with Robolectric and compares its title and its texts in order; one also checks a
 * spacer's height.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each screen, started as the app starts it, shows its title and the texts its code sets. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
  /** The views of a screen's column, in a scroll view or not, top to bottom. */
  static List<TextView> views(Activity screen) {
    // android.R.id.content is the frame that setContentView fills; its first child is either the
    // column or the ScrollView that holds it.
    ViewGroup column = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
    if (column instanceof ScrollView) {
      // A ScrollView holds a single child, so the column is its child 0.
      column = (ViewGroup) column.getChildAt(0);
    }
    List<TextView> views = new ArrayList<>();
    for (int i = 0; i < column.getChildCount(); i++) {
      // Buttons pass this cast because android.widget.Button extends TextView; any other kind of
      // child would throw ClassCastException.
      views.add((TextView) column.getChildAt(i));
    }
    return views;
  }

  static List<String> texts(Activity screen) {
    List<String> texts = new ArrayList<>();
    for (TextView view : views(screen)) {
      // A label with no text gives "", which is how spacers show up in the expected lists.
      texts.add(view.getText().toString());
    }
    return texts;
  }

  @Test
  public void timerInstructionsShowsItsTextsAndSpacer() {
    TimerInstructions screen = Robolectric.buildActivity(TimerInstructions.class).setup().get();
    assertEquals("valvadex.ai_marcus.ShowerHeadSurvey", screen.getPackageName());
    assertEquals("Timer Instructions", screen.getTitle().toString());
    assertEquals(Arrays.asList("<-- Back", "",
        "In the next step, you will time how long your shower head is on during a shower. Tap the \"On\" whenever you turn the water on; tap \"Off\" whenever you turn the water off. Tap \"Reset\" if you need to retry and reset the timer. When you are done, tap \"Off\" and then click \"Done.\" (Dry off your hands before touching your phone unless it's waterproof.)",
        "",
        "Note: Set your phone to not sleep for as long as possible. Do this by going to Settings>Display>Screen timeout. Then, select \"30 min,\" \"Keep screen on,\" or your phone's longest setting. This is to prevent issues related to the timer stopping in sleep mode. (You can change it back to your preferred setting after completing and timing your shower.",
        "Okay, got it."), texts(screen));
    int screenHeight = screen.getResources().getDisplayMetrics().heightPixels;
    // Index 3 is the empty label between the instructions and the note. The percent is multiplied
    // before dividing, as in Label.Height, so both round down alike: 470 px gives 2350 / 100 = 23.
    assertEquals(screenHeight * 5 / 100, views(screen).get(3).getLayoutParams().height);
  }

  @Test
  public void thankYouComeAgainShowsItsTexts() {
    ThankYouComeAgain screen = Robolectric.buildActivity(ThankYouComeAgain.class).setup().get();
    assertEquals("Thank You!", screen.getTitle().toString());
    // This screen has no empty spacer labels, so the list holds exactly three texts.
    assertEquals(Arrays.asList("<--- Made a mistake or forgot to send? Go back",
        "Thank you for your time and participation! Make sure you do this 2-5 times. You can now close the app. Use it again the next time you a shower.",
        "The survey's results willl be posted between January 29 and February 7, 2016 at surveyresults.example."), texts(screen));
  }

  @Test
  public void basicInformationShowsItsTexts() {
    BasicInformation screen = Robolectric.buildActivity(BasicInformation.class).setup().get();
    assertEquals("Basic Information", screen.getTitle().toString());
    // The long texts come from BasicInformation's own constants, so this checks their order and
    // the spacers between them, not their wording.
    assertEquals(Arrays.asList("<-- Back", BasicInformation.SURVEY_PURPOSE_TEXT, "", BasicInformation.HOW_TO_TIME_TEXT, "",
        BasicInformation.HOW_MANY_TIMES_TEXT, "", BasicInformation.RESULTS_POSTED_TEXT, "", BasicInformation.KEEP_AWAKE_TEXT, "",
        "Next -->"), texts(screen));
  }
}
