/*
 * Shows a single "Next -->" button whose click opens the ThankYouComeAgain screen. $define creates
 * the button and registers its Click for delegation. dispatchEvent routes only that button's Click
 * to the handler, which makes this the current form before calling the runtime's
 * open-another-screen primitive.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.youngandroid.runtime;

import gnu.lists.LList;
import gnu.mapping.SimpleSymbol;

/**
 * The screen that Timer opens and ThankYouComeAgain's BackToResults goes back to: one button that opens ThankYouComeAgain.
 */
public class DevChecks extends Form {
  /**
   * Type tag for the handler's one argument, marking the screen name as text; readResolve gives
   * the shared symbol for that name.
   */
  static final SimpleSymbol SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
  public Button NextToThankYouComeAgain;

  @Override
  public void $define() {
    NextToThankYouComeAgain = new Button(this);
    NextToThankYouComeAgain.Shape(1);
    NextToThankYouComeAgain.Text("Next -->");
    EventDispatcher.registerEventForDelegation(this, "NextToThankYouComeAgain", "Click");
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    // The match is by identity against the field, so only the button made by the latest $define
    // counts, and componentName is not consulted.
    if (component != NextToThankYouComeAgain || !eventName.equals("Click")) {
      return false;
    }
    try {
      NextToThankYouComeAgain$Click();
    } catch (Throwable t) {
      throw new RuntimeException(t);
    }
    return true;
  }

  public Object NextToThankYouComeAgain$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("ThankYouComeAgain"), LList.list1(SYM_TEXT_TYPE), "open another screen");
  }
}
