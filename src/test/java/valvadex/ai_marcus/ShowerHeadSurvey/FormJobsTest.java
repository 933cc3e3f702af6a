/*
 * Runs the screens under Robolectric to check how a form dispatches delegated events, reports
 * runtime errors and companion messages, and rebuilds itself when run as the companion. It also
 * checks how the frames type-check calls made through their ModuleMethods. Screens are built
 * through setup so their $define has already run, and screen starts are read back from the
 * activity's shadow.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.youngandroid.runtime;
import gnu.expr.ModuleMethod;
import gnu.mapping.Environment;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.WrongType;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Event delegation, error reports, the companion path and the frames, through the screens' code. */
@RunWith(RobolectricTestRunner.class)
public class FormJobsTest {
  static SimpleSymbol symbol(String name) {
    // readResolve returns the shared symbol for the name, and the assertSame checks on
    // symbolAppend results rely on this.
    return (SimpleSymbol) new SimpleSymbol(name).readResolve();
  }

  static TimerInstructions timerInstructions() {
    // setup drives the activity through creation, so the components and event registrations exist
    // before a test uses them.
    return Robolectric.buildActivity(TimerInstructions.class).setup().get();
  }

  /** The class name of the screen the activity started last, or null. */
  static String started(Activity screen) {
    // getNextStartedActivity removes the intent it returns, so a second call without a new start
    // gives null; the assertNull checks depend on this.
    Intent next = shadowOf(screen).getNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void dispatchEventChecksTheBoundComponent() {
    TimerInstructions screen = timerInstructions();
    Object[] noArgs = new Object[0];
    assertTrue(screen.dispatchEvent(screen.NextToTimer, "NextToTimer", "Click", noArgs));
    assertEquals(Timer.class.getName(), started(screen));
    // Another component under that name: not handled, and the registration stays.
    assertFalse(screen.dispatchEvent(screen.BackToBasicInformation, "NextToTimer", "Click", noArgs));
    assertNull(started(screen));
    screen.NextToTimer.performClick();
    assertEquals(Timer.class.getName(), started(screen));
    // A name bound to nothing: not handled, and unregistered even once bound again.
    screen.formEnvironment = Environment.make("TimerInstructions");
    assertFalse(screen.dispatchEvent(screen.NextToTimer, "NextToTimer", "Click", noArgs));
    screen.addToFormEnvironment(symbol("NextToTimer"), screen.NextToTimer);
    screen.addToFormEnvironment(symbol("NextToTimer$Click"), screen.NextToTimer$Click);
    screen.NextToTimer.performClick();
    assertNull(started(screen));
  }

  @Test
  public void errorsShowAnAlertWhoseButtonEndsTheScreen() {
    TimerInstructions screen = timerInstructions();
    // The error's first argument becomes the alert's message and its second the title, as the two
    // asserts below check.
    screen.processException(new YailRuntimeError("No such value", "Bad Value"));
    AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Bad Value", shadowOf(alert).getTitle().toString());
    assertEquals("No such value", shadowOf(alert).getMessage().toString());
    // Space1 has no Click handler: applying the missing one throws, and the alert reports it.
    assertFalse(screen.dispatchEvent(screen.Space1, "Space1", "Click", new Object[0]));
    alert = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Runtime Error", shadowOf(alert).getTitle().toString());
    assertEquals("End Application", alert.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
    assertFalse(screen.isFinishing());
    alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
    // Idling the main looper runs pending main-thread work before isFinishing is read again.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void sendErrorHandsItsMessageOn() {
    TimerInstructions screen = timerInstructions();
    screen.sendError(new StringBuilder("Lost the companion"));
    screen.sendError(null);
    // The two calls log under this tag in order, so the second-to-last entry holds the
    // StringBuilder's text and the last has a null message.
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("RetValManager");
    assertEquals("Lost the companion", logs.get(logs.size() - 2).msg);
    assertNull(logs.get(logs.size() - 1).msg);
  }

  @Test
  public void companionRunAddsTheComponentsAndEventsToItsForm() throws Throwable {
    TimerInstructions companion = timerInstructions();
    // A fresh environment holding only the form itself, so anything else found there later was
    // added by run.
    companion.formEnvironment = Environment.make("TimerInstructions");
    companion.addToFormEnvironment(symbol("TimerInstructions"), companion);
    // With the old registration gone and the title changed, the later click and title checks pass
    // only if run registers the event and sets the title again.
    EventDispatcher.unregisterEventForDelegation(companion, "NextToTimer", "Click");
    companion.setTitle("Companion");
    Button before = companion.NextToTimer;
    // Puts the runtime in companion mode with this screen as the current form, so the new
    // instance's run works on companion instead of on itself.
    runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.TRUE;
    runtime.$Stthis$Mnform$St = companion;
    try {
      new TimerInstructions().run();
    } finally {
      // Companion mode is reset even on failure, so later tests don't run as the companion.
      runtime.$Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
    assertNotSame(before, companion.NextToTimer);
    assertSame(companion.NextToTimer, companion.lookupInFormEnvironment(symbol("NextToTimer")));
    assertEquals("Okay, got it.", companion.NextToTimer.getText().toString());
    assertEquals("Timer Instructions", companion.getTitle().toString());
    companion.NextToTimer.performClick();
    assertEquals(Timer.class.getName(), started(companion));
  }

  @Test
  public void framesCheckTheirArguments() throws Throwable {
    TimerInstructions timer = timerInstructions();
    BasicInformation basic = Robolectric.buildActivity(BasicInformation.class).setup().get();
    ThankYouComeAgain thanks = Robolectric.buildActivity(ThankYouComeAgain.class).setup().get();
    ModuleMethod[] lookups = {timer.lookupInFormEnvironmentMethod, basic.lookupInFormEnvironmentMethod, thanks.lookupInFormEnvironmentMethod};
    for (ModuleMethod lookup : lookups) {
      // match1 refuses a String where a Symbol is needed, which surfaces as a WrongType naming
      // argument #1 and the procedure.
      WrongType wrong = assertThrows(WrongType.class, () -> lookup.apply1("TimerInstructions"));
      assertTrue(wrong.getMessage(), wrong.getMessage().contains("#1") && wrong.getMessage().contains("'lookup-in-form-environment'"));
      // Selector 3 has no zero- or three-argument case, and both calls are expected to fail with
      // IllegalArgumentException.
      assertThrows(IllegalArgumentException.class, () -> lookup.apply0());
      assertThrows(IllegalArgumentException.class, () -> lookup.apply3(symbol("Space1"), null, null));
      // An unbound name gives FALSE without a default, and the default itself with one.
      assertEquals(Boolean.FALSE, lookup.apply1(symbol("Unbound")));
      assertEquals("default", lookup.apply2(symbol("Unbound"), "default"));
    }
    // Bound names return the component itself, with or without a default.
    assertSame(timer.Space1, timer.lookupInFormEnvironmentMethod.apply1(symbol("Space1")));
    assertSame(basic.Space5, basic.lookupInFormEnvironmentMethod.apply2(symbol("Space5"), "default"));
  }

  @Test
  public void framesDispatchEventsAndReportExceptions() throws Throwable {
    TimerInstructions timer = timerInstructions();
    BasicInformation basic = Robolectric.buildActivity(BasicInformation.class).setup().get();
    ThankYouComeAgain thanks = Robolectric.buildActivity(ThankYouComeAgain.class).setup().get();
    // Each row holds the screen, its dispatch and processException methods, the button, the
    // button's name and the screen its Click should start.
    Object[][] calls = {
      {timer, timer.dispatchEventMethod, timer.processExceptionMethod, timer.NextToTimer, "NextToTimer", Timer.class},
      {basic, basic.dispatchEventMethod, basic.processExceptionMethod, basic.NextToTimerInstructions, "NextToTimerInstructions", TimerInstructions.class},
      {thanks, thanks.dispatchEventMethod, thanks.processExceptionMethod, thanks.BackToResults, "BackToResults", DevChecks.class},
    };
    for (Object[] call : calls) {
      ModuleMethod dispatch = (ModuleMethod) call[1];
      // applyN with four arguments goes through match4 and apply4, and TRUE means the form handled
      // the Click.
      assertEquals(Boolean.TRUE, dispatch.applyN(new Object[] {call[3], call[4], "Click", new Object[0]}));
      assertEquals(((Class<?>) call[5]).getName(), started((Activity) call[0]));
      // A String in place of the argument array fails the fourth check in match4.
      WrongType wrong = assertThrows(WrongType.class, () -> dispatch.applyN(new Object[] {call[3], call[4], "Click", "no array"}));
      assertTrue(wrong.getMessage(), wrong.getMessage().contains("#4"));
      ((ModuleMethod) call[2]).apply1(new YailRuntimeError("No such value", "Bad Value"));
      assertEquals("Bad Value", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
  }

  @Test
  public void symbolAppendJoinsSymbolNames() throws Throwable {
    assertSame(symbol("Space2"), TimerInstructions.symbolAppend(new Object[] {symbol("Space"), symbol("2")}));
    assertSame(symbol("BackToResults$Click"), ThankYouComeAgain.symbolAppend(new Object[] {symbol("BackToResults"), symbol("$Click")}));
    // A String as the second part gives WrongType, while a String as the first gives
    // ClassCastException.
    assertThrows(WrongType.class, () -> TimerInstructions.symbolAppend(new Object[] {symbol("Space"), "2"}));
    assertThrows(ClassCastException.class, () -> ThankYouComeAgain.symbolAppend(new Object[] {"Space", symbol("2")}));
  }
}
