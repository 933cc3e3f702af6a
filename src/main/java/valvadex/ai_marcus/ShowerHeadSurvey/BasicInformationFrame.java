/*
 * Wires numbered procedures of a Kawa module to one BasicInformation screen. Each call first
 * passes through the matchN method chosen by its argument count, then through the applyN method of
 * the same count. matchN checks the argument types a selector needs, stores the arguments and the
 * procedure in the CallContext and returns 0, or stops at the first failing argument and returns a
 * negative code. applyN switches on the same selector and either calls an instance method on the
 * shared form field or a static method on BasicInformation. Selectors not handled here fall
 * through to the ModuleBody versions, so a selector's number must agree between the matchN and
 * applyN methods that handle it.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

// Routes module method calls, by selector, to the BasicInformation form.
public class BasicInformationFrame extends ModuleBody {
  /**
   * Target of every non-static selector. It must be set before any such call, or the apply methods
   * throw NullPointerException when they dereference form.
   */
  BasicInformation form;

  /**
   * Accepts every selector from 15 through 43 with no arguments. None of them needs a type check,
   * so each case only records the procedure and sets pc to 0, matching the zero arguments.
   */
  public int match0 (ModuleMethod __procedure, CallContext $ctx) {
    switch (__procedure.selector) {
      case 15:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 16:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 17:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 18:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 19:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 20:  // BackToScreen1$Click
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 21:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 22:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 23:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 24:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 25:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 26:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 27:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 28:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 29:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 30:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 31:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 32:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 33:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 34:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 35:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 36:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 37:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 38:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 39:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 40:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 41:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 42:
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      case 43:  // NextToTimerInstructions$Click
        $ctx.proc = __procedure;
        $ctx.pc = 0;
        return 0;
      default:
        // Any other selector, including those that take arguments, is left to ModuleBody to accept
        // or reject.
        return super.match0(__procedure, $ctx);
    }
  }

  /**
   * Handles one-argument calls: the argument goes into value1 and pc is set to 1. Only selectors
   * 3, 5 and 12 check types, and they reject null because instanceof is false for null. Selectors
   * 1, 10 and 11 accept any value, including null.
   */
  public int match1 (ModuleMethod __procedure, Object arg1,
		     CallContext $ctx) {
    switch (__procedure.selector) {
      case 1:
        $ctx.value1 = arg1;
        $ctx.proc = __procedure;
        $ctx.pc = 1;
        return 0;
      // Selector 3 is also accepted with two arguments in match2, so lookup-in-form-environment
      // can be called with one or two arguments. Each arity reaches a different
      // lookupInFormEnvironment overload, in apply1 or apply2.
      case 3:  // lookup-in-form-environment
        // -786431 is returned when the first argument has the wrong type. match4 returns a code
        // one higher for each later position, so the failing position can be told apart by the
        // code.
        if (! (arg1 instanceof Symbol))
          return -786431;
        $ctx.value1 = arg1;
        $ctx.proc = __procedure;
        $ctx.pc = 1;
        return 0;
      case 5:  // is-bound-in-form-environment
        if (! (arg1 instanceof Symbol))
          return -786431;
        $ctx.value1 = arg1;
        $ctx.proc = __procedure;
        $ctx.pc = 1;
        return 0;
      case 10:  // add-to-form-do-after-creation
        $ctx.value1 = arg1;
        $ctx.proc = __procedure;
        $ctx.pc = 1;
        return 0;
      case 11:  // send-error
        $ctx.value1 = arg1;
        $ctx.proc = __procedure;
        $ctx.pc = 1;
        return 0;
      case 12:  // process-exception
        // process-exception needs a Throwable, so any other object, or null, is refused here.
        if (! (arg1 instanceof Throwable))
          return -786431;
        $ctx.value1 = arg1;
        $ctx.proc = __procedure;
        $ctx.pc = 1;
        return 0;
      default:
        return super.match1(__procedure, arg1, $ctx);
    }
  }

  /**
   * Two-argument calls. Only the first argument is type-checked, and only for selectors 2, 3 and
   * 6, which need a Symbol. The second argument is passed on unchecked.
   */
  public int match2 (ModuleMethod __procedure, Object arg1, Object arg2,
		     CallContext $ctx) {
    switch (__procedure.selector) {
      case 2:  // add-to-form-environment
        if (! (arg1 instanceof Symbol))
          return -786431;
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.proc = __procedure;
        $ctx.pc = 2;
        return 0;
      case 3:  // lookup-in-form-environment
        if (! (arg1 instanceof Symbol))
          return -786431;
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.proc = __procedure;
        $ctx.pc = 2;
        return 0;
      case 6:  // add-to-global-var-environment
        if (! (arg1 instanceof Symbol))
          return -786431;
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.proc = __procedure;
        $ctx.pc = 2;
        return 0;
      // add-to-events, add-to-global-vars and lookup-handler take any two objects, including
      // nulls, since no check guards them here.
      case 7:  // add-to-events
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.proc = __procedure;
        $ctx.pc = 2;
        return 0;
      case 9:  // add-to-global-vars
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.proc = __procedure;
        $ctx.pc = 2;
        return 0;
      case 14:  // lookup-handler
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.proc = __procedure;
        $ctx.pc = 2;
        return 0;
      default:
        return super.match2(__procedure, arg1, arg2, $ctx);
    }
  }

  /**
   * Four-argument calls. This class defines no match3, so a three-argument call on any selector is
   * left to ModuleBody.
   */
  public int match4 (ModuleMethod __procedure, Object arg1, Object arg2,
		     Object arg3, Object arg4, CallContext $ctx) {
    switch (__procedure.selector) {
      // add-to-components stores all four arguments without checks.
      case 8:  // add-to-components
        $ctx.value1 = arg1;
        $ctx.value2 = arg2;
        $ctx.value3 = arg3;
        $ctx.value4 = arg4;
        $ctx.proc = __procedure;
        $ctx.pc = 4;
        return 0;
      case 13:  // dispatchEvent
        // Arguments are checked and stored one at a time, so on failure the earlier values are
        // already in the context. For example, a valid Component with a non-String second argument
        // leaves value1 set and returns -786430.
        if (! (arg1 instanceof Component))
          return -786431;
        $ctx.value1 = arg1;
        if (! (arg2 instanceof String))
          return -786430;
        $ctx.value2 = arg2;
        if (! (arg3 instanceof String))
          return -786429;
        $ctx.value3 = arg3;
        if (! (arg4 instanceof Object[]))
          return -786428;
        $ctx.value4 = arg4;
        $ctx.proc = __procedure;
        $ctx.pc = 4;
        return 0;
      default:
        return super.match4(__procedure, arg1, arg2, arg3, arg4, $ctx);
    }
  }

  /**
   * Selectors 16, 20 and 43 go through form. The rest call static methods on BasicInformation and
   * never read form.
   */
  public Object apply0 (ModuleMethod moduleMethod) throws Throwable {
    switch (moduleMethod.selector) {
      case 15:
        return BasicInformation.nullValue();
      case 16:
        // $define is called for its effect alone, and the caller receives Values.empty.
        form.$define();
        return Values.empty;
      case 17:
        return BasicInformation.formProperties();
      // Selectors with and without the Repl suffix, such as 18 and 19, call two distinct static
      // methods. Neither reads form, so these selectors work even before form is set.
      case 18:
        return BasicInformation.backButtonRepl();
      case 19:
        return BasicInformation.backButton();
      case 20:  // BackToScreen1$Click
        // The click handler's own result is passed back unchanged, unlike $define above.
        return form.BackToScreen1$Click();
      case 21:
        return BasicInformation.surveyPurposeRepl();
      case 22:
        return BasicInformation.surveyPurpose();
      case 23:
        return BasicInformation.space1Repl();
      case 24:
        return BasicInformation.space1();
      case 25:
        return BasicInformation.howToTimeRepl();
      case 26:
        return BasicInformation.howToTime();
      case 27:
        return BasicInformation.space2Repl();
      case 28:
        return BasicInformation.space2();
      case 29:
        return BasicInformation.howManyTimesRepl();
      case 30:
        return BasicInformation.howManyTimes();
      case 31:
        return BasicInformation.space3Repl();
      case 32:
        return BasicInformation.space3();
      case 33:
        return BasicInformation.resultsPostedRepl();
      case 34:
        return BasicInformation.resultsPosted();
      case 35:
        return BasicInformation.space4Repl();
      case 36:
        return BasicInformation.space4();
      case 37:
        return BasicInformation.keepAwakeRepl();
      case 38:
        return BasicInformation.keepAwake();
      case 39:
        return BasicInformation.space5Repl();
      case 40:
        return BasicInformation.space5();
      case 41:
        return BasicInformation.nextButtonRepl();
      case 42:
        return BasicInformation.nextButton();
      case 43:  // NextToTimerInstructions$Click
        return form.NextToTimerInstructions$Click();
      default:
        return super.apply0(moduleMethod);
    }
  }

  /**
   * Every selector here acts on form. The casts repeat match1's Symbol checks because apply1 is
   * public and does not rely on match1 having run. A failed cast becomes a WrongType naming the
   * procedure and the 1-based argument position, while a null passes the cast and reaches the form
   * method.
   */
  public Object apply1 (ModuleMethod moduleMethod, Object arg1)
      throws Throwable {
    switch (moduleMethod.selector) {
      // Selector 1 has no match-time type check and hands arg1 to androidLogForm as it is.
      case 1:
        form.androidLogForm(arg1);
        return Values.empty;
      case 3: {  // lookup-in-form-environment
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException,
            "lookup-in-form-environment", 1, arg1);
        }
        return form.lookupInFormEnvironment(symbol);
      }
      case 5: {  // is-bound-in-form-environment
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException,
            "is-bound-in-form-environment", 1, arg1);
        }
        // The primitive boolean is boxed into the shared Boolean constants so callers receive an
        // Object.
        return form.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      // Form methods called only for their effect, such as this one, yield Values.empty.
      case 10:  // add-to-form-do-after-creation
        form.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 11:  // send-error
        form.sendError(arg1);
        return Values.empty;
      case 12:  // process-exception
        form.processException(arg1);
        return Values.empty;
      default:
        return super.apply1(moduleMethod, arg1);
    }
  }

  /**
   * Mirrors match2. Only selectors 2, 3 and 6 cast arg1 to Symbol, and each reports a failure as a
   * WrongType at argument 1 under its own procedure name. arg2 is never cast.
   */
  public Object apply2 (ModuleMethod moduleMethod, Object arg1, Object arg2)
      throws Throwable {
    switch (moduleMethod.selector) {
      case 2: {  // add-to-form-environment
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException,
            "add-to-form-environment", 1, arg1);
        }
        form.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 3: {  // lookup-in-form-environment
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException,
            "lookup-in-form-environment", 1, arg1);
        }
        // This two-argument form of selector 3 uses the lookupInFormEnvironment overload that also
        // takes arg2. The one-argument call in apply1 uses the other overload.
        return form.lookupInFormEnvironment(symbol, arg2);
      }
      case 6: {  // add-to-global-var-environment
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException,
            "add-to-global-var-environment", 1, arg1);
        }
        form.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 7:  // add-to-events
        form.addToEvents(arg1, arg2);
        return Values.empty;
      case 9:  // add-to-global-vars
        form.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 14:  // lookup-handler
        // lookup-handler passes both objects through and returns the form's result unchanged.
        return form.lookupHandler(arg1, arg2);
      default:
        return super.apply2(moduleMethod, arg1, arg2);
    }
  }

  /**
   * Selector 8 forwards four unchecked arguments. Selector 13 casts each argument separately, so a
   * WrongType names the exact position, 1 to 4, that failed.
   */
  public Object apply4 (ModuleMethod moduleMethod, Object arg1, Object arg2,
			Object arg3, Object arg4) throws Throwable {
    switch (moduleMethod.selector) {
      case 8:  // add-to-components
        form.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 13: {  // dispatchEvent
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 1, arg1);
        }
        String componentName;
        try {
          componentName = (String) arg2;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 2, arg2);
        }
        String eventName;
        try {
          eventName = (String) arg3;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException classCastException) {
          throw new WrongType(classCastException, "dispatchEvent", 4, arg4);
        }
        // For example, a Component with two strings and new Object[0] passes all four casts, and
        // the boolean from dispatchEvent is boxed to Boolean.TRUE or Boolean.FALSE.
        return form.dispatchEvent(component, componentName, eventName, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      default:
        // Four-argument selectors not handled above go to ModuleBody.apply4.
        return super.apply4(moduleMethod, arg1, arg2, arg3, arg4);
    }
  }
}
