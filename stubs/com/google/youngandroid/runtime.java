// Stand-in for the App Inventor runtime module (com.google.youngandroid.runtime): the globals and
// procedures that a screen's code calls to set properties, add components in the companion (REPL)
// and open other screens.
package com.google.youngandroid;

import android.app.Activity;
import android.content.Intent;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.mapping.Procedure;
import gnu.mapping.Symbol;
import java.util.ArrayList;
import java.util.List;

public class runtime implements Runnable {
  /** Whether the screens run in the companion; FALSE in the app, set only by a companion. */
  public static Object $Stthis$Mnis$Mnthe$Mnrepl$St;
  /** The current form. */
  public static Object $Stthis$Mnform$St;

  /** open another screen: starts, from the current form, the activity of the screen of that name. */
  public static final Procedure open$Mnanother$Mnscreen = new Procedure() {
    @Override
    public Object applyN(Object[] args) {
      Activity form = (Activity) $Stthis$Mnform$St;
      form.startActivity(new Intent().setClassName(form, form.getPackageName() + "." + args[0]));
      return null;
    }
  };

  /** The module's body: sets its globals the first time it runs. */
  @Override
  public void run() {
    if ($Stthis$Mnis$Mnthe$Mnrepl$St == null) {
      $Stthis$Mnis$Mnthe$Mnrepl$St = Boolean.FALSE;
    }
  }

  /** Makes the form in front the current form. */
  public static void setThisForm() {
    $Stthis$Mnform$St = Form.getActiveForm();
  }

  public static void initRuntime() {
    setThisForm();
  }

  /**
   * Sets a property of a component, given as itself or by its name in the current form's
   * environment, with the value coerced to the type: text, number or boolean.
   */
  public static Object setAndCoerceProperty$Ex(Object component, Object propertyName, Object value, Object propertyType) throws Throwable {
    Object target = component instanceof Symbol ? callForm("lookupInFormEnvironment", component) : component;
    return ((Procedure) GetNamedPart.getNamedPart.apply2(target, propertyName)).apply1(coerce(value, propertyType, propertyName));
  }

  /**
   * The companion's way to add a component: makes it in its container at once, sets the current
   * form's field and binding of that name, then runs the init thunk unless it is FALSE.
   */
  public static Object addComponentWithinRepl(Object containerName, Object typeName, Object componentName, Object initThunk) throws Throwable {
    Object component = Invoke.make.apply2(typeName, callForm("lookupInFormEnvironment", containerName));
    SlotSet.set$Mnfield$Ex.apply3($Stthis$Mnform$St, componentName, component);
    addToCurrentFormEnvironment(componentName, component);
    return initThunk == Boolean.FALSE ? null : ((Procedure) initThunk).apply0();
  }

  public static void addToCurrentFormEnvironment(Object name, Object value) throws Throwable {
    callForm("addToFormEnvironment", name, value);
  }

  /** Applies a primitive to the arguments of argList, each coerced to its type in typeList. */
  public static Object callYailPrimitive(Object primitive, Object argList, Object typeList, String codeblocksName) throws Throwable {
    List<Object> args = new ArrayList<>();
    Object types = typeList;
    for (Object rest = argList; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
      args.add(coerce(((Pair) rest).getCar(), ((Pair) types).getCar(), codeblocksName));
      types = ((Pair) types).getCdr();
    }
    return ((Procedure) primitive).applyN(args.toArray());
  }

  private static Object callForm(String method, Object... args) throws Throwable {
    return ((Procedure) GetNamedPart.getNamedPart.apply2($Stthis$Mnform$St, method)).applyN(args);
  }

  private static Object coerce(Object value, Object type, Object usedBy) {
    switch (type.toString()) {
      case "text":
        return value == null ? null : value.toString();
      case "number":
        if (value instanceof Number) {
          return value;
        }
        break;
      case "boolean":
        if (value instanceof Boolean) {
          return value;
        }
        break;
      default:
        return value;
    }
    throw new YailRuntimeError(usedBy + " wants a " + type + ", not " + value, "Bad value for " + usedBy);
  }
}
