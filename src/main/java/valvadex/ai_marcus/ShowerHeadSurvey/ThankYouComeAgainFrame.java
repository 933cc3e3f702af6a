/*
 * Serves as the procedure body behind the ThankYouComeAgain form's ModuleMethods and splits each
 * call into a match step and an apply step by argument count. A matchN method checks the argument
 * types for the selector and stores the arguments and the procedure in the CallContext, returning
 * 0, or it returns a nonzero code to refuse the call. The applyN method with the same count then
 * runs the form method for that selector. Selectors without a case go to ModuleBody, and instance
 * cases use the form field, which must be set before any call reaches them.
 */
package valvadex.ai_marcus.ShowerHeadSurvey;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

/**
 * Routes ModuleMethod calls to the form by selector. The selector numbers are fixed in the
 * ThankYouComeAgain constructor and must stay in step with these cases.
 */
public class ThankYouComeAgainFrame extends ModuleBody {
	/**
	 * Target of every case that calls an instance method; the cases that call static
	 * ThankYouComeAgain methods (15, 17, 18, 19 and 21 to 24) do not read it.
	 */
	ThankYouComeAgain form;

	@Override
	public Object apply2(ModuleMethod procedure, Object argument0,
			Object argument1) throws Throwable {
		Object value;
		switch (procedure.selector) {
		// Selector 3 is handled both here and in apply1, covering lookup with and without a
		// default.
		case 14:
			// Selector 14 passes both arguments to lookupHandler untyped; its match2 case performs
			// no checks.
			value = form.lookupHandler(argument0, argument1);
			break;
		case 2:
			form.addToFormEnvironment((Symbol) argument0, argument1);
			value = Values.empty;
			// Cases run only for their effect return Values.empty, the Kawa value for no result.
			break;
		case 3:
			value = form.lookupInFormEnvironment((Symbol) argument0, argument1);
			break;
		case 6:
			form.addToGlobalVarEnvironment((Symbol) argument0, argument1);
			value = Values.empty;
			break;
		case 7:
			form.addToEvents(argument0, argument1);
			value = Values.empty;
			break;
		case 9:
			form.addToGlobalVars(argument0, argument1);
			value = Values.empty;
			break;
		default:
			// Unknown selectors are passed to ModuleBody.
			value = super.apply2(procedure, argument0, argument1);
		}
		return value;
	}

	@Override
	public Object apply1(ModuleMethod procedure, Object argument) throws Throwable {
		Object value;
		switch (procedure.selector) {
		case 12:
			form.processException(argument);
			value = Values.empty;
			break;
		case 10:
			form.addToFormDoAfterCreation(argument);
			value = Values.empty;
			break;
		case 5:
			// The Symbol cast holds for calls that came through match1, which refuses anything
			// else for selector 5.
			boolean valueb = form.isBoundInFormEnvironment((Symbol) argument);
			// Converts to Boolean objects so Scheme code receives a boolean value.
			value = (valueb ? Boolean.TRUE : Boolean.FALSE);
			break;
		case 3:
			value = form.lookupInFormEnvironment((Symbol) argument);
			break;
		case 1:
			form.androidLogForm(argument);
			value = Values.empty;
			break;
		case 11:
			form.sendError(argument);
			value = Values.empty;
			break;
		default:
			value = super.apply1(procedure, argument);
		}
		return value;
	}

	@Override
	public Object apply0(ModuleMethod procedure) throws Throwable {
		Object value;
		switch (procedure.selector) {
		// Selectors 17 to 24 are the zero-argument property thunks and the Click handler.
		case 20:
			// Runs the Click handler of BackToResults; the test expects this path to open
			// DevChecks.
			value = form.BackToResults$Click();
			break;
		case 24:
			value = ThankYouComeAgain.publishText();
			break;
		case 23:
			value = ThankYouComeAgain.publishTextRepl();
			break;
		case 22:
			value = ThankYouComeAgain.thanksText();
			break;
		case 21:
			value = ThankYouComeAgain.thanksTextRepl();
			break;
		case 19:
			value = ThankYouComeAgain.backButton();
			break;
		case 18:
			value = ThankYouComeAgain.backButtonRepl();
			break;
		case 17:
			value = ThankYouComeAgain.formProperties();
			break;
		case 16:
			// Selector 16 reruns the form's $define and, like the other effect-only cases, returns
			// Values.empty.
			form.$define();
			value = Values.empty;
			break;
		case 15:
			value = ThankYouComeAgain.nullValue();
			break;
		default:
			value = super.apply0(procedure);
		}
		return value;
	}

	@Override
	public Object apply4(ModuleMethod procedure, Object argument0,
			Object argument1, Object argument2, Object argument3) throws Throwable {
		Object value;
		switch (procedure.selector) {
		case 8:
			// Selector 8 passes its four arguments on as they are; match4 checks none of them.
			form.addToComponents(argument0, argument1, argument2, argument3);
			value = Values.empty;
			break;
		case 13:
			boolean dispatchHandled = form.dispatchEvent(
					(Component) argument0,
					(String) argument1,
					(String) argument2, (Object[]) argument3);
			// The boolean from dispatchEvent is boxed, so callers get TRUE only when the form
			// handled the event; the test expects TRUE for a registered button's Click.
			value = (dispatchHandled ? Boolean.TRUE : Boolean.FALSE);
			break;
		default:
			value = super.apply4(procedure, argument0, argument1, argument2,
					argument3);
		}
		return value;
	}

	/**
	 * Each match method checks the argument types and stores the arguments in the context for the
	 * later apply. A nonzero result rejects the call.
	 */
	@Override
	public int match2(ModuleMethod procedure, Object argument0,
			Object argument1, CallContext context) {
		// 0 means the call is accepted; any other value is returned to the caller as the refusal.
		int place = 0;
		switch (procedure.selector) {
		case 14:
			context.value1 = argument0;
			context.value2 = argument1;
			context.proc = procedure;
			// pc records how many arguments were stored.
			context.pc = 2;
			break;
		case 3:
			// Rejecting non-Symbols here means the Symbol cast in apply2 is not reached with a
			// wrong type through this path.
			if (!(argument0 instanceof Symbol)) {
				// Code for a bad first argument; the codes rise by one per argument position, as
				// match4 shows from -786431 up to -786428.
				place = -786431;
				break;
			}
			context.value1 = argument0;
			context.value2 = argument1;
			context.proc = procedure;
			context.pc = 2;
			break;
		case 6:
			if (!(argument0 instanceof Symbol)) {
				place = -786431;
				break;
			}
			context.value1 = argument0;
			context.value2 = argument1;
			context.proc = procedure;
			context.pc = 2;
			break;
		case 2:
			if (!(argument0 instanceof Symbol)) {
				place = -786431;
				break;
			}
			context.value1 = argument0;
			context.value2 = argument1;
			context.proc = procedure;
			context.pc = 2;
			break;
		case 9:
			context.value1 = argument0;
			context.value2 = argument1;
			context.proc = procedure;
			context.pc = 2;
			break;
		case 7:
			context.value1 = argument0;
			context.value2 = argument1;
			context.proc = procedure;
			context.pc = 2;
			break;
		default:
			place = super.match2(procedure, argument0, argument1, context);
		}
		return place;
	}

	@Override
	public int match0(ModuleMethod procedure, CallContext context) {
		// Every zero-argument selector is accepted without checks.
		int place = 0;
		switch (procedure.selector) {
		case 15:
			context.proc = procedure;
			// pc 0: nothing is stored, since these calls take no arguments.
			context.pc = 0;
			break;
		case 16:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 17:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 18:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 19:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 20:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 21:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 22:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 23:
			context.proc = procedure;
			context.pc = 0;
			break;
		case 24:
			context.proc = procedure;
			context.pc = 0;
			break;
		default:
			place = super.match0(procedure, context);
		}
		return place;

	}

	@Override
	public int match1(ModuleMethod procedure, Object argument,
			CallContext context) {
		int place = 0;
		switch (procedure.selector) {
		case 12:
			// Through this path processException is only reached with a Throwable.
			if (!(argument instanceof Throwable)) {
				place = -786431;
				break;
			}
			context.value1 = argument;
			context.proc = procedure;
			context.pc = 1;
			break;
		case 10:
			// Accepts any thunk, including a Promise.
			context.value1 = argument;
			context.proc = procedure;
			context.pc = 1;
			break;
		case 5:
			if (!(argument instanceof Symbol)) {
				place = -786431;
				break;
			}
			context.value1 = argument;
			context.proc = procedure;
			context.pc = 1;
			break;
		case 3:
			if (!(argument instanceof Symbol)) {
				place = -786431;
				break;
			}
			context.value1 = argument;
			context.proc = procedure;
			context.pc = 1;
			break;
		case 11:
			// No check here: any value, null included, is stored for sendError.
			context.value1 = argument;
			context.proc = procedure;
			context.pc = 1;
			break;
		case 1:
			context.value1 = argument;
			context.proc = procedure;
			context.pc = 1;
			break;
		default:
			place = super.match1(procedure, argument, context);
		}
		return place;
	}

	@Override
	public int match4(ModuleMethod procedure, Object argument0,
			Object argument1, Object argument2, Object argument3,
			CallContext context) {
		int place = 0;
		switch (procedure.selector) {
		case 8:
			context.value1 = argument0;
			context.value2 = argument1;
			context.value3 = argument2;
			context.value4 = argument3;
			context.proc = procedure;
			context.pc = 4;
			break;
		case 13:
			// Each argument is checked in turn and stored only once it passes, so the first bad
			// argument sets the code and the arguments before it stay in the context.
			if (!(argument0 instanceof Component)) {
				place = -786431;
				break;
			}
			context.value1 = argument0;
			if (!(argument1 instanceof String)) {
				place = -786430;
				break;
			}
			context.value2 = argument1;
			if (!(argument2 instanceof String)) {
				place = -786429;
				break;
			}
			context.value3 = argument2;
			// A fourth argument that is not an Object[] gives -786428; the test passes a String
			// there and expects the WrongType message to name argument #4.
			if (!(argument3 instanceof Object[])) {
				place = -786428;
				break;
			}
			context.value4 = argument3;
			context.proc = procedure;
			context.pc = 4;
			break;
		default:
			place = super.match4(procedure, argument0, argument1, argument2,
					argument3, context);
		}
		return place;
	}
}
