// Stand-in for the App Inventor runtime's Form: a screen, run by the host as an Activity. When
// created it becomes the current form and runs $define(), whose components add their views in
// order to the form's column.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import com.google.youngandroid.runtime;
import java.lang.reflect.Method;

public abstract class Form extends Activity implements HandlesEventDispatching {
  private static Form activeForm;
  private LinearLayout column;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activeForm = this;
    runtime.setThisForm();
    column = new LinearLayout(this);
    column.setOrientation(LinearLayout.VERTICAL);
    setContentView(column);
    $define();
  }

  @Override
  protected void onResume() {
    super.onResume();
    activeForm = this;
  }

  /** The form in front: the one last created or brought back. */
  public static Form getActiveForm() {
    return activeForm;
  }

  /** Adds a component's view below those added before it. */
  void $add(View view) {
    column.addView(view);
  }

  /** Builds the form: its properties, components and events. */
  public abstract void $define();

  /** Runs the component's Initialize method, where its type has one. */
  public void callInitialize(Object component) throws Exception {
    for (Method method : component.getClass().getMethods()) {
      if (method.getName().equals("Initialize") && method.getParameterCount() == 0) {
        method.invoke(component);
      }
    }
  }

  /** The app's name is the manifest's label; at run time there is nothing to change. */
  public void AppName(String appName) {
  }

  public void Title(String title) {
    setTitle(title);
  }

  /** Puts the column in a scroll view, or takes it out of one. */
  public void Scrollable(boolean scrollable) {
    ((ViewGroup) column.getParent()).removeView(column);
    if (scrollable) {
      ScrollView scroll = new ScrollView(this);
      scroll.addView(column);
      setContentView(scroll);
    } else {
      setContentView(column);
    }
  }
}
