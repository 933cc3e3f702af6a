/*
 * Builds a scrollable screen with a Back button, a column of text labels separated by spacer
 * labels, and a Next button, each button opening another screen by name. run(CallContext) resets
 * the form's state and, depending on the runtime's REPL flag, either applies each property block,
 * component and Click handler at once or pushes it onto the four queue lists. $define then drains
 * those queues: it registers events, evaluates global variables, forces the form properties,
 * constructs the components into their fields and the form environment, runs their property thunks
 * and calls Initialize on each. On a tap, dispatchEvent looks up the Component$Event handler bound
 * in formEnvironment and applies it. The constructor ties every thunk to a BasicInformationFrame
 * selector, so the numbers on both sides must agree.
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
import gnu.mapping.SimpleSymbol;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.math.IntNum;

import kawa.lang.Promise;
import kawa.lib.lists;
import kawa.lib.misc;
import kawa.lib.strings;
import kawa.standard.Scheme;
import kawa.standard.require;

/**
 * Screen form that tells what the survey is, before the timer instructions. run(CallContext)
 * queues its properties, components and events, or applies each at once in the REPL; $define then
 * builds the screen from the queues. Every call routed by selector goes through
 * BasicInformationFrame.
 */
public class BasicInformation extends Form implements Runnable {
  /**
   * Set to the instance only by $define, after run has finished; run resets it to null.
   */
  public static BasicInformation BasicInformation;
  /**
   * Thunks assigned in the constructor. Each component has a REPL thunk (*ReplMethod) and a queued
   * twin that set the same properties.
   */
  static ModuleMethod nullValueMethod = null;
  /**
   * When not in the REPL, run wraps this thunk in a Promise and queues it, so $define forces it
   * once; in the REPL, run calls formProperties directly instead.
   */
  static ModuleMethod formPropertiesMethod = null;
  static ModuleMethod backButtonReplMethod = null;
  static ModuleMethod backButtonMethod = null;
  static ModuleMethod surveyPurposeReplMethod = null;
  static ModuleMethod surveyPurposeMethod = null;
  static ModuleMethod space1ReplMethod = null;
  static ModuleMethod space1Method = null;
  static ModuleMethod howToTimeReplMethod = null;
  static ModuleMethod howToTimeMethod = null;
  static ModuleMethod space2ReplMethod = null;
  static ModuleMethod space2Method = null;
  static ModuleMethod howManyTimesReplMethod = null;
  static ModuleMethod howManyTimesMethod = null;
  static ModuleMethod space3ReplMethod = null;
  static ModuleMethod space3Method = null;
  static ModuleMethod resultsPostedReplMethod = null;
  static ModuleMethod resultsPostedMethod = null;
  static ModuleMethod space4ReplMethod = null;
  static ModuleMethod space4Method = null;
  static ModuleMethod keepAwakeReplMethod = null;
  static ModuleMethod keepAwakeMethod = null;
  static ModuleMethod space5ReplMethod = null;
  static ModuleMethod space5Method = null;
  static ModuleMethod nextButtonReplMethod = null;
  static ModuleMethod nextButtonMethod = null;
  public Boolean debugForm;
  /**
   * Holds the form itself under its own symbol, each constructed component under its name and each
   * Click handler under its Component$Click name. dispatchEvent and lookupHandler read only from
   * here, so a component or handler missing from it never runs.
   */
  public Environment formEnvironment;
  /**
   * $define stores the evaluated value of each global variable's thunk here, for example
   * *the-null-value* bound to the result of nullValue, which is null.
   */
  public Environment globalVarEnvironment;
  /**
   * Built by consing onto the front, so each holds its entries newest first until $define reverses
   * it.
   */
  public LList eventsToRegister;
  public LList componentsToCreate;
  public LList globalVarsToCreate;
  /**
   * Holds Promises to be forced by $define; outside the REPL, run adds one, the form properties.
   */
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
  static final SimpleSymbol SYM_TEXT_TYPE;
  static final SimpleSymbol SYM_NUMBER;
  static final SimpleSymbol SYM_BOOLEAN;
  static final SimpleSymbol SYM_APP_NAME;
  static final SimpleSymbol SYM_SCROLLABLE;
  static final SimpleSymbol SYM_TITLE;
  static final SimpleSymbol SYM_TEXT;
  static final SimpleSymbol SYM_SHAPE;
  static final SimpleSymbol SYM_HEIGHT;
  static final SimpleSymbol SYM_CLICK;
  static final SimpleSymbol SYM_THE_NULL_VALUE;
  static final SimpleSymbol SYM_GET_MESSAGE;
  static final SimpleSymbol SYM_BASIC_INFORMATION;
  /**
   * The component symbols must spell their Button or Label field names exactly, because $define
   * stores each new component with SlotSet under that name and reads it back with SlotGet.
   */
  static final SimpleSymbol SYM_BACK_TO_SCREEN1;
  /**
   * Handler symbols take the Component$Event shape, so the binding made by addClick is the one
   * lookupHandler finds when dispatchEvent asks for it.
   */
  static final SimpleSymbol SYM_BACK_TO_SCREEN1_CLICK;
  static final SimpleSymbol SYM_SURVEY_PURPOSE;
  static final SimpleSymbol SYM_SPACE1;
  static final SimpleSymbol SYM_HOW_TO_TIME;
  static final SimpleSymbol SYM_SPACE2;
  static final SimpleSymbol SYM_HOW_MANY_TIMES;
  static final SimpleSymbol SYM_SPACE3;
  static final SimpleSymbol SYM_RESULTS_POSTED;
  static final SimpleSymbol SYM_SPACE4;
  static final SimpleSymbol SYM_KEEP_AWAKE;
  static final SimpleSymbol SYM_SPACE5;
  static final SimpleSymbol SYM_NEXT_TO_TIMER_INSTRUCTIONS;
  static final SimpleSymbol SYM_NEXT_TO_TIMER_INSTRUCTIONS_CLICK;
  /**
   * Each is a one-element list holding the symbol text, the argument type that callYailPrimitive
   * receives for the single screen-name argument; the two differ only in their recorded position.
   */
  static final PairWithPosition BACK_CLICK_POSITION;
  static final PairWithPosition NEXT_CLICK_POSITION;
  /**
   * Full class names passed to addComponent; $define hands each to Invoke.make, which constructs
   * that class with the container as its one argument.
   */
  static final FString BUTTON_TYPE;
  static final FString LABEL_TYPE;
  /**
   * The Shape value given to both buttons by button().
   */
  static final IntNum NUM_ONE;
  // Passed unchanged as the Height of each spacer, 5% of the screen's height as on
  // TimerInstructions' Space2.
  static final IntNum SPACE_HEIGHT;
  /**
   * Each text is shared by a component's REPL thunk and its queued twin, so both modes set the
   * same words.
   */
  static final String SURVEY_PURPOSE_TEXT = "This survey times how long your shower head is on during a shower.";
  static final String HOW_TO_TIME_TEXT = "You time it with this app's timer: tap \"On\" whenever you turn the water on and \"Off\" whenever you turn it off.";
  static final String HOW_MANY_TIMES_TEXT = "Do this 2-5 times, once for each shower you take.";
  static final String RESULTS_POSTED_TEXT = "The survey's results will be posted between January 29 and February 7, 2016.";
  static final String KEEP_AWAKE_TEXT = "Keep your phone from sleeping while you time your shower, so that the timer does not stop.";
  /**
   * Set by $define through SlotSet under the matching symbol name. Each is null until then, and
   * run resets it to null before its component is queued or created.
   */
  public Button BackToScreen1;
  public Label SurveyPurpose;
  public Label Space1;
  public Label HowToTime;
  public Label Space2;
  public Label HowManyTimes;
  public Label Space3;
  public Label ResultsPosted;
  public Label Space4;
  public Label KeepAwake;
  public Label Space5;
  public Button NextToTimerInstructions;
  /**
   * Procedure objects for the form's own methods, each tied in the constructor to a
   * BasicInformationFrame selector; applying one runs the matching form method through the frame.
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
   * Bound in formEnvironment by addClick. It was made with arity 0, so dispatchEvent can apply it
   * only to an empty argument list.
   */
  public final ModuleMethod BackToScreen1$Click;
  public final ModuleMethod NextToTimerInstructions$Click;

  static {
    // readResolve returns the interned symbol for each name, so these constants compare by
    // identity with symbols made elsewhere, such as by string$To$Symbol in dispatchEvent.
    SYM_LOOKUP_HANDLER = symbol("lookup-handler");
    SYM_DISPATCH_EVENT = symbol("dispatchEvent");
    SYM_SEND_ERROR = symbol("send-error");
    SYM_ADD_TO_FORM_DO_AFTER_CREATION = symbol("add-to-form-do-after-creation");
    SYM_ADD_TO_GLOBAL_VARS = symbol("add-to-global-vars");
    SYM_ADD_TO_COMPONENTS = symbol("add-to-components");
    SYM_ADD_TO_EVENTS = symbol("add-to-events");
    SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT = symbol("add-to-global-var-environment");
    SYM_IS_BOUND_IN_FORM_ENVIRONMENT = symbol("is-bound-in-form-environment");
    SYM_LOOKUP_IN_FORM_ENVIRONMENT = symbol("lookup-in-form-environment");
    SYM_ADD_TO_FORM_ENVIRONMENT = symbol("add-to-form-environment");
    SYM_ANDROID_LOG_FORM = symbol("android-log-form");
    SYM_TEXT_TYPE = symbol("text");
    SYM_NUMBER = symbol("number");
    SYM_BOOLEAN = symbol("boolean");
    SYM_APP_NAME = symbol("AppName");
    SYM_SCROLLABLE = symbol("Scrollable");
    SYM_TITLE = symbol("Title");
    SYM_TEXT = symbol("Text");
    SYM_SHAPE = symbol("Shape");
    SYM_HEIGHT = symbol("Height");
    SYM_CLICK = symbol("Click");
    SYM_THE_NULL_VALUE = symbol("*the-null-value*");
    SYM_GET_MESSAGE = symbol("getMessage");
    SYM_BASIC_INFORMATION = symbol("BasicInformation");
    SYM_BACK_TO_SCREEN1 = symbol("BackToScreen1");
    SYM_BACK_TO_SCREEN1_CLICK = symbol("BackToScreen1$Click");
    SYM_SURVEY_PURPOSE = symbol("SurveyPurpose");
    SYM_SPACE1 = symbol("Space1");
    SYM_HOW_TO_TIME = symbol("HowToTime");
    SYM_SPACE2 = symbol("Space2");
    SYM_HOW_MANY_TIMES = symbol("HowManyTimes");
    SYM_SPACE3 = symbol("Space3");
    SYM_RESULTS_POSTED = symbol("ResultsPosted");
    SYM_SPACE4 = symbol("Space4");
    SYM_KEEP_AWAKE = symbol("KeepAwake");
    SYM_SPACE5 = symbol("Space5");
    SYM_NEXT_TO_TIMER_INSTRUCTIONS = symbol("NextToTimerInstructions");
    SYM_NEXT_TO_TIMER_INSTRUCTIONS_CLICK = symbol("NextToTimerInstructions$Click");
    // Both carry the same type list, (text), and are told apart only by the position number.
    BACK_CLICK_POSITION = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty, "BasicInformation.yail", 1);
    NEXT_CLICK_POSITION = PairWithPosition.make(SYM_TEXT_TYPE, LList.Empty, "BasicInformation.yail", 2);
    BUTTON_TYPE = new FString("com.google.appinventor.components.runtime.Button");
    LABEL_TYPE = new FString("com.google.appinventor.components.runtime.Label");
    NUM_ONE = IntNum.make(1);
    SPACE_HEIGHT = IntNum.make(-1005);
  }

  /**
   * Creates the interned symbol that the static block stores in each constant.
   */
  private static SimpleSymbol symbol(String name) {
    return (SimpleSymbol) new SimpleSymbol(name).readResolve();
  }

  /**
   * Module body. Loads the runtime module and resets every form field to its empty state, then
   * applies each property, component and event at once (REPL) or queues it for $define, in screen
   * order.
   */
  public final void run(CallContext context) throws Throwable {
    // In REPL mode, values from the immediate calls are written here; when entered through run(),
    // this is a VoidConsumer and they are dropped.
    Consumer result = context.consumer;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    debugForm = Boolean.FALSE;
    // Named after the form, "BasicInformation". The global-variable environment takes the same
    // name with "-global-vars" appended, converted to a String for Environment.make.
    formEnvironment = Environment.make(misc.symbol$To$String(SYM_BASIC_INFORMATION));
    FString globalVarsName = strings.stringAppend(misc.symbol$To$String(SYM_BASIC_INFORMATION), "-global-vars");
    globalVarEnvironment = Environment.make(globalVarsName == null ? null : globalVarsName.toString());
    BasicInformation = null;
    formNameSymbol = SYM_BASIC_INFORMATION;
    // All four queues start empty. run then conses onto them, so each ends up newest first.
    eventsToRegister = LList.Empty;
    componentsToCreate = LList.Empty;
    globalVarsToCreate = LList.Empty;
    formDoAfterCreation = LList.Empty;
    ((Runnable) require.find("com.google.youngandroid.runtime")).run();
    // Any value other than Boolean.FALSE means REPL mode: apply now instead of queueing.
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(formProperties(), result);
    } else {
      // Forced once by $define, after global variables and before any component is created.
      addToFormDoAfterCreation(new Promise(formPropertiesMethod));
    }
    BackToScreen1 = null;
    // The component is handled before its Click, so in the REPL the button already exists when its
    // event is registered.
    addComponent(result, BUTTON_TYPE, SYM_BACK_TO_SCREEN1, backButtonReplMethod, backButtonMethod);
    addClick(SYM_BACK_TO_SCREEN1, SYM_BACK_TO_SCREEN1_CLICK, BackToScreen1$Click);
    SurveyPurpose = null;
    addComponent(result, LABEL_TYPE, SYM_SURVEY_PURPOSE, surveyPurposeReplMethod, surveyPurposeMethod);
    Space1 = null;
    addComponent(result, LABEL_TYPE, SYM_SPACE1, space1ReplMethod, space1Method);
    HowToTime = null;
    addComponent(result, LABEL_TYPE, SYM_HOW_TO_TIME, howToTimeReplMethod, howToTimeMethod);
    Space2 = null;
    addComponent(result, LABEL_TYPE, SYM_SPACE2, space2ReplMethod, space2Method);
    HowManyTimes = null;
    addComponent(result, LABEL_TYPE, SYM_HOW_MANY_TIMES, howManyTimesReplMethod, howManyTimesMethod);
    Space3 = null;
    addComponent(result, LABEL_TYPE, SYM_SPACE3, space3ReplMethod, space3Method);
    ResultsPosted = null;
    addComponent(result, LABEL_TYPE, SYM_RESULTS_POSTED, resultsPostedReplMethod, resultsPostedMethod);
    Space4 = null;
    addComponent(result, LABEL_TYPE, SYM_SPACE4, space4ReplMethod, space4Method);
    KeepAwake = null;
    addComponent(result, LABEL_TYPE, SYM_KEEP_AWAKE, keepAwakeReplMethod, keepAwakeMethod);
    Space5 = null;
    addComponent(result, LABEL_TYPE, SYM_SPACE5, space5ReplMethod, space5Method);
    NextToTimerInstructions = null;
    addComponent(result, BUTTON_TYPE, SYM_NEXT_TO_TIMER_INSTRUCTIONS, nextButtonReplMethod, nextButtonMethod);
    addClick(SYM_NEXT_TO_TIMER_INSTRUCTIONS, SYM_NEXT_TO_TIMER_INSTRUCTIONS_CLICK, NextToTimerInstructions$Click);
    // Called last, after every component and event has been applied or queued.
    runtime.initRuntime();
  }

  /**
   * In the REPL the component is created in this form at once with its REPL thunk; otherwise it is
   * queued for $define with its plain twin.
   */
  private void addComponent(Consumer result, FString type, SimpleSymbol name, ModuleMethod replThunk, ModuleMethod thunk) throws Throwable {
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      Values.writeValues(runtime.addComponentWithinRepl(SYM_BASIC_INFORMATION, type, name, replThunk), result);
    } else {
      // The container is this form's symbol. $define binds the form under that symbol before its
      // component loop, so the lookup yields the form itself.
      addToComponents(SYM_BASIC_INFORMATION, type, name, thunk);
    }
  }

  /**
   * Binds the Click handler under exactly the name lookupHandler builds, and registers the event: in
   * the REPL with the current runtime form at once, otherwise queued for $define.
   */
  private void addClick(SimpleSymbol button, SimpleSymbol handlerName, ModuleMethod handler) throws Throwable {
    if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
      runtime.addToCurrentFormEnvironment(handlerName, handler);
      // In the REPL the event is registered against the runtime's current form, cast to
      // HandlesEventDispatching, with the event name fixed as "Click".
      EventDispatcher.registerEventForDelegation((HandlesEventDispatching) runtime.$Stthis$Mnform$St, button.getName(), "Click");
    } else {
      addToFormEnvironment(handlerName, handler);
      // Queues the pair (button . Click); $define turns each pair into a registration using the
      // names' strings.
      addToEvents(button, SYM_CLICK);
    }
  }

  /**
   * Ignores its message. Callers still build the formatted text before calling it.
   */
  public void androidLogForm(Object message) {
  }

  /**
   * Overwrites any existing binding for the symbol.
   */
  public void addToFormEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.formEnvironment, object));
    // Overwrites any earlier binding. This is how $define replaces a component symbol's entry with
    // the new object.
    this.formEnvironment.put(symbol, object);
  }

  /**
   * Returns defaultValue when the environment does not exist yet or the symbol is unbound.
   */
  public Object lookupInFormEnvironment(Symbol symbol, Object defaultValue) {
    // The null check lets this be called before run has created the environment.
    if (this.formEnvironment != null && this.formEnvironment.isBound(symbol)) {
      return this.formEnvironment.get(symbol);
    }
    return defaultValue;
  }

  /**
   * An unbound symbol yields Boolean.FALSE, not null.
   */
  public Object lookupInFormEnvironment(Symbol symbol) {
    return lookupInFormEnvironment(symbol, Boolean.FALSE);
  }

  public boolean isBoundInFormEnvironment(Symbol symbol) {
    // Unlike lookupInFormEnvironment, this has no null check, so run must have created
    // formEnvironment first.
    return this.formEnvironment.isBound(symbol);
  }

  public void addToGlobalVarEnvironment(Symbol symbol, Object object) {
    androidLogForm(Format.formatToString(0, "Adding ~A to env ~A with value ~A", symbol, this.globalVarEnvironment, object));
    this.globalVarEnvironment.put(symbol, object);
  }

  public void addToEvents(Object componentName, Object eventName) {
    // Conses onto the front, so the newest pair heads the list.
    this.eventsToRegister = lists.cons(lists.cons(componentName, eventName), this.eventsToRegister);
  }

  /**
   * Each entry is (container type name initThunk), read back by position in $define.
   */
  public void addToComponents(Object containerName, Object componentType, Object componentName, Object initThunk) {
    // Elements are read by position in $define: car is the container, cadr the type, caddr the
    // name and cadddr the init thunk.
    this.componentsToCreate = lists.cons(LList.list4(containerName, componentType, componentName, initThunk), this.componentsToCreate);
  }

  public void addToGlobalVars(Object var, Object valThunk) {
    // Each entry is (var thunk); $define calls the thunk and stores its value, not the thunk.
    this.globalVarsToCreate = lists.cons(LList.list2(var, valThunk), this.globalVarsToCreate);
  }

  public void addToFormDoAfterCreation(Object thunk) {
    // Newest first; $define reverses the list before forcing, so the Promises run in the order
    // they were added.
    this.formDoAfterCreation = lists.cons(thunk, this.formDoAfterCreation);
  }

  /**
   * A null error is passed on as a null message.
   */
  public void sendError(Object error) {
    RetValManager.sendError(error == null ? null : error.toString());
  }

  /**
   * Shows the exception's message in an alert, titled by a YailRuntimeError's own type and
   * otherwise "Runtime Error".
   */
  public void processException(Object ex) {
    try {
      // getMessage is looked up by name and called through Scheme, so the message is read the same
      // way whatever the exception class.
      Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart.apply2(ex, SYM_GET_MESSAGE));
      RuntimeErrorAlert.alert(this, message == null ? null : message.toString(), ex instanceof YailRuntimeError ? ((YailRuntimeError) ex).getErrorType() : "Runtime Error", "End Application");
    } catch (Throwable t) {
      // rethrow passes on a failure from the alert code unchanged, checked or not, without
      // wrapping it.
      throw rethrow(t);
    }
  }

  /**
   * Runs the handler only if the registered name is bound to the very object that fired. A name
   * bound to another object keeps its registration; an unbound name is unregistered. A handler
   * that throws is reported through processException, and the event counts as unhandled.
   */
  @Override
  public boolean dispatchEvent(Component componentObject, String registeredComponentName, String eventName, Object[] args) {
    boolean handled = false;
    // The name is turned back into an interned symbol, which is how the environment is keyed, so
    // it matches the symbols $define stored.
    Symbol registeredObject = misc.string$To$Symbol(registeredComponentName);
    if (isBoundInFormEnvironment(registeredObject)) {
      if (lookupInFormEnvironment(registeredObject) == componentObject) {
        Object handler = lookupHandler(registeredComponentName, eventName);
        try {
          // The event's argument array becomes a Scheme list; a Click with no arguments arrives as
          // an empty list, which suits the zero-argument handlers here.
          Scheme.apply.apply2(handler, LList.makeList(args, 0));
          // Reached only if the handler returns normally.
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

  public Object lookupHandler(Object componentName, Object eventName) {
    // makeFullEventName joins the two names, so BackToScreen1 and Click give the symbol that
    // addClick bound. If nothing is bound, the one-argument lookup returns Boolean.FALSE.
    return lookupInFormEnvironment(misc.string$To$Symbol(EventDispatcher.makeFullEventName(componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString())));
  }

  /**
   * Builds the screen: runs run, binds the form under its own name, registers the events, defines
   * the global variables, forces the form properties, then creates the components, runs their
   * init thunks and Initialize, each pass in the order they were added. A YailRuntimeError in the
   * later steps is reported and skips the rest.
   */
  @Override
  public void $define() {
    try {
      Language.setDefaults(Scheme.getInstance());
      try {
        // A failure in run is reported but not rethrown; $define goes on with whatever run queued
        // before it failed.
        run();
      } catch (Exception e) {
        androidLogForm(e.getMessage());
        processException(e);
      }
      // Set only after run, because run clears it.
      BasicInformation = this;
      // Must come before the component loop, since each component's container is looked up under
      // this symbol.
      addToFormEnvironment(SYM_BASIC_INFORMATION, this);
      // Walks eventsToRegister as stored, newest first, with no reverse. For this screen,
      // NextToTimerInstructions Click is registered before BackToScreen1 Click.
      for (Object rest = this.eventsToRegister; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
        Object eventInfo = ((Pair) rest).getCar();
        Object componentName = lists.car.apply1(eventInfo);
        Object eventName = lists.cdr.apply1(eventInfo);
        EventDispatcher.registerEventForDelegation(this, componentName == null ? null : componentName.toString(), eventName == null ? null : eventName.toString());
      }
      try {
        // Consed onto the front, so after the reverse below it is defined last; its value is the
        // result of nullValue, which is null.
        addToGlobalVars(SYM_THE_NULL_VALUE, nullValueMethod);
        for (Object rest = lists.reverse(this.globalVarsToCreate); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object varVal = ((Pair) rest).getCar();
          // Each thunk is called now, and its result is what goes into globalVarEnvironment.
          addToGlobalVarEnvironment((Symbol) lists.car.apply1(varVal), Scheme.applyToArgs.apply1(lists.cadr.apply1(varVal)));
        }
        for (Object rest = lists.reverse(this.formDoAfterCreation); rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          // Forcing each Promise here applies the form properties before any component exists.
          misc.force(((Pair) rest).getCar());
        }
        // Reversed once and reused by the three passes below, so each pass follows run's order:
        // BackToScreen1 first, NextToTimerInstructions last.
        LList componentDescriptors = lists.reverse(this.componentsToCreate);
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object componentInfo = ((Pair) rest).getCar();
          Object componentName = lists.caddr.apply1(componentInfo);
          // For every entry queued by run, the container symbol is BasicInformation, so this
          // yields the form bound just above.
          Object componentContainer = lookupInFormEnvironment((Symbol) lists.car.apply1(componentInfo));
          Object componentObject = Invoke.make.apply2(lists.cadr.apply1(componentInfo), componentContainer);
          // Stores the new object into the public field of the same name, then binds it in
          // formEnvironment for dispatchEvent's identity check.
          SlotSet.set$Mnfield$Ex.apply3(this, componentName, componentObject);
          addToFormEnvironment((Symbol) componentName, componentObject);
        }
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          Object initThunk = lists.cadddr.apply1(((Pair) rest).getCar());
          // Runs only after every component has been constructed. A Boolean.FALSE in the thunk
          // slot means the entry has no thunk.
          if (initThunk != Boolean.FALSE) {
            Scheme.applyToArgs.apply1(initThunk);
          }
        }
        for (Object rest = componentDescriptors; rest != LList.Empty; rest = ((Pair) rest).getCdr()) {
          // The third pass reads each component back from its field by name and calls Initialize
          // on it.
          callInitialize(SlotGet.field.apply2(this, lists.caddr.apply1(((Pair) rest).getCar())));
        }
      } catch (YailRuntimeError e) {
        processException(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  /**
   * Entry point used by $define. Values written by run(CallContext) are discarded; any throwable
   * goes on to the caller through ModuleBody.runCleanup.
   */
  @Override // java.lang.Runnable
  public void run() {
    CallContext instance = CallContext.getInstance();
    Consumer consumer = instance.consumer;
    // Swapped for VoidConsumer so run's REPL-mode output goes nowhere; the saved consumer is
    // handed to runCleanup.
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

  /** The value of *the-null-value*. */
  static Object nullValue() {
    return null;
  }

  /** Form properties, forced once by $define or applied at once in the REPL. */
  static Object formProperties() throws Throwable {
    // Each property is set on this form's symbol and coerced to the named type: AppName as text,
    // Scrollable as boolean, Title as text.
    runtime.setAndCoerceProperty$Ex(SYM_BASIC_INFORMATION, SYM_APP_NAME, "ScienceFair2016ShowerHeadSurvey", SYM_TEXT_TYPE);
    runtime.setAndCoerceProperty$Ex(SYM_BASIC_INFORMATION, SYM_SCROLLABLE, Boolean.TRUE, SYM_BOOLEAN);
    // Only the result of the Title call is returned.
    return runtime.setAndCoerceProperty$Ex(SYM_BASIC_INFORMATION, SYM_TITLE, "Basic Information", SYM_TEXT_TYPE);
  }

  /**
   * Same body as backButton. In REPL mode run passes this one to addComponentWithinRepl.
   */
  static Object backButtonRepl() throws Throwable {
    return button(SYM_BACK_TO_SCREEN1, "<-- Back");
  }

  static Object backButton() throws Throwable {
    return button(SYM_BACK_TO_SCREEN1, "<-- Back");
  }

  /**
   * Opens the screen named "Screen1"; setThisForm is called before the switch.
   */
  public Object BackToScreen1$Click() throws Throwable {
    runtime.setThisForm();
    // The screen name is the only argument, typed text by BACK_CLICK_POSITION.
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("Screen1"), BACK_CLICK_POSITION, "open another screen");
  }

  static Object surveyPurposeRepl() throws Throwable {
    return text(SYM_SURVEY_PURPOSE, SURVEY_PURPOSE_TEXT);
  }

  static Object surveyPurpose() throws Throwable {
    return text(SYM_SURVEY_PURPOSE, SURVEY_PURPOSE_TEXT);
  }

  /**
   * Spacers are Labels that set only Height, never Text.
   */
  static Object space1Repl() throws Throwable {
    return space(SYM_SPACE1);
  }

  static Object space1() throws Throwable {
    return space(SYM_SPACE1);
  }

  static Object howToTimeRepl() throws Throwable {
    return text(SYM_HOW_TO_TIME, HOW_TO_TIME_TEXT);
  }

  static Object howToTime() throws Throwable {
    return text(SYM_HOW_TO_TIME, HOW_TO_TIME_TEXT);
  }

  static Object space2Repl() throws Throwable {
    return space(SYM_SPACE2);
  }

  static Object space2() throws Throwable {
    return space(SYM_SPACE2);
  }

  static Object howManyTimesRepl() throws Throwable {
    return text(SYM_HOW_MANY_TIMES, HOW_MANY_TIMES_TEXT);
  }

  static Object howManyTimes() throws Throwable {
    return text(SYM_HOW_MANY_TIMES, HOW_MANY_TIMES_TEXT);
  }

  static Object space3Repl() throws Throwable {
    return space(SYM_SPACE3);
  }

  static Object space3() throws Throwable {
    return space(SYM_SPACE3);
  }

  /**
   * Like every other text pair, this one differs from its twin only in which mode calls it.
   */
  static Object resultsPostedRepl() throws Throwable {
    return text(SYM_RESULTS_POSTED, RESULTS_POSTED_TEXT);
  }

  static Object resultsPosted() throws Throwable {
    return text(SYM_RESULTS_POSTED, RESULTS_POSTED_TEXT);
  }

  static Object space4Repl() throws Throwable {
    return space(SYM_SPACE4);
  }

  static Object space4() throws Throwable {
    return space(SYM_SPACE4);
  }

  static Object keepAwakeRepl() throws Throwable {
    return text(SYM_KEEP_AWAKE, KEEP_AWAKE_TEXT);
  }

  static Object keepAwake() throws Throwable {
    return text(SYM_KEEP_AWAKE, KEEP_AWAKE_TEXT);
  }

  static Object space5Repl() throws Throwable {
    return space(SYM_SPACE5);
  }

  static Object space5() throws Throwable {
    return space(SYM_SPACE5);
  }

  /**
   * Sets the same Shape and Text as nextButton, through the REPL path.
   */
  static Object nextButtonRepl() throws Throwable {
    return button(SYM_NEXT_TO_TIMER_INSTRUCTIONS, "Next -->");
  }

  static Object nextButton() throws Throwable {
    return button(SYM_NEXT_TO_TIMER_INSTRUCTIONS, "Next -->");
  }

  /**
   * Opens the screen named "TimerInstructions".
   */
  public Object NextToTimerInstructions$Click() throws Throwable {
    // Calls setThisForm before opening the screen, as BackToScreen1$Click does.
    runtime.setThisForm();
    return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("TimerInstructions"), NEXT_CLICK_POSITION, "open another screen");
  }

  private static Object button(SimpleSymbol button, String text) throws Throwable {
    // Shape is set before Text, with the same number for both buttons, coerced as a number.
    runtime.setAndCoerceProperty$Ex(button, SYM_SHAPE, NUM_ONE, SYM_NUMBER);
    return runtime.setAndCoerceProperty$Ex(button, SYM_TEXT, text, SYM_TEXT_TYPE);
  }

  private static Object text(SimpleSymbol label, String text) throws Throwable {
    // Sets only the Text property; the result of setAndCoerceProperty$Ex becomes the thunk's
    // value.
    return runtime.setAndCoerceProperty$Ex(label, SYM_TEXT, text, SYM_TEXT_TYPE);
  }

  private static Object space(SimpleSymbol label) throws Throwable {
    // Every spacer gets the same SPACE_HEIGHT value, coerced as a number.
    return runtime.setAndCoerceProperty$Ex(label, SYM_HEIGHT, SPACE_HEIGHT, SYM_NUMBER);
  }

  /**
   * Selector numbers here must match the cases in BasicInformationFrame. The last argument packs
   * the allowed argument count as max << 12 | min.
   */
  public BasicInformation() {
    // Registers this module instance before any of its procedures is created.
    ModuleInfo.register(this);
    BasicInformationFrame frame = new BasicInformationFrame();
    // Selectors 16, 20 and 43 reach this object through frame.form, so it is set before any
    // ModuleMethod is handed out.
    frame.form = this;
    // 4097 is 1 << 12 | 1: exactly one argument. 8194, used next, is 2 << 12 | 2: exactly two.
    this.androidLogFormMethod = new ModuleMethod(frame, 1, SYM_ANDROID_LOG_FORM, 4097);
    this.addToFormEnvironmentMethod = new ModuleMethod(frame, 2, SYM_ADD_TO_FORM_ENVIRONMENT, 8194);
    // 8193 is 2 << 12 | 1, so one or two arguments, matching both lookupInFormEnvironment
    // overloads.
    this.lookupInFormEnvironmentMethod = new ModuleMethod(frame, 3, SYM_LOOKUP_IN_FORM_ENVIRONMENT, 8193);
    this.isBoundInFormEnvironmentMethod = new ModuleMethod(frame, 5, SYM_IS_BOUND_IN_FORM_ENVIRONMENT, 4097);
    this.addToGlobalVarEnvironmentMethod = new ModuleMethod(frame, 6, SYM_ADD_TO_GLOBAL_VAR_ENVIRONMENT, 8194);
    this.addToEventsMethod = new ModuleMethod(frame, 7, SYM_ADD_TO_EVENTS, 8194);
    // 16388 is 4 << 12 | 4: exactly four arguments, as for dispatchEvent.
    this.addToComponentsMethod = new ModuleMethod(frame, 8, SYM_ADD_TO_COMPONENTS, 16388);
    this.addToGlobalVarsMethod = new ModuleMethod(frame, 9, SYM_ADD_TO_GLOBAL_VARS, 8194);
    this.addToFormDoAfterCreationMethod = new ModuleMethod(frame, 10, SYM_ADD_TO_FORM_DO_AFTER_CREATION, 4097);
    this.sendErrorMethod = new ModuleMethod(frame, 11, SYM_SEND_ERROR, 4097);
    this.processExceptionMethod = new ModuleMethod(frame, 12, "process-exception", 4097);
    this.dispatchEventMethod = new ModuleMethod(frame, 13, SYM_DISPATCH_EVENT, 16388);
    this.lookupHandlerMethod = new ModuleMethod(frame, 14, SYM_LOOKUP_HANDLER, 8194);
    // 0 allows no arguments. The static thunk fields are set again by each new instance, so they
    // point at the latest frame.
    nullValueMethod = new ModuleMethod(frame, 15, null, 0);
    this.defineMethod = new ModuleMethod(frame, 16, "$define", 0);
    formPropertiesMethod = new ModuleMethod(frame, 17, null, 0);
    backButtonReplMethod = new ModuleMethod(frame, 18, null, 0);
    backButtonMethod = new ModuleMethod(frame, 19, null, 0);
    this.BackToScreen1$Click = new ModuleMethod(frame, 20, SYM_BACK_TO_SCREEN1_CLICK, 0);
    surveyPurposeReplMethod = new ModuleMethod(frame, 21, null, 0);
    surveyPurposeMethod = new ModuleMethod(frame, 22, null, 0);
    space1ReplMethod = new ModuleMethod(frame, 23, null, 0);
    space1Method = new ModuleMethod(frame, 24, null, 0);
    howToTimeReplMethod = new ModuleMethod(frame, 25, null, 0);
    howToTimeMethod = new ModuleMethod(frame, 26, null, 0);
    space2ReplMethod = new ModuleMethod(frame, 27, null, 0);
    space2Method = new ModuleMethod(frame, 28, null, 0);
    howManyTimesReplMethod = new ModuleMethod(frame, 29, null, 0);
    howManyTimesMethod = new ModuleMethod(frame, 30, null, 0);
    space3ReplMethod = new ModuleMethod(frame, 31, null, 0);
    space3Method = new ModuleMethod(frame, 32, null, 0);
    resultsPostedReplMethod = new ModuleMethod(frame, 33, null, 0);
    resultsPostedMethod = new ModuleMethod(frame, 34, null, 0);
    space4ReplMethod = new ModuleMethod(frame, 35, null, 0);
    space4Method = new ModuleMethod(frame, 36, null, 0);
    keepAwakeReplMethod = new ModuleMethod(frame, 37, null, 0);
    keepAwakeMethod = new ModuleMethod(frame, 38, null, 0);
    space5ReplMethod = new ModuleMethod(frame, 39, null, 0);
    space5Method = new ModuleMethod(frame, 40, null, 0);
    nextButtonReplMethod = new ModuleMethod(frame, 41, null, 0);
    nextButtonMethod = new ModuleMethod(frame, 42, null, 0);
    // Like the Back handler, this one is named so that addClick can bind it under its
    // Component$Click symbol.
    this.NextToTimerInstructions$Click = new ModuleMethod(frame, 43, SYM_NEXT_TO_TIMER_INSTRUCTIONS_CLICK, 0);
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The declared RuntimeException return type only lets callers write throw rethrow(t); the
    // method itself always throws.
    throw (T) thrown;
  }
}
