/*
 * Serves as the starting screen: it sets the app name and shows a "Start" button whose click opens
 * BasicInformation. $define builds the button and registers its Click. dispatchEvent accepts only
 * that Click, and the handler sets this as the current form before asking the runtime to open the
 * next screen by name.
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
 * The app's first screen, its launcher: one button that opens BasicInformation.
 */
public class Screen1 extends Form {
  static final SimpleSymbol SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
  public Button NextToBasicInformation;

  @Override
  public void $define() {
    AppName("ScienceFair2016ShowerHeadSurvey");
    NextToBasicInformation = new Button(this);
    NextToBasicInformation.Shape(1);
    NextToBasicInformation.Text("Start");
    EventDispatcher.registerEventForDelegation(this, "NextToBasicInformation", "Click");
  }

  @Override
  public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
    if (component != NextToBasicInformation || !eventName.equals("Click")) {
      return false;
    }
    // Any Throwable from the handler, checked or not, is rethrown inside a RuntimeException
    // because dispatchEvent declares no checked exceptions.
    try {
      NextToBasicInformation$Click();
    } catch (Throwable t) {
      throw new RuntimeException(t);
    }
    return true;
  }

  public Object NextToBasicInformation$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("BasicInformation"), LList.list1(SYM_TEXT_TYPE), "open another screen");
  }
}
