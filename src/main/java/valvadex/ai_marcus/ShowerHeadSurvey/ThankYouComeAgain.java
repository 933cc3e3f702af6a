/*
 * Builds an App Inventor screen with a thank-you label, a notice label and a button that opens the
 * DevChecks screen. run(CallContext) sets up two Kawa environments and then describes each
 * property, component, handler and event. When the runtime's REPL flag is set it applies them at
 * once; otherwise it queues them on the form's list fields. $define then empties those queues in
 * reverse, so they run in the order they were added. At run time dispatchEvent finds handlers in
 * the form environment by their full event name.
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

public class ThankYouComeAgain extends Form implements Runnable {

	// This is a faux globalish variable for the currently active screen.
	public static ThankYouComeAgain ThankYouComeAgain;

	/**
	 * Stored by $define as the thunk for the *the-null-value* global, so its result becomes that
	 * global's value.
	 */
	static ModuleMethod nullValueMethod = null;

	public void androidLogForm(Object msg) {
	}

	/**
	 * Wrapped in a Promise and queued by run outside the REPL, so $define forces it after the
	 * global variables are set.
	 */
	static ModuleMethod formPropertiesMethod = null;

	public Boolean debugForm;

	/**
	 * Binds the form's own name, each component name and each handler name to its object;
	 * addToFormEnvironment fills it and dispatchEvent and lookupHandler read it.
	 */
	public Environment formEnvironment;
	/**
	 * Holds global variable values; run names it after the form with a -global-vars suffix, giving
	 * ThankYouComeAgain-global-vars.
	 */
	public Environment globalVarEnvironment;

	/**
	 * The Repl wrapper goes to addComponentWithinRepl, and the other is queued as the init thunk
	 * in componentsToCreate.
	 */
	static ModuleMethod backButtonReplMethod = null;
	static ModuleMethod backButtonMethod = null;
	/**
	 * $define assigns this reflectively by the component symbol's name, so the field name must
	 * stay BackToResults.
	 */
	public Button BackToResults;

	static ModuleMethod thanksTextReplMethod = null;
	static ModuleMethod thanksTextMethod = null;
	/**
	 * Set by name in $define like BackToResults, so it must match the Thanks symbol.
	 */
	public Label Thanks;

	static ModuleMethod publishTextReplMethod = null;
	static ModuleMethod publishTextMethod = null;
	/**
	 * Set by name in $define, so it must match the PublishResultsWhen symbol.
	 */
	public Label PublishResultsWhen;
	/**
	 * Holds (component . event) pairs, newest first; $define registers each one with
	 * EventDispatcher.
	 */
	public LList eventsToRegister;
	/**
	 * Each entry is (container type name initThunk), newest first; $define reverses the list
	 * before using it.
	 */
	public LList componentsToCreate;
	/**
	 * Holds (name thunk) entries; $define calls each thunk and stores the result in
	 * globalVarEnvironment.
	 */
	public LList globalVarsToCreate;
	/**
	 * Holds thunks or promises, forced in insertion order after the global variables exist.
	 */
	public LList formDoAfterCreation;
	public Symbol formNameSymbol;

	public void addToFormEnvironment(Symbol name, Object value) {
		androidLogForm(Format.formatToString(0,
				"Adding ~A to env ~A with value ~A", name, formEnvironment,
				value));
		// A second put under the same symbol replaces the first value.
		formEnvironment.put(name, value);
	}

	public Object lookupInFormEnvironment(Symbol var) {
		// The default is Boolean.FALSE, so an unbound name looks the same as a name bound to
		// false.
		return lookupInFormEnvironment(var, Boolean.FALSE);
	}

	// Falls back to the default when there is no environment or the name is unbound.
	public Object lookupInFormEnvironment(Symbol var, Object defaultValue) {
		if (formEnvironment != null && formEnvironment.isBound(var)) {
			return formEnvironment.get(var);
		}
		return defaultValue;
	}

	public boolean isBoundInFormEnvironment(Symbol var) {
		// Unlike the lookup methods, this reads formEnvironment without a null check, so it must
		// be called after run has created the environment.
		return formEnvironment.isBound(var);
	}

	public void addToGlobalVarEnvironment(Symbol name, Object value) {
		androidLogForm(Format.formatToString(0,
				"Adding ~A to env ~A with value ~A", name, globalVarEnvironment,
				value));
		globalVarEnvironment.put(name, value);
	}

	public void addToEvents(Object componentName, Object eventName) {
		// Prepends to the list, so events are held newest first.
		eventsToRegister = lists.cons(lists.cons(componentName, eventName),
				eventsToRegister);
	}

	public void addToComponents(Object componentContainerName, Object typeName, Object componentName, Object initializeThunk) {
		// $define reads the four elements of the descriptor by position: container, type, name,
		// init thunk.
		componentsToCreate = lists.cons(LList
				.list4(componentContainerName, typeName, componentName, initializeThunk), componentsToCreate);
	}

	public void addToGlobalVars(Object name, Object value) {
		// Prepended, so $define reverses the list to evaluate globals in the order they were
		// added.
		globalVarsToCreate = lists.cons(LList.list2(name,
				value), globalVarsToCreate);
	}

	public void addToFormDoAfterCreation(Object thunk) {
		// Prepended, so $define reverses the list to force thunks first in, first out.
		formDoAfterCreation = lists
				.cons(thunk, formDoAfterCreation);
	}

	/**
	 * Sends the error message to the RetValManager.
	 * 
	 * @param message
	 *            error message
	 */
	public void sendError(Object message) {
		// A null message stays null and is not turned into the string "null".
		RetValManager
				.sendError(message == null ? null : message.toString());
	}

	/**
	 * Shows the exception's message in a runtime error alert.
	 * 
	 * @param ex
	 *            exception
	 */
	public void processException(Object ex) {
		try {
			// Looks up the getMessage part of ex and applies it, so no cast to Throwable is
			// needed.
			Object message = Scheme.applyToArgs.apply1(GetNamedPart.getNamedPart
					.apply2(ex, getMessageSymbol));
			// A YailRuntimeError supplies its own error type; any other exception gets the label
			// Runtime Error.
			String errorType = ((ex instanceof YailRuntimeError) ? ((YailRuntimeError) ex)
					.getErrorType() : "Runtime Error");
			RuntimeErrorAlert
					.alert(this, message == null ? null : message.toString(), errorType, "End Application");
		} catch (Throwable thrown) {
			// Any failure while reporting is rethrown unchecked, so this method needs no throws
			// clause.
			throw rethrow(thrown);
		}
	}

	@Override
	public boolean dispatchEvent(Component component, String componentName, String eventName, Object[] args) {
		// Stays false unless a matching handler runs without throwing.
		boolean result = false;
		// The form environment binds components under their bare names, so this symbol is the
		// component name and not the full event name.
		Symbol fullEventName = misc
				.string$To$Symbol(componentName);
		if (isBoundInFormEnvironment(fullEventName)) {
			// Reference equality makes sure the event's component is the exact object bound under
			// that name in this form.
			if (lookupInFormEnvironment(fullEventName) == component) {
				// Returns Boolean.FALSE when nothing is bound under the full event name.
				Object procedure = lookupHandler(componentName, eventName);
				try {
					// The event arguments become a Scheme list, so the handler receives them as
					// separate parameters.
					Scheme.apply.apply2(procedure,
							LList.makeList(args, 0));
					result = true;
				} catch (Throwable thrown) {
					// Handler errors are logged, printed and shown as an alert, and do not
					// propagate to the caller of dispatchEvent.
					androidLogForm(thrown.getMessage());
					thrown.printStackTrace();
					processException(thrown);
				}
			}
		} else {
			// The name is not bound in this form, so the delegation is dropped and later events
			// for it skip this form.
			EventDispatcher
					.unregisterEventForDelegation(this, componentName,
							eventName);
		}
		return result;
	}

	public Object lookupHandler(Object componentName, Object eventName) {
		// The built symbol must equal the one the handler was bound under; run binds the click
		// handler as BackToResults$Click.
		Symbol fullEventName = misc
				.string$To$Symbol(EventDispatcher
						.makeFullEventName(componentName == null ? null
								: componentName.toString(),
								eventName == null ? null : eventName
										.toString()));
		return lookupInFormEnvironment(fullEventName);
	}

	public final void run(CallContext $ctx) throws Throwable {
		Consumer $result = $ctx.consumer;
		// Loads and runs the runtime module first, so its REPL flag and helpers are ready before
		// they are read below.
		Object runtimeModule = require.find("com.google.youngandroid.runtime");
		Runnable runnable = (Runnable) runtimeModule;
		runnable.run();
		this.debugForm = Boolean.FALSE;
		// The form environment takes the form symbol's name, ThankYouComeAgain.
		this.formEnvironment = Environment.make(misc
				.symbol$To$String(thankYouComeAgainSymbol));
		FString globalVarsName = strings.stringAppend(
				misc.symbol$To$String(thankYouComeAgainSymbol),
				"-global-vars");
		this.globalVarEnvironment = Environment
				.make(globalVarsName == null ? null : globalVarsName.toString());
		// Clears the static screen reference; $define sets it to this only after run returns.
		ThankYouComeAgain.ThankYouComeAgain = null;
		this.formNameSymbol = thankYouComeAgainSymbol;
		// Each queue starts empty before the component descriptions below add to it.
		this.eventsToRegister = LList.Empty;
		this.componentsToCreate = LList.Empty;
		this.globalVarsToCreate = LList.Empty;
		this.formDoAfterCreation = LList.Empty;
		runtimeModule = require.find("com.google.youngandroid.runtime");
		runnable = (Runnable) runtimeModule;
		runnable.run();
		// A REPL flag other than false applies AppName and Title now and writes the result to the
		// consumer; otherwise the settings are deferred as a Promise that $define forces.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.setAndCoerceProperty$Ex(
					thankYouComeAgainSymbol, appNameSymbol,
					"ScienceFair2016ShowerHeadSurvey", textSymbol);
			Values.writeValues(runtime.setAndCoerceProperty$Ex(
					thankYouComeAgainSymbol, titleSymbol, "Thank You!",
					textSymbol), $result);
		} else
			addToFormDoAfterCreation(new Promise(formPropertiesMethod));
		// Stays null until $define creates the Button and stores it by name.
		this.BackToResults = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			// In the REPL the button is added now with its Repl setup; otherwise its descriptor is
			// queued with the other setup method.
			Values.writeValues(runtime.addComponentWithinRepl(
					thankYouComeAgainSymbol, backButtonClass,
					backToResultsSymbol, backButtonReplMethod), $result);
		} else
			addToComponents(thankYouComeAgainSymbol, backButtonClassForm,
					backToResultsSymbol, backButtonMethod);
		// The handler procedure is bound under BackToResults$Click, the name lookupHandler builds
		// from BackToResults and Click.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			runtime.addToCurrentFormEnvironment(
					backToResultsClickSymbol, BackToResults$Click);
		} else
			addToFormEnvironment(backToResultsClickSymbol,
					BackToResults$Click);
		// In the REPL the current form registers the click at once; otherwise the pair is queued
		// for $define.
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			EventDispatcher
					.registerEventForDelegation(
							(HandlesEventDispatching) (runtime.$Stthis$Mnform$St),
							"BackToResults", "Click");
		} else
			addToEvents(backToResultsSymbol, clickSymbol);
		this.Thanks = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(
					thankYouComeAgainSymbol, thanksLabelClass, thanksSymbol,
					thanksTextReplMethod), $result);
		} else
			addToComponents(thankYouComeAgainSymbol, thanksLabelClassForm,
					thanksSymbol, thanksTextMethod);
		this.PublishResultsWhen = null;
		if (runtime.$Stthis$Mnis$Mnthe$Mnrepl$St != Boolean.FALSE) {
			Values.writeValues(runtime.addComponentWithinRepl(
					thankYouComeAgainSymbol, publishLabelClass,
					publishResultsWhenSymbol, publishTextReplMethod), $result);
		} else
			addToComponents(thankYouComeAgainSymbol, publishLabelClassForm,
					publishResultsWhenSymbol, publishTextMethod);
		// initRuntime runs only after every component, handler and event has been described.
		runtime.initRuntime();
	}

	/**
	 * Sets AppName, then Title; the value returned is the result of setting Title.
	 */
	static Object formProperties() throws Throwable {
		runtime.setAndCoerceProperty$Ex(
				thankYouComeAgainSymbol, appNameSymbol,
				"ScienceFair2016ShowerHeadSurvey", textSymbol);
		return runtime.setAndCoerceProperty$Ex(
				thankYouComeAgainSymbol, titleSymbol, "Thank You!",
				textSymbol);
	}

	/**
	 * Sets Shape to 1 and then the button text; used when the button is added inside the REPL.
	 */
	static Object backButtonRepl() throws Throwable {
		runtime.setAndCoerceProperty$Ex(
				backToResultsSymbol, shapeSymbol, oneValue, numberSymbol);
		return runtime.setAndCoerceProperty$Ex(
				backToResultsSymbol, textPropertySymbol,
				"<--- Made a mistake or forgot to send? Go back", textSymbol);
	}

	/**
	 * Same settings as backButtonRepl; $define applies it in its init-thunk pass.
	 */
	static Object backButton() throws Throwable {
		runtime.setAndCoerceProperty$Ex(
				backToResultsSymbol, shapeSymbol, oneValue, numberSymbol);
		return runtime.setAndCoerceProperty$Ex(
				backToResultsSymbol, textPropertySymbol,
				"<--- Made a mistake or forgot to send? Go back", textSymbol);
	}

	/**
	 * Marks this form as current before opening DevChecks; the screen name is passed as a single
	 * argument typed text.
	 */
	public Object BackToResults$Click() throws Throwable {
		runtime.setThisForm();
		return runtime.callYailPrimitive(runtime.open$Mnanother$Mnscreen, LList.list1("DevChecks"), textTypeList, "open another screen");
	}

	/**
	 * Sets the Thanks label text; the Repl variant is used when the label is added inside the
	 * REPL.
	 */
	static Object thanksTextRepl() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(
				thanksSymbol,
				textPropertySymbol,
				"Thank you for your time and participation! Make sure you do this 2-5 times. You can now close the app. Use it again the next time you a shower.",
				textSymbol);
	}

	/**
	 * Same text as thanksTextRepl; applied from $define's init-thunk pass.
	 */
	static Object thanksText() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(
				thanksSymbol,
				textPropertySymbol,
				"Thank you for your time and participation! Make sure you do this 2-5 times. You can now close the app. Use it again the next time you a shower.",
				textSymbol);
	}

	/**
	 * Sets the PublishResultsWhen label text for the REPL path.
	 */
	static Object publishTextRepl() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(
				publishResultsWhenSymbol,
				textPropertySymbol,
				"The survey's results willl be posted between January 29 and February 7, 2016 at surveyresults.example.",
				textSymbol);
	}

	/**
	 * Same text as publishTextRepl; applied from $define's init-thunk pass.
	 */
	static Object publishText() throws Throwable {
		return runtime.setAndCoerceProperty$Ex(
				publishResultsWhenSymbol,
				textPropertySymbol,
				"The survey's results willl be posted between January 29 and February 7, 2016 at surveyresults.example.",
				textSymbol);
	}

	/**
	 * Initialize form global variables and components.
	 */
	@Override
	public void $define() {
		try {
			// Scheme must be the default language before run evaluates any Scheme procedure.
			Language.setDefaults(Scheme.getInstance());
			try {
				// An Exception from run is reported, and $define still goes on with whatever run
				// had queued.
				run();
			} catch (Exception e) {
				androidLogForm(e.getMessage());
				processException(e);
			}
			// The form is bound under its own symbol before components are built, because each
			// component's container is looked up by that symbol.
			ThankYouComeAgain.ThankYouComeAgain = this;
			addToFormEnvironment(thankYouComeAgainSymbol, this);
			// Registers every queued (component . event) pair with this form as the dispatcher.
			for (Object it = eventsToRegister; it != LList.Empty; it = ((Pair) it)
					.getCdr()) {
				Pair eventPair = ((Pair) it);
				Object eventInfo = eventPair.getCar();
				Object componentName = lists.car.apply1(eventInfo);
				String componentNameString = ((componentName == null) ? null : componentName
						.toString());
				Object eventName = lists.cdr.apply1(eventInfo);
				String eventNameString = ((eventName == null) ? null : eventName
						.toString());
				EventDispatcher
						.registerEventForDelegation(this,
								componentNameString, eventNameString);
			}
			try {
				// Prepended last, so after the reverse below it is the last global evaluated; run
				// queues no other globals.
				addToGlobalVars(nullValueSymbol, nullValueMethod);
				for (Object lst = lists.reverse(globalVarsToCreate); lst != LList.Empty; lst = ((Pair) lst)
						.getCdr()) {
					Object globalvar = ((Pair) lst).getCar();
					Object var = lists.car.apply1(globalvar);
					Object valThunk = lists.cadr.apply1(globalvar);
					// The thunk is called now, and its result is stored rather than the thunk
					// itself.
					addToGlobalVarEnvironment((Symbol) var, Scheme.applyToArgs.apply1(valThunk));
				}
				for (Object lst = lists.reverse(formDoAfterCreation); lst != LList.Empty; lst = ((Pair) lst)
						.getCdr()) {
					// Forces queued promises, which applies form settings such as AppName and
					// Title.
					misc.force(((Pair) lst).getCar());
				}
				// One reversed list serves three passes: create every component, then run every
				// init thunk, then call Initialize on each. This way no thunk runs before all
				// components exist.
				LList componentDescriptors = lists.reverse(componentsToCreate);
				for (Object lst = componentDescriptors; lst != LList.Empty; lst = ((Pair) lst)
						.getCdr()) {
					Object component = ((Pair) lst).getCar();
					Object componentName = lists.caddr.apply1(component);
					lists.cadddr.apply1(component);
					Object componentType = lists.cadr.apply1(component);
					Object containerName = lists.car.apply1(component);
					// The container must already be bound; for these components it is the form,
					// bound just above.
					Object componentContainer = lookupInFormEnvironment((Symbol) containerName);
					// Constructs the component from its class-name string, with the container as
					// the constructor argument.
					Object componentObject = Invoke.make
							.apply2(componentType, componentContainer);
					// Sets the Java field whose name matches the component symbol, so field names
					// must equal component names.
					SlotSet.set$Mnfield$Ex
							.apply3(this, componentName,
									componentObject);
					addToFormEnvironment((Symbol) componentName, componentObject);
				}
				for (Object lst = componentDescriptors; lst != LList.Empty; lst = ((Pair) lst)
						.getCdr()) {
					Object component = ((Pair) lst).getCar();
					lists.caddr.apply1(component);
					Object initThunk = lists.cadddr.apply1(component);
					// A descriptor whose thunk is Boolean.FALSE gets no property setup.
					if (initThunk != Boolean.FALSE) {
						Scheme.applyToArgs
								.apply1(initThunk);
					}
				}
				for (Object lst = componentDescriptors; lst != LList.Empty; lst = ((Pair) lst)
						.getCdr()) {
					Object component = ((Pair) lst).getCar();
					Object componentName = lists.caddr.apply1(component);
					lists.cadddr.apply1(component);
					// Reads the component back from its field before calling Initialize on it.
					callInitialize(SlotGet.field.apply2(this, componentName));
				}
			} catch (YailRuntimeError e) {
				processException(e);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Joins the names of the given symbols into one interned symbol; for example Foo and Bar give
	 * FooBar.
	 */
	public static SimpleSymbol symbolAppend(Object[] symbols) throws Throwable {
		LList symList = LList.makeList(symbols, 0);
		LList sym$To$StrList = LList.Empty;
		Object lst = symList;
		// Names are collected in reverse, and reverseInPlace restores their order before
		// string-append.
		while (lst != LList.Empty) {
			Pair pair = (Pair) lst;
			lst = pair.getCdr();
			// Each element must be a Symbol, or the cast throws.
			String name = misc.symbol$To$String((Symbol) pair.getCar());
			sym$To$StrList = Pair.make(name, sym$To$StrList);
		}
		Object value = Scheme.apply.apply2(strings.string$Mnappend, 
				LList.reverseInPlace(sym$To$StrList));
		return misc.string$To$Symbol((CharSequence) value);
	}

	static Object nullValue() {
		return null;
	}

	/**
	 * Each method's selector, set in the constructor, must match a case in
	 * ThankYouComeAgainFrame.
	 */
	public final ModuleMethod androidLogFormMethod, addToFormEnvironmentMethod,
			lookupInFormEnvironmentMethod, isBoundInFormEnvironmentMethod,
			addToGlobalVarEnvironmentMethod, addToEventsMethod,
			addToComponentsMethod, addToGlobalVarsMethod,
			addToFormDoAfterCreationMethod, sendErrorMethod,
			processExceptionMethod, dispatchEventMethod, lookupHandlerMethod,
			defineMethod, BackToResults$Click;
	/**
	 * These symbols and class-name strings, built once in the static block, serve as property,
	 * component, handler and type names in run and $define.
	 */
	static final SimpleSymbol lookupHandlerSymbol;
	static final SimpleSymbol dispatchEventSymbol;
	static final SimpleSymbol sendErrorSymbol;
	static final SimpleSymbol addToFormDoAfterCreationSymbol;
	static final SimpleSymbol addToGlobalVarsSymbol;
	static final SimpleSymbol addToComponentsSymbol;
	static final SimpleSymbol addToEventsSymbol;
	static final SimpleSymbol addToGlobalVarEnvironmentSymbol;
	static final SimpleSymbol isBoundInFormEnvironmentSymbol;
	static final SimpleSymbol lookupInFormEnvironmentSymbol;
	static final SimpleSymbol addToFormEnvironmentSymbol;
	static final SimpleSymbol androidLogFormSymbol;
	static final FString publishLabelClassForm;
	static final SimpleSymbol publishResultsWhenSymbol;
	static final FString publishLabelClass;
	static final FString thanksLabelClassForm;
	static final SimpleSymbol thanksSymbol;
	static final FString thanksLabelClass;
	static final SimpleSymbol clickSymbol;
	static final SimpleSymbol backToResultsClickSymbol;
	static final SimpleSymbol textSymbol;
	/**
	 * A one-element list naming the text type, passed to callYailPrimitive as the argument type
	 * list; the position data only records a source location.
	 */
	static final PairWithPosition textTypeList;
	static final FString backButtonClassForm;
	static final SimpleSymbol textPropertySymbol;
	static final SimpleSymbol numberSymbol;
	static final IntNum oneValue;
	static final SimpleSymbol shapeSymbol;
	static final SimpleSymbol backToResultsSymbol;
	static final FString backButtonClass;
	static final SimpleSymbol titleSymbol;
	static final SimpleSymbol appNameSymbol;
	static final SimpleSymbol nullValueSymbol;
	static final SimpleSymbol getMessageSymbol;
	static final SimpleSymbol thankYouComeAgainSymbol;

	static {
		try {
			// readResolve returns the interned symbol, so it is identical to the same name read
			// anywhere else.
			lookupHandlerSymbol = (SimpleSymbol) new SimpleSymbol(
					"lookup-handler").readResolve();
			dispatchEventSymbol = (SimpleSymbol) new SimpleSymbol(
					"dispatchEvent").readResolve();
			sendErrorSymbol = (SimpleSymbol) new SimpleSymbol(
					"send-error").readResolve();
			addToFormDoAfterCreationSymbol = (SimpleSymbol) new SimpleSymbol(
					"add-to-form-do-after-creation").readResolve();
			addToGlobalVarsSymbol = (SimpleSymbol) new SimpleSymbol(
					"add-to-global-vars").readResolve();
			addToComponentsSymbol = (SimpleSymbol) new SimpleSymbol(
					"add-to-components").readResolve();
			addToEventsSymbol = (SimpleSymbol) new SimpleSymbol(
					"add-to-events").readResolve();
			addToGlobalVarEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol(
					"add-to-global-var-environment").readResolve();
			isBoundInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol(
					"is-bound-in-form-environment").readResolve();
			lookupInFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol(
					"lookup-in-form-environment").readResolve();
			addToFormEnvironmentSymbol = (SimpleSymbol) new SimpleSymbol(
					"add-to-form-environment").readResolve();
			androidLogFormSymbol = (SimpleSymbol) new SimpleSymbol(
					"android-log-form").readResolve();
			publishLabelClassForm = new FString(
					"com.google.appinventor.components.runtime.Label");
			publishResultsWhenSymbol = (SimpleSymbol) new SimpleSymbol(
					"PublishResultsWhen").readResolve();
			publishLabelClass = new FString(
					"com.google.appinventor.components.runtime.Label");
			thanksLabelClassForm = new FString(
					"com.google.appinventor.components.runtime.Label");
			thanksSymbol = (SimpleSymbol) new SimpleSymbol(
					"Thanks").readResolve();
			thanksLabelClass = new FString(
					"com.google.appinventor.components.runtime.Label");
			clickSymbol = (SimpleSymbol) new SimpleSymbol(
					"Click").readResolve();
			backToResultsClickSymbol = (SimpleSymbol) new SimpleSymbol(
					"BackToResults$Click").readResolve();
			textSymbol = (SimpleSymbol) new SimpleSymbol(
					"text").readResolve();
			textTypeList = PairWithPosition
					.make(textSymbol, LList.Empty,
							"/tmp/1453674016384_0.5653151607400531-0/youngandroidproject/../src/valvadex/ai_example/ShowerHeadSurvey/ThankYouComeAgain.yail",
							98384);
			backButtonClassForm = new FString(
					"com.google.appinventor.components.runtime.Button");
			textPropertySymbol = (SimpleSymbol) new SimpleSymbol(
					"Text").readResolve();
			numberSymbol = (SimpleSymbol) new SimpleSymbol(
					"number").readResolve();
			// The Shape value that both button setup methods apply.
			oneValue = IntNum.make(1);
			shapeSymbol = (SimpleSymbol) new SimpleSymbol(
					"Shape").readResolve();
			backToResultsSymbol = (SimpleSymbol) new SimpleSymbol(
					"BackToResults").readResolve();
			backButtonClass = new FString(
					"com.google.appinventor.components.runtime.Button");
			titleSymbol = (SimpleSymbol) new SimpleSymbol(
					"Title").readResolve();
			appNameSymbol = (SimpleSymbol) new SimpleSymbol(
					"AppName").readResolve();
			nullValueSymbol = (SimpleSymbol) new SimpleSymbol(
					"*the-null-value*").readResolve();
			getMessageSymbol = (SimpleSymbol) new SimpleSymbol(
					"getMessage").readResolve();
			thankYouComeAgainSymbol = (SimpleSymbol) new SimpleSymbol(
					"ThankYouComeAgain").readResolve();
		} catch (Throwable undeclared) {
			// Any failure while building the constants is rethrown unchecked from the static
			// initializer.
			throw rethrow(undeclared);
		}
	}

	public ThankYouComeAgain() {
		// Registers the module, then builds every ModuleMethod on one frame whose form field
		// points back at this instance.
		ModuleInfo.register(this);
		ThankYouComeAgainFrame frame = new ThankYouComeAgainFrame();
		frame.form = this;
		this.androidLogFormMethod = new ModuleMethod(frame,
				1, androidLogFormSymbol, 4097);
		this.addToFormEnvironmentMethod = new ModuleMethod(
				frame, 2, addToFormEnvironmentSymbol,
				8194);
		this.lookupInFormEnvironmentMethod = new ModuleMethod(
				frame, 3, lookupInFormEnvironmentSymbol,
				8193);
		this.isBoundInFormEnvironmentMethod = new ModuleMethod(
				frame, 5, isBoundInFormEnvironmentSymbol,
				4097);
		this.addToGlobalVarEnvironmentMethod = new ModuleMethod(
				frame, 6, addToGlobalVarEnvironmentSymbol,
				8194);
		this.addToEventsMethod = new ModuleMethod(
				frame, 7, addToEventsSymbol,
				8194);
		this.addToComponentsMethod = new ModuleMethod(
				frame, 8, addToComponentsSymbol,
				16388);
		this.addToGlobalVarsMethod = new ModuleMethod(
				frame, 9, addToGlobalVarsSymbol,
				8194);
		this.addToFormDoAfterCreationMethod = new ModuleMethod(
				frame, 10, addToFormDoAfterCreationSymbol,
				4097);
		this.sendErrorMethod = new ModuleMethod(
				frame, 11, sendErrorSymbol,
				4097);
		this.processExceptionMethod = new ModuleMethod(
				frame, 12, "process-exception",
				4097);
		this.dispatchEventMethod = new ModuleMethod(
				frame, 13, dispatchEventSymbol,
				16388);
		this.lookupHandlerMethod = new ModuleMethod(
				frame, 14, lookupHandlerSymbol,
				8194);
		// The static wrappers are reassigned by each new instance, so they always refer to the
		// latest frame.
		ThankYouComeAgain.nullValueMethod = new ModuleMethod(frame,
				15, null,
				0);
		ThankYouComeAgain.nullValueMethod
				.setProperty(
						"source-location",
						"/tmp/runtime6711316365993941186.scm:542");
		this.defineMethod = new ModuleMethod(
				frame, 16, "$define", 0);
		ThankYouComeAgain.formPropertiesMethod = new ModuleMethod(
				frame, 17, null,
				0);
		ThankYouComeAgain.backButtonReplMethod = new ModuleMethod(
				frame, 18, null,
				0);
		ThankYouComeAgain.backButtonMethod = new ModuleMethod(
				frame, 19, null,
				0);
		// The click handler is a procedure object; run binds it in the form environment so
		// dispatchEvent can find it.
		this.BackToResults$Click = new ModuleMethod(
				frame, 20, backToResultsClickSymbol,
				0);
		ThankYouComeAgain.thanksTextReplMethod = new ModuleMethod(
				frame, 21, null,
				0);
		ThankYouComeAgain.thanksTextMethod = new ModuleMethod(
				frame, 22, null,
				0);
		ThankYouComeAgain.publishTextReplMethod = new ModuleMethod(
				frame, 23, null,
				0);
		ThankYouComeAgain.publishTextMethod = new ModuleMethod(
				frame, 24, null,
				0);
	}

	@Override
	public void run() {
		// Swaps in a VoidConsumer so values written by run(CallContext) are discarded, then hands
		// any error and the saved consumer to runCleanup.
		CallContext context = CallContext.getInstance();
		Consumer consumer = context.consumer;
		context.consumer = VoidConsumer.instance;
		Throwable error;
		try {
			run(context);
			error = null;
		} catch (Throwable thrown) {
			error = thrown;
		}
		ModuleBody.runCleanup(context, error, consumer);
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast lets callers write throw rethrow(x); the declared return value is
		// never produced.
		throw (T) thrown;
	}
}
