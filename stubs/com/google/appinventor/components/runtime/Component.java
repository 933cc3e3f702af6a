// Stand-in for the App Inventor runtime's Component: what a form is made of, and what raises
// events.
package com.google.appinventor.components.runtime;

public interface Component {
}
