/*
 * Shows a "Done" button whose click opens the DevChecks screen, in the same steps as the other
 * one-button screens. $define creates the button and registers its Click, dispatchEvent handles
 * only that Click, and the handler opens the next screen by name through the runtime.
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
 * The screen that TimerInstructions opens: its one button, Done, as those instructions tell, opens DevChecks.
 */
public class Timer extends Form {
  static final SimpleSymbol SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
  public Button NextToDevChecks;

  @Override
  public void $define() {
    NextToDevChecks = new Button(this);
    NextToDevChecks.Shape(1);
    NextToDevChecks.Text("Done");
    // Registration comes after the button exists and uses the name "NextToDevChecks";
    // dispatchEvent then matches the component itself.
    EventDispatcher.registerEventForDelegation(this, "NextToDevChecks", "Click");
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    if (component != NextToDevChecks || !eventName.equals("Click")) {
      return false;
    }
    try {
      NextToDevChecks$Click();
    } catch (Throwable t) {
      throw new RuntimeException(t);
    }
    return true;
  }

  public Object NextToDevChecks$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("DevChecks"), LList.list1(SYM_TEXT_TYPE), "open another screen");
  }
}
