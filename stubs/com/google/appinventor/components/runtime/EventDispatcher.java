// Stand-in for the App Inventor runtime's EventDispatcher: which component names each form has
// registered for each event, and the delivery of a component's events to them.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class EventDispatcher {
  private static final Map<HandlesEventDispatching, Map<String, Set<String>>> registrations = new WeakHashMap<>();

  public static void registerEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
    registrations.computeIfAbsent(dispatcher, key -> new HashMap<>())
        .computeIfAbsent(eventName, key -> new LinkedHashSet<>()).add(componentName);
  }

  public static void unregisterEventForDelegation(HandlesEventDispatching dispatcher, String componentName, String eventName) {
    registrations.getOrDefault(dispatcher, Collections.emptyMap())
        .getOrDefault(eventName, Collections.emptySet()).remove(componentName);
  }

  /** The name a handler is bound under, such as NextToTimer$Click. */
  public static String makeFullEventName(String componentName, String eventName) {
    return componentName + "$" + eventName;
  }

  /** Offers a component's event to the form's dispatchEvent under each name registered for it. */
  static void dispatchEvent(HandlesEventDispatching dispatcher, Component component, String eventName, Object... args) {
    Set<String> names = registrations.getOrDefault(dispatcher, Collections.emptyMap())
        .getOrDefault(eventName, Collections.emptySet());
    for (String componentName : new ArrayList<>(names)) {
      dispatcher.dispatchEvent(component, componentName, eventName, args);
    }
  }
}
