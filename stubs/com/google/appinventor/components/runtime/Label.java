// Stand-in for the App Inventor runtime's Label: a real Android text view in its form's column.
package com.google.appinventor.components.runtime;

import android.view.ViewGroup;
import android.widget.TextView;

public class Label extends TextView implements Component {
  public Label(Form container) {
    super(container);
    container.$add(this);
  }

  public void Text(String text) {
    setText(text);
  }

  /**
   * Pixels when 0 or more; -1 automatic, -2 fills the parent, and -1000 - p is p percent of the
   * screen's height.
   */
  public void Height(int height) {
    ViewGroup.LayoutParams params = getLayoutParams();
    if (height <= -1000) {
      params.height = getResources().getDisplayMetrics().heightPixels * (-1000 - height) / 100;
    } else if (height == -1) {
      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    } else if (height == -2) {
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
    } else {
      params.height = height;
    }
    setLayoutParams(params);
  }
}
