/*
 * Routes Kawa calls on the form's ModuleMethod handles to TimerInstructions, choosing the target
 * by each handle's selector number. For each arity, a matchN method checks the argument types and
 * stores the arguments, procedure and argument count in the CallContext, returning 0 to accept or
 * a negative code to reject. The matching applyN method then casts the arguments and calls a form
 * method or a static thunk. Selectors not handled here fall through to ModuleBody.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

public class TimerInstructionsFrame extends ModuleBody {
  /**
   * Set by the TimerInstructions constructor right after this frame is made. Selectors 1 to 3, 5
   * to 14, 16, 20 and 29 call through it; the rest call static thunks.
   */
  TimerInstructions form;

  /**
   * Accepts every zero-argument selector, 15 to 29, without checks. pc records the argument count,
   * just as match1, match2 and match4 store 1, 2 and 4.
   */
  @Override // gnu.expr.ModuleBody
  public int match0(ModuleMethod proc, CallContext context) {
    switch (proc.selector) {
      case 15:
      case 16:
      case 17:
      case 18:
      case 19:
      case 20:
      case 21:
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
        context.proc = proc;
        context.pc = 0;
        return 0;
      default:
        return super.match0(proc, context);
    }
  }

  /**
   * Selector 16 runs $define, which returns nothing, so Values.empty is returned in its place.
   * Selectors 20 and 29 call the form's click handlers, and the remaining cases call static
   * thunks.
   */
  @Override
  public Object apply0(ModuleMethod proc) throws Throwable {
    switch (proc.selector) {
      case 15:
        return TimerInstructions.nullValue();
      case 16:
        this.form.$define();
        return Values.empty;
      case 17:
        return TimerInstructions.formProperties();
      case 18:
        return TimerInstructions.backButtonRepl();
      case 19:
        return TimerInstructions.backButton();
      case 20:
        return this.form.BackToBasicInformation$Click();
      case 21:
        return TimerInstructions.timerLabelRepl();
      case 22:
        return TimerInstructions.timerLabel();
      case 23:
        return TimerInstructions.space2Repl();
      case 24:
        return TimerInstructions.space2();
      case 25:
        return TimerInstructions.dontSleepRepl();
      case 26:
        return TimerInstructions.dontSleep();
      case 27:
        return TimerInstructions.nextButtonRepl();
      case 28:
        return TimerInstructions.nextButton();
      case 29:
        return this.form.NextToTimer$Click();
      default:
        return super.apply0(proc);
    }
  }

  /**
   * Selectors 3 and 5 require a Symbol and 12 a Throwable; 1, 10 and 11 accept any value. A
   * rejected argument returns a negative code before the context is touched.
   */
  @Override // gnu.expr.ModuleBody
  public int match1(ModuleMethod proc, Object arg1, CallContext context) {
    switch (proc.selector) {
      case 1:
        context.value1 = arg1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 3:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 5:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 10:
        context.value1 = arg1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 11:
        context.value1 = arg1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      case 12:
        if (!(arg1 instanceof Throwable)) {
          return -786431;
        }
        context.value1 = arg1;
        context.proc = proc;
        context.pc = 1;
        return 0;
      default:
        return super.match1(proc, arg1, context);
    }
  }

  /**
   * One-argument selector 3 uses lookupInFormEnvironment's Boolean.FALSE default. Selector 5 turns
   * the Java boolean into Boolean.TRUE or Boolean.FALSE. The void methods return Values.empty.
   */
  @Override
  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable {
    switch (proc.selector) {
      case 1:
        this.form.androidLogForm(arg1);
        return Values.empty;
      case 3: {
        TimerInstructions timerInstructions = this.form;
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
        }
        return timerInstructions.lookupInFormEnvironment(symbol);
      }
      case 5: {
        TimerInstructions timerInstructions2 = this.form;
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e2) {
          throw new WrongType(e2, "is-bound-in-form-environment", 1, arg1);
        }
        return timerInstructions2.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
      }
      case 10:
        this.form.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 11:
        this.form.sendError(arg1);
        return Values.empty;
      case 12:
        this.form.processException(arg1);
        return Values.empty;
      default:
        return super.apply1(proc, arg1);
    }
  }

  /**
   * Only selectors 2, 3 and 6 check their first argument for a Symbol; no case checks the second
   * argument.
   */
  @Override // gnu.expr.ModuleBody
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext context) {
    switch (proc.selector) {
      case 2:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 3:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 6:
        if (!(arg1 instanceof Symbol)) {
          return -786431;
        }
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 7:
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 9:
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      case 14:
        context.value1 = arg1;
        context.value2 = arg2;
        context.proc = proc;
        context.pc = 2;
        return 0;
      default:
        return super.match2(proc, arg1, arg2, context);
    }
  }

  /**
   * Two-argument selector 3 passes the caller's own default to lookupInFormEnvironment. Selector
   * 14 returns whatever lookupHandler found, which is Boolean.FALSE when no handler is bound.
   */
  @Override
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    switch (proc.selector) {
      case 2: {
        TimerInstructions timerInstructions = this.form;
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e) {
          throw new WrongType(e, "add-to-form-environment", 1, arg1);
        }
        timerInstructions.addToFormEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 3: {
        TimerInstructions timerInstructions2 = this.form;
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e2) {
          throw new WrongType(e2, "lookup-in-form-environment", 1, arg1);
        }
        return timerInstructions2.lookupInFormEnvironment(symbol, arg2);
      }
      case 6: {
        TimerInstructions timerInstructions3 = this.form;
        Symbol symbol;
        try {
          symbol = (Symbol) arg1;
        } catch (ClassCastException e3) {
          throw new WrongType(e3, "add-to-global-var-environment", 1, arg1);
        }
        timerInstructions3.addToGlobalVarEnvironment(symbol, arg2);
        return Values.empty;
      }
      case 7:
        this.form.addToEvents(arg1, arg2);
        return Values.empty;
      case 9:
        this.form.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 14:
        return this.form.lookupHandler(arg1, arg2);
      default:
        return super.apply2(proc, arg1, arg2);
    }
  }

  /**
   * Selector 13 checks its four arguments in order and stops at the first mismatch. The code rises
   * by one per position, from -786431 for the first argument to -786428 for the fourth, so each
   * failing position returns a different value. Selector 8 takes any four values.
   */
  @Override // gnu.expr.ModuleBody
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext context) {
    switch (proc.selector) {
      case 8:
        context.value1 = arg1;
        context.value2 = arg2;
        context.value3 = arg3;
        context.value4 = arg4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      case 13:
        if (!(arg1 instanceof Component)) {
          return -786431;
        }
        context.value1 = arg1;
        if (!(arg2 instanceof String)) {
          return -786430;
        }
        context.value2 = arg2;
        if (!(arg3 instanceof String)) {
          return -786429;
        }
        context.value3 = arg3;
        if (!(arg4 instanceof Object[])) {
          return -786428;
        }
        context.value4 = arg4;
        context.proc = proc;
        context.pc = 4;
        return 0;
      default:
        return super.match4(proc, arg1, arg2, arg3, arg4, context);
    }
  }

  /**
   * Selector 8 queues a component entry. Selector 13 casts each argument to dispatchEvent's
   * parameter types, naming its position in any WrongType, and returns the handled flag as
   * Boolean.TRUE or Boolean.FALSE.
   */
  @Override
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable {
    switch (proc.selector) {
      case 8:
        this.form.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 13: {
        TimerInstructions timerInstructions = this.form;
        Component component;
        try {
          component = (Component) arg1;
        } catch (ClassCastException e4) {
          throw new WrongType(e4, "dispatchEvent", 1, arg1);
        }
        String str;
        try {
          str = (String) arg2;
        } catch (ClassCastException e3) {
          throw new WrongType(e3, "dispatchEvent", 2, arg2);
        }
        String str2;
        try {
          str2 = (String) arg3;
        } catch (ClassCastException e2) {
          throw new WrongType(e2, "dispatchEvent", 3, arg3);
        }
        Object[] args;
        try {
          args = (Object[]) arg4;
        } catch (ClassCastException e) {
          throw new WrongType(e, "dispatchEvent", 4, arg4);
        }
        return timerInstructions.dispatchEvent(component, str, str2, args) ? Boolean.TRUE : Boolean.FALSE;
      }
      default:
        return super.apply4(proc, arg1, arg2, arg3, arg4);
    }
  }
}
