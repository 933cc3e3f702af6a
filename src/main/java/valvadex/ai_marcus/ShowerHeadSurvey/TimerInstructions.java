/*
 * Builds one App Inventor screen with two buttons and four labels, where each button's Click opens
 * another screen by name ("BasicInformation" or "Timer"). run(CallContext) resets the form's
 * environments and queues, then applies or records each property, component, click handler and
 * event. $define runs that body and then drains the queues to create, configure and initialize
 * every component inside this form. Events come back through dispatchEvent, which finds a handler
 * in the form environment by the component-and-event name and applies it. TimerInstructionsFrame
 * turns Kawa calls on the ModuleMethod fields into calls on this class, chosen by selector number.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import com.google.appinventor.components.runtime.Button;
import com.google.appinventor.components.runtime.Component;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.HandlesEventDispatching;
import com.google.appinventor.components.runtime.Label;
import com.google.appinventor.components.runtime.errors.YailRuntimeError;
import com.google.appinventor.components.runtime.util.RetValManager;
import com.google.appinventor.components.runtime.util.RuntimeErrorAlert;
import com.google.youngandroid.runtime;

import gnu.expr.Language;
import gnu.expr.ModuleBody;
import gnu.expr.ModuleInfo;
import gnu.expr.ModuleMethod;
import gnu.kawa.functions.Format;
import gnu.kawa.functions.GetNamedPart;
import gnu.kawa.reflect.Invoke;
import gnu.kawa.reflect.SlotGet;
import gnu.kawa.reflect.SlotSet;
import gnu.lists.Consumer;
import gnu.lists.FString;
import gnu.lists.LList;
import gnu.lists.Pair;
import gnu.lists.PairWithPosition;
import gnu.lists.VoidConsumer;
import gnu.mapping.CallContext;
import gnu.mapping.Environment;
import gnu.mapping.Procedure;
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

public class TimerInstructions extends Form implements Runnable {
  /**
   * Set to this instance by $define once run() has returned; run(CallContext) sets it back to null
   * at its start.
   */
  public static TimerInstructions TimerInstructions;
  /**
   * Zero-argument thunks that TimerInstructionsFrame.apply0 dispatches by selector. Each Repl and
   * non-Repl pair sets the same properties. Every constructor call reassigns all of them.
   */
  static ModuleMethod nullValueMethod = null;
  static ModuleMethod formPropertiesMethod = null;
  static ModuleMethod backButtonReplMethod = null;
  static ModuleMethod backButtonMethod = null;
  static ModuleMethod timerLabelReplMethod = null;
  static ModuleMethod timerLabelMethod = null;
  static ModuleMethod space2ReplMethod = null;
  static ModuleMethod space2Method = null;
  static ModuleMethod dontSleepReplMethod = null;
  static ModuleMethod dontSleepMethod = null;
  static ModuleMethod nextButtonReplMethod = null;
  static ModuleMethod nextButtonMethod = null;
  public Boolean debugForm;
  /**
   * Holds the form itself, every created component and both click handlers, keyed by symbol.
   * dispatchEvent and lookupHandler read it, and each run(CallContext) replaces it with a new,
   * empty environment.
   */
  public Environment formEnvironment;
  /**
   * Receives the evaluated global variables in $define, one binding per queued symbol.
   */
  public Environment globalVarEnvironment;
  /**
   * These four queues grow by consing onto the front, so they hold entries newest first. $define
   * reverses the component, global and after-creation queues to handle them in the order added,
   * but walks eventsToRegister as stored.
   */
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList globalVarsToCreate;
  public LList formDoAfterCreation;
  public Symbol formNameSymbol;
  static final SimpleSymbol SYM_LOOKUP_HANDLER;
  static final SimpleSymbol SYM_DISPATCH_EVENT;
  static final SimpleSymbol SYM_SEND_ERROR;
  static final SimpleSymbol SYM_ADD_TO_FORM_DO_AFTER_CREATION;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VARS;
  static final SimpleSymbol SYM_ADD_TO_COMPONENTS;
  static final SimpleSymbol SYM_ADD_TO_EVENTS;
  static final SimpleSymbol SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT;
  static final SimpleSymbol SYM_IS_BOUND_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_LOOKUP_IN_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ADD_TO_FORM_ENVIRONMENT;
  static final SimpleSymbol SYM_ANDROID_LOG_FORM;
  static final SimpleSymbol SYM_NEXT_TO_TIMER_CLICK;
  static final SimpleSymbol SYM_TEXT_TYPE;
  /**
   * Source-location markers passed as the location argument to callYailPrimitive by the two click
   * handlers.
   */
  static final PairWithPosition NEXT_CLICK_POSITION;
  static final FString NEXT_TO_TIMER_TYPE;
  static final SimpleSymbol SYM_NEXT_TO_TIMER;
  static final FString NEXT_TO_TIMER_TYPE_REPL;
  static final FString DONT_SLEEP_TYPE;
  static final SimpleSymbol SYM_DONT_SLEEP;
  static final FString DONT_SLEEP_TYPE_REPL;
  static final FString SPACE2_TYPE;
  static final IntNum SPACE2_HEIGHT;
  static final SimpleSymbol SYM_HEIGHT;
  static final SimpleSymbol SYM_SPACE2;
  static final FString SPACE2_TYPE_REPL;
  static final FString TIMER_INSTRUCTIONS_LABEL_TYPE;
  static final SimpleSymbol SYM_TIMER_INSTRUCTIONS_LABEL;
  static final FString TIMER_INSTRUCTIONS_LABEL_TYPE_REPL;
  static final FString SPACE1_TYPE;
  static final SimpleSymbol SYM_SPACE1;
  static final FString SPACE1_TYPE_REPL;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_BACK_TO_BASIC_INFORMATION_CLICK;
  static final PairWithPosition BACK_CLICK_POSITION;
  static final FString BACK_BUTTON_TYPE;
  static final SimpleSymbol SYM_TEXT;
  static final SimpleSymbol SYM_NUMBER;
  static final IntNum NUM_ONE;
  static final SimpleSymbol SYM_SHAPE;
  static final SimpleSymbol SYM_BACK_TO_BASIC_INFORMATION;
  static final FString BACK_BUTTON_TYPE_REPL;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_SCROLLABLE;
  static final SimpleSymbol SYM_APP_NAME;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_TIMER_INSTRUCTIONS;
  /**
   * $define sets each of these fields reflectively, by the name of the component's symbol, so a
   * field and its symbol must keep the same name.
   */
  public Button BackToBasicInformation;
  public Label DontSleep;
  public Button NextToTimer;
  public Label Space1;
  public Label Space2;
  public Label TimerInstructionsLabel;
  /**
   * Per-instance handles bound to this form's TimerInstructionsFrame; the integer passed to each
   * ModuleMethod constructor is the selector the frame switches on.
   */
  public final ModuleMethod androidLogFormMethod;
  public final ModuleMethod addToFormEnvironmentMethod;
  public final ModuleMethod lookupInFormEnvironmentMethod;
  public final ModuleMethod isBoundInFormEnvironmentMethod;
  public final ModuleMethod addToGlobalVarEnvironmentMethod;
  public final ModuleMethod addToEventsMethod;
  public final ModuleMethod addToComponentsMethod;
  public final ModuleMethod addToGlobalVarsMethod;
  public final ModuleMethod addToFormDoAfterCreationMethod;
  public final ModuleMethod sendErrorMethod;
  public final ModuleMethod processExceptionMethod;
  public final ModuleMethod dispatchEventMethod;
  public final ModuleMethod lookupHandlerMethod;
  public final ModuleMethod defineMethod;
  /**
   * Bound in the form environment under BackToBasicInformation$Click and NextToTimer$Click, the
   * names lookupHandler must rebuild from a component name and an event name.
   */
  public final ModuleMethod BackToBasicInformation$Click;
  public final ModuleMethod NextToTimer$Click;

  static {
    try {
      // readResolve swaps each new SimpleSymbol for the interned symbol of the same name, so these
      // match symbols made elsewhere when used as environment keys.
      SYM_LOOKUP_HANDLER = (SimpleSymbol) new SimpleSymbol("lookup-handler").readResolve();
      SYM_DISPATCH_EVENT = (SimpleSymbol) new SimpleSymbol("dispatchEvent").readResolve();
      SYM_SEND_ERROR = (SimpleSymbol) new SimpleSymbol("send-error").readResolve();
      SYM_ADD_TO_FORM_DO_AFTER_CREATION = (SimpleSymbol) new SimpleSymbol("add-to-form-do-after-creation").readResolve();
      SYM_ADD_TO_GLOBAL_VARS = (SimpleSymbol) new SimpleSymbol("add-to-global-vars").readResolve();
      SYM_ADD_TO_COMPONENTS = (SimpleSymbol) new SimpleSymbol("add-to-components").readResolve();
      SYM_ADD_TO_EVENTS = (SimpleSymbol) new SimpleSymbol("add-to-events").readResolve();
      SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-global-var-environment").readResolve();
      SYM_IS_BOUND_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("is-bound-in-form-environment").readResolve();
      SYM_LOOKUP_IN_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("lookup-in-form-environment").readResolve();
      SYM_ADD_TO_FORM_ENVIRONMENT = (SimpleSymbol) new SimpleSymbol("add-to-form-environment").readResolve();
      SYM_ANDROID_LOG_FORM = (SimpleSymbol) new SimpleSymbol("android-log-form").readResolve();
      SYM_NEXT_TO_TIMER_CLICK = (SimpleSymbol) new SimpleSymbol("NextToTimer$Click").readResolve();
      SYM_TEXT_TYPE = (SimpleSymbol) new SimpleSymbol("text").readResolve();
      NEXT_CLICK_POSITION = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty, "/tmp/1453674016384_0.5653151607400531-0/youngandroidproject/../src/valvadex/ai_user/ShowerHeadSurvey/TimerInstructions.yail", 254028);
      // Each component has two equal class-name strings: the plain one goes to addToComponents,
      // the _REPL one to addComponentWithinRepl.
      NEXT_TO_TIMER_TYPE = new FString("com.google.appinventor.components.runtime.Button");
      SYM_NEXT_TO_TIMER = (SimpleSymbol) new SimpleSymbol("NextToTimer").readResolve();
      NEXT_TO_TIMER_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
      DONT_SLEEP_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      SYM_DONT_SLEEP = (SimpleSymbol) new SimpleSymbol("DontSleep").readResolve();
      DONT_SLEEP_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SPACE2_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      SPACE2_HEIGHT = IntNum.make(-1005);
      SYM_HEIGHT = (SimpleSymbol) new SimpleSymbol("Height").readResolve();
      SYM_SPACE2 = (SimpleSymbol) new SimpleSymbol("Space2").readResolve();
      SPACE2_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      TIMER_INSTRUCTIONS_LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      SYM_TIMER_INSTRUCTIONS_LABEL = (SimpleSymbol) new SimpleSymbol("TimerInstructionsLabel").readResolve();
      TIMER_INSTRUCTIONS_LABEL_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SPACE1_TYPE = new FString("com.google.appinventor.components.runtime.Label");
      SYM_SPACE1 = (SimpleSymbol) new SimpleSymbol("Space1").readResolve();
      SPACE1_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Label");
      SYM_CLICK = (SimpleSymbol) new SimpleSymbol("Click").readResolve();
      SYM_BACK_TO_BASIC_INFORMATION_CLICK = (SimpleSymbol) new SimpleSymbol("BackToBasicInformation$Click").readResolve();
      BACK_CLICK_POSITION = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty, "/tmp/1453674016384_0.5653151607400531-0/youngandroidproject/../src/valvadex/ai_user/ShowerHeadSurvey/TimerInstructions.yail", 102487);
      BACK_BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
      SYM_TEXT = (SimpleSymbol) new SimpleSymbol("Text").readResolve();
      SYM_NUMBER = (SimpleSymbol) new SimpleSymbol("number").readResolve();
      // Used as the Shape value for both buttons.
      NUM_ONE = IntNum.make(1);
      SYM_SHAPE = (SimpleSymbol) new SimpleSymbol("Shape").readResolve();
      SYM_BACK_TO_BASIC_INFORMATION = (SimpleSymbol) new SimpleSymbol("BackToBasicInformation").readResolve();
      BACK_BUTTON_TYPE_REPL = new FString("com.google.appinventor.components.runtime.Button");
      SYM_TITLE = (SimpleSymbol) new SimpleSymbol("Title").readResolve();
      SYM_BOOLEAN = (SimpleSymbol) new SimpleSymbol("boolean").readResolve();
      SYM_SCROLLABLE = (SimpleSymbol) new SimpleSymbol("Scrollable").readResolve();
      SYM_APP_NAME = (SimpleSymbol) new SimpleSymbol("AppName").readResolve();
      // Bound as a global in $define to the result of nullValueMethod, which returns null.
      SYM_THE_NULL_VALUE = (SimpleSymbol) new SimpleSymbol("*the-null-value*").readResolve();
      SYM_GET_MESSAGE = (SimpleSymbol) new SimpleSymbol("getMessage").readResolve();
      SYM_TIMER_INSTRUCTIONS = (SimpleSymbol) new SimpleSymbol("TimerInstructions").readResolve();
    } catch (Throwable t) {
      // rethrow lets the caught throwable leave the static block unchanged, even when it is a
      // checked exception.
      throw rethrow(t);
    }
  }

  /**
   * Runs the screen body. The REPL flag is read again before every step, and result receives
   * output only from the REPL branches.
   */
  public final void run(CallContext context) throws Throwable {
    Consumer result = context.consumer;
    // Looks up the runtime module and runs it as a Runnable; a module of any other type is
    // reported as WrongType against Runnable.run().
    Object runtimeModule = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable;
    try {
      runtimeRunnable = (Runnable) runtimeModule;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule);
    }
    runtimeRunnable.run();
    debugForm = Boolean.FALSE;
    // Both environments are made new on every run. The global one takes the form symbol's name
    // with "-global-vars" appended, giving "TimerInstructions-global-vars".
    formEnvironment = Environment.make(misc.symbol$To$String(SYM_TIMER_INSTRUCTIONS));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_TIMER_INSTRUCTIONS), "-global-vars");
    globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    TimerInstructions = null;
    formNameSymbol = SYM_TIMER_INSTRUCTIONS;
    // Empty queues that the non-REPL branches below fill and $define later drains.
    eventsToRegister = LList.Empty;
    componentsToCreate = LList.Empty;
    globalVarsToCreate = LList.Empty;
    formDoAfterCreation = LList.Empty;
    Object runtimeModule2 = require.find("com.google.youngandroid.runtime");
    Runnable runtimeRunnable2;
    try {
      runtimeRunnable2 = (Runnable) runtimeModule2;
    } catch (ClassCastException e) {
      throw new WrongType(e, "java.lang.Runnable.run()", 1, runtimeModule2);
    }
    runtimeRunnable2.run();
    // In the REPL, properties and components are applied right away; otherwise they are queued for $define.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS, SYM_APP_NAME, "ScienceFair2016ShowerHeadSurvey", SYM_TEXT_TYPE);
      runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN);
      Values.writeValues(runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS, SYM_TITLE, "Timer Instructions", SYM_TEXT_TYPE), result);
    } else {
      // The form's properties are wrapped in a Promise so that $define can force it after globals
      // are bound and before any component exists.
      addToFormDoAfterCreation(new Promise(formPropertiesMethod));
    }
    // Each component field is cleared before its component is queued, so it holds nothing until
    // $define creates the new object.
    BackToBasicInformation = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TIMER_INSTRUCTIONS, BACK_BUTTON_TYPE_REPL, SYM_BACK_TO_BASIC_INFORMATION, backButtonReplMethod), result);
    } else {
      // Queued as (container type name init-thunk). The container is the form's own symbol, which
      // $define binds to this form before it creates any component.
      addToComponents(SYM_TIMER_INSTRUCTIONS, BACK_BUTTON_TYPE, SYM_BACK_TO_BASIC_INFORMATION, backButtonMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // The handler must sit under BackToBasicInformation$Click, because lookupHandler searches by
      // that full event name.
      runtime.addToCurrentFormEnvironment(SYM_BACK_TO_BASIC_INFORMATION_CLICK, BackToBasicInformation$Click);
    } else {
      addToFormEnvironment(SYM_BACK_TO_BASIC_INFORMATION_CLICK, BackToBasicInformation$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // In the REPL the event is registered with the runtime's current form at once; otherwise it
      // is queued, and $define registers it with this form.
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "BackToBasicInformation", "Click");
    } else {
      addToEvents(SYM_BACK_TO_BASIC_INFORMATION, SYM_CLICK);
    }
    Space1 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      // Space1 is queued with Boolean.FALSE in place of an init thunk, so $define sets no
      // properties on it.
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TIMER_INSTRUCTIONS, SPACE1_TYPE_REPL, SYM_SPACE1, Boolean.FALSE), result);
    } else {
      addToComponents(SYM_TIMER_INSTRUCTIONS, SPACE1_TYPE, SYM_SPACE1, Boolean.FALSE);
    }
    TimerInstructionsLabel = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TIMER_INSTRUCTIONS, TIMER_INSTRUCTIONS_LABEL_TYPE_REPL, SYM_TIMER_INSTRUCTIONS_LABEL, timerLabelReplMethod), result);
    } else {
      addToComponents(SYM_TIMER_INSTRUCTIONS, TIMER_INSTRUCTIONS_LABEL_TYPE, SYM_TIMER_INSTRUCTIONS_LABEL, timerLabelMethod);
    }
    Space2 = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TIMER_INSTRUCTIONS, SPACE2_TYPE_REPL, SYM_SPACE2, space2ReplMethod), result);
    } else {
      addToComponents(SYM_TIMER_INSTRUCTIONS, SPACE2_TYPE, SYM_SPACE2, space2Method);
    }
    DontSleep = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TIMER_INSTRUCTIONS, DONT_SLEEP_TYPE_REPL, SYM_DONT_SLEEP, dontSleepReplMethod), result);
    } else {
      addToComponents(SYM_TIMER_INSTRUCTIONS, DONT_SLEEP_TYPE, SYM_DONT_SLEEP, dontSleepMethod);
    }
    NextToTimer = null;
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_TIMER_INSTRUCTIONS, NEXT_TO_TIMER_TYPE_REPL, SYM_NEXT_TO_TIMER, nextButtonReplMethod), result);
    } else {
      addToComponents(SYM_TIMER_INSTRUCTIONS, NEXT_TO_TIMER_TYPE, SYM_NEXT_TO_TIMER, nextButtonMethod);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(SYM_NEXT_TO_TIMER_CLICK, NextToTimer$Click);
    } else {
      addToFormEnvironment(SYM_NEXT_TO_TIMER_CLICK, NextToTimer$Click);
    }
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, "NextToTimer", "Click");
    } else {
      addToEvents(SYM_NEXT_TO_TIMER, SYM_CLICK);
    }
    runtime.initRuntime();
  }

  public void androidLogForm(Object message) {
  }

  /**
   * Binding a symbol that is already bound replaces its value.
   */
  public void addToFormEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.formEnvironment, object));
    this.formEnvironment.put(symbol, object);
  }

  /**
   * Returns defaultValue when the environment does not exist yet or the symbol is unbound.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    if (this.formEnvironment != null && this.formEnvironment.isBound(symbol)) {
      return this.formEnvironment.get(symbol);
    }
    return defaultValue;
  }

  /**
   * Falls back to Boolean.FALSE, so lookupHandler yields Boolean.FALSE when no handler is bound
   * for an event.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  /**
   * Reads formEnvironment without a null check, so it must run only after run(CallContext) has
   * created the environment.
   */
  public boolean isBoundInFormEnvironment(Symbol symbol) {
    return this.formEnvironment.isBound(symbol);
  }

  public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.globalVarEnvironment, object));
    this.globalVarEnvironment.put(symbol, object);
  }

  /**
   * Each entry is a (component . event) pair. $define reads the component name from the car and
   * the event name from the cdr.
   */
  public void addToEvents(Object componentName, Object eventName) {
    this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
  }

  /**
   * Each entry is a four-element list. $define reads the container with car, the type with cadr,
   * the name with caddr and the init thunk with cadddr.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
  }

  /**
   * Each entry is a two-element (var thunk) list. $define calls the thunk with no arguments and
   * binds the result under var, which must be a Symbol or WrongType is thrown.
   */
  public void addToGlobalVars(Object var, Object valThunk) {
    this.globalVarsToCreate = lists.cons(LList.list2(var, valThunk), this.globalVarsToCreate);
  }

  /**
   * $define forces these thunks after the globals are bound and before any component is created.
   */
  public void addToFormDoAfterCreation(Object thunk) {
    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
  }

  /**
   * A null error is passed on as a null string.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Gets the message by calling getMessage on the throwable through Kawa's named-part lookup, then
   * raises a runtime error alert. A YailRuntimeError supplies its own error type as the third
   * argument; any other throwable passes "Runtime Error". Any failure here is rethrown unchanged.
   */
  public void processException(Object ex) {
    try {
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Handles an event only when the registered name is still bound to the very component that fired
   * it, compared by identity. If the name is bound to another object, the event is ignored and
   * false is returned. If the name is unbound, this form unregisters itself for that component and
   * event.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    boolean handled = false;
    Symbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      if (lookupInFormEnvironment(registeredObject) == componentObject) {
        // A handler that throws is logged, has its stack trace printed and is shown through
        // processException; handled stays false because the assignment after the call is skipped.
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          handled = true;
        } catch (Throwable th) {
          androidLogForm(th.getMessage());
          th.printStackTrace();
          processException(th);
        }
      }
    } else {
      EventDispatcher.unregisterEventForDelegation(this, registeredComponentName, eventName);
    }
    return handled;
  }

  /**
   * Builds the full event name from the two names and looks it up as a symbol. For
   * BackToBasicInformation and Click this finds the handler that run(CallContext) bound under
   * BackToBasicInformation$Click. A null name is passed on as null.
   */
  public Object lookupHandler(Object componentName, Object eventName) {
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName != null ? eventName.toString() : null)));
  }

  /**
   * Builds the screen in a fixed order: run the body, publish this form, register events, bind
   * globals, force deferred property thunks, create all components, run init thunks, then call
   * callInitialize on each component. An Exception from run() is reported and the rest still
   * proceeds.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      // Published only after run() returns, because run(CallContext) sets this static field to
      // null first.
      TimerInstructions = this;
      // Binding the form's own symbol here lets component creation below find this form as the
      // container named in every queued entry.
      addToFormEnvironment(SYM_TIMER_INSTRUCTIONS, this);
      LList events = this.eventsToRegister;
      Pair eventPair;
      // Events are registered newest first, the order addToEvents left them in.
      for (Object rest = events; rest != LList.Empty; rest = eventPair.getCdr()) {
        try {
          eventPair = (Pair) rest;
        } catch (ClassCastException e) {
          throw new WrongType(e, "arg0", -2, rest);
        }
        Object eventInfo = eventPair.getCar();
        // The component and event names are turned into strings; a null name stays null.
        Object componentName = lists.car.apply1(eventInfo);
        String componentNameString = componentName == null ? null : componentName.toString();
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentNameString, eventName == null ? null : eventName.toString());
      }
      try {
        // Pushed onto the front of the queue, so after the reverse below *the-null-value* is bound
        // after any globals run(CallContext) queued. For example, globals a then b queued give (b
        // a), then (null b a), and reversed (a b null).
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueMethod);
        LList varValPairs = lists.reverse(this.globalVarsToCreate);
        Pair varPair;
        for (Object rest = varValPairs; rest != LList.Empty; rest = varPair.getCdr()) {
          try {
            varPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object varVal = varPair.getCar();
          Object var = lists.car.apply1(varVal);
          // cadr, not cdr, because each entry is a two-element list made by LList.list2.
          Object valThunk = lists.cadr.apply1(varVal);
          Symbol varSymbol;
          try {
            varSymbol = (Symbol) var;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-global-var-environment", 0, var);
          }
          // Each value thunk is called once, with no arguments, before any component exists.
          addToGlobalVarEnvironment(varSymbol, Scheme.applyToArgs.apply1(valThunk));
        }
        Pair thunkPair;
        for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = thunkPair.getCdr()) {
          try {
            thunkPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          // Forcing evaluates each promise; formProperties sets the form's app name, Scrollable
          // flag and Title here.
          misc.force(thunkPair.getCar());
        }
        // Reversed once and reused by the three loops below, so creation, init thunks and
        // callInitialize all follow the queued order: BackToBasicInformation, Space1,
        // TimerInstructionsLabel, Space2, DontSleep, NextToTimer.
        LList componentDescriptors = lists.reverse(this.componentsToCreate);
        // Create each component in its container and bind it to its field and to the form environment.
        Pair createPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = createPair.getCdr()) {
          try {
            createPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = createPair.getCar();
          // Creation needs only the name, type and container; the init thunk is read again by the
          // next loop.
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          Object componentType = lists.cadr.apply1(componentInfo);
          Object containerName = lists.car.apply1(componentInfo);
          Symbol containerSymbol;
          try {
            containerSymbol = (Symbol) containerName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "lookup-in-form-environment", 0, containerName);
          }
          Object componentContainer = lookupInFormEnvironment(containerSymbol);
          // Invoke.make constructs the type with the container as its single constructor argument;
          // the form was bound above, and every queued container is the form.
          Object componentObject = Invoke.make.apply2(componentType, componentContainer);
          // The object bound to the form environment below is the one dispatchEvent compares by
          // identity against each event's source.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          Symbol componentSymbol;
          try {
            componentSymbol = (Symbol) componentName;
          } catch (ClassCastException e) {
            throw new WrongType(e, "add-to-form-environment", 0, componentName);
          }
          addToFormEnvironment(componentSymbol, componentObject);
        }
        // Run each component's init thunk, if it has one.
        Pair initPair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initPair.getCdr()) {
          try {
            initPair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initPair.getCar();
          lists.caddr.apply1(componentInfo);
          Object initThunk = lists.cadddr.apply1(componentInfo);
          // The thunks set properties by component symbol, so they run only after the loop above
          // has created and bound every component.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        Pair initializePair;
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = initializePair.getCdr()) {
          try {
            initializePair = (Pair) rest;
          } catch (ClassCastException e) {
            throw new WrongType(e, "arg0", -2, rest);
          }
          Object componentInfo = initializePair.getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          lists.cadddr.apply1(componentInfo);
          // Reads each component back from its field by name and passes it to callInitialize.
          callInitialize(SlotGet.field.apply2(this, componentName));
        }
        return;
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Value thunk for *the-null-value*, reached through selector 15.
   */
  static Object nullValue() {
    return null;
  }

  /**
   * Runs the body with its output discarded by swapping in VoidConsumer. The saved consumer and
   * any throwable caught from run(CallContext) are then handed to ModuleBody.runCleanup.
   */
  @Override // java.lang.Runnable
  public void run() {
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    instance.consumer = VoidConsumer.instance;
    Throwable th;
    try {
      run(instance);
      th = null;
    } catch (Throwable e) {
      th = e;
    }
    ModuleBody.runCleanup(instance, th, consumer);
  }

  /**
   * Deferred thunk forced in $define. It sets the same three form properties as the REPL branch of
   * run(CallContext) and returns the result of setting Title.
   */
  static Object formProperties() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS, SYM_APP_NAME, "ScienceFair2016ShowerHeadSurvey", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN);
    return runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS, SYM_TITLE, "Timer Instructions", SYM_TEXT_TYPE);
  }

  /**
   * Init thunks come in identical Repl and non-Repl pairs: the Repl one goes to
   * addComponentWithinRepl, the other is queued with addToComponents. A change to one must be
   * copied to its pair. Both button pairs set Shape to 1 and then the Text.
   */
  static Object backButtonRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_BACK_TO_BASIC_INFORMATION, SYM_SHAPE, NUM_ONE, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_BACK_TO_BASIC_INFORMATION, SYM_TEXT, "<-- Back", SYM_TEXT_TYPE);
  }

  static Object backButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_BACK_TO_BASIC_INFORMATION, SYM_SHAPE, NUM_ONE, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_BACK_TO_BASIC_INFORMATION, SYM_TEXT, "<-- Back", SYM_TEXT_TYPE);
  }

  /**
   * Sets the runtime's current form, then calls the open-another-screen primitive with the single
   * argument "BasicInformation" and BACK_CLICK_POSITION as its location.
   */
  public Object BackToBasicInformation$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("BasicInformation"), BACK_CLICK_POSITION, "open another screen");
  }

  static Object timerLabelRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS_LABEL, SYM_TEXT, "In the next step, you will time how long your shower head is on during a shower. Tap the \"On\" whenever you turn the water on; tap \"Off\" whenever you turn the water off. Tap \"Reset\" if you need to retry and reset the timer. When you are done, tap \"Off\" and then click \"Done.\" (Dry off your hands before touching your phone unless it's waterproof.)", SYM_TEXT_TYPE);
  }

  static Object timerLabel() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_TIMER_INSTRUCTIONS_LABEL, SYM_TEXT, "In the next step, you will time how long your shower head is on during a shower. Tap the \"On\" whenever you turn the water on; tap \"Off\" whenever you turn the water off. Tap \"Reset\" if you need to retry and reset the timer. When you are done, tap \"Off\" and then click \"Done.\" (Dry off your hands before touching your phone unless it's waterproof.)", SYM_TEXT_TYPE);
  }

  /**
   * Sets only Space2's Height, passing SPACE2_HEIGHT with a number coercion.
   */
  static Object space2Repl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_SPACE2, SYM_HEIGHT, SPACE2_HEIGHT, SYM_NUMBER);
  }

  static Object space2() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_SPACE2, SYM_HEIGHT, SPACE2_HEIGHT, SYM_NUMBER);
  }

  static Object dontSleepRepl() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_DONT_SLEEP, SYM_TEXT, "Note: Set your phone to not sleep for as long as possible. Do this by going to Settings>Display>Screen timeout. Then, select \"30 min,\" \"Keep screen on,\" or your phone's longest setting. This is to prevent issues related to the timer stopping in sleep mode. (You can change it back to your preferred setting after completing and timing your shower.", SYM_TEXT_TYPE);
  }

  static Object dontSleep() throws Throwable {
    return runtime.setAndCoerceProperty$Ex(SYM_DONT_SLEEP, SYM_TEXT, "Note: Set your phone to not sleep for as long as possible. Do this by going to Settings>Display>Screen timeout. Then, select \"30 min,\" \"Keep screen on,\" or your phone's longest setting. This is to prevent issues related to the timer stopping in sleep mode. (You can change it back to your preferred setting after completing and timing your shower.", SYM_TEXT_TYPE);
  }

  static Object nextButtonRepl() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_NEXT_TO_TIMER, SYM_SHAPE, NUM_ONE, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_NEXT_TO_TIMER, SYM_TEXT, "Okay, got it.", SYM_TEXT_TYPE);
  }

  static Object nextButton() throws Throwable {
    runtime.setAndCoerceProperty$Ex(SYM_NEXT_TO_TIMER, SYM_SHAPE, NUM_ONE, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(SYM_NEXT_TO_TIMER, SYM_TEXT, "Okay, got it.", SYM_TEXT_TYPE);
  }

  /**
   * Same steps as the back handler, but opens "Timer" and passes NEXT_CLICK_POSITION.
   */
  public Object NextToTimer$Click() throws Throwable {
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Timer"), NEXT_CLICK_POSITION, "open another screen");
  }

  /**
   * Joins the names of the given symbols into one string and returns the symbol for it; for the
   * symbols Next and Timer it returns NextTimer. An argument that is not a Symbol throws WrongType
   * naming symbol->string.
   */
  public static SimpleSymbol symbolAppend(Object[] symbolArgs) throws Throwable {
    LList symbols = LList.makeList(symbolArgs, 0);
    Procedure apply = Scheme.apply;
    ModuleMethod stringAppend = strings.string$Mnappend;
    LList names = LList.Empty;
    Object rest = symbols;
    while (rest != LList.Empty) {
      Pair pair;
      try {
        pair = (Pair) rest;
      } catch (ClassCastException e) {
        throw new WrongType(e, "arg0", -2, rest);
      }
      rest = pair.getCdr();
      Object car = pair.getCar();
      Symbol symbol;
      try {
        symbol = (Symbol) car;
      } catch (ClassCastException e) {
        throw new WrongType(e, "symbol->string", 1, car);
      }
      // names is built backwards and restored by reverseInPlace before the append, so the argument
      // order is kept.
      names = Pair.make(misc.symbol$To$String(symbol), names);
    }
    Object appended = apply.apply2(stringAppend, LList.reverseInPlace(names));
    CharSequence sequence;
    try {
      sequence = (CharSequence) appended;
    } catch (ClassCastException e) {
      throw new WrongType(e, "string->symbol", 1, appended);
    }
    return misc.string$To$Symbol(sequence);
  }

  /**
   * Registers this module and creates the frame that calls back into this form. The static thunk
   * handles are reassigned here, so they always point at the frame of the most recently
   * constructed form.
   */
  public TimerInstructions() {
    ModuleInfo.register(this);
    TimerInstructionsFrame frame = new TimerInstructionsFrame();
    frame.form = this;
    // Selectors must match TimerInstructionsFrame's case labels and the arity its match methods
    // accept: 1, 5, 10, 11 and 12 take one argument; 2, 6, 7, 9 and 14 take two; 3 takes one or
    // two; 8 and 13 take four; 15 to 29 take none.
    this.androidLogFormMethod = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
    this.addToFormEnvironmentMethod = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    this.lookupInFormEnvironmentMethod = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.isBoundInFormEnvironmentMethod = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.addToGlobalVarEnvironmentMethod = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.addToEventsMethod = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
    this.addToComponentsMethod = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
    this.addToGlobalVarsMethod = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
    this.addToFormDoAfterCreationMethod = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.sendErrorMethod = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
    this.processExceptionMethod = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEventMethod = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
    this.lookupHandlerMethod = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
    ModuleMethod moduleMethod = new ModuleMethod(frame, 15, null, 0);
    moduleMethod.setProperty("source-location", "/tmp/runtime6711316365993941186.scm:542");
    nullValueMethod = moduleMethod;
    // Selector 16 lets Kawa callers run $define through the frame.
    this.defineMethod = new ModuleMethod(frame, 16, "$define", 0);
    formPropertiesMethod = new ModuleMethod(frame, 17, null, 0);
    backButtonReplMethod = new ModuleMethod(frame, 18, null, 0);
    backButtonMethod = new ModuleMethod(frame, 19, null, 0);
    this.BackToBasicInformation$Click = new ModuleMethod(frame, 20, SYM_BACK_TO_BASIC_INFORMATION_CLICK, 0);
    timerLabelReplMethod = new ModuleMethod(frame, 21, null, 0);
    timerLabelMethod = new ModuleMethod(frame, 22, null, 0);
    space2ReplMethod = new ModuleMethod(frame, 23, null, 0);
    space2Method = new ModuleMethod(frame, 24, null, 0);
    dontSleepReplMethod = new ModuleMethod(frame, 25, null, 0);
    dontSleepMethod = new ModuleMethod(frame, 26, null, 0);
    nextButtonReplMethod = new ModuleMethod(frame, 27, null, 0);
    nextButtonMethod = new ModuleMethod(frame, 28, null, 0);
    this.NextToTimer$Click = new ModuleMethod(frame, 29, SYM_NEXT_TO_TIMER_CLICK, 0);
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown as it is; callers write throw
    // rethrow(t) only so the statement ends in a throw.
    throw (T) thrown;
  }
}
