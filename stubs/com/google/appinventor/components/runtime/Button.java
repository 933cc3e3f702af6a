// Stand-in for the App Inventor runtime's Button: a real Android button in its form's column; a tap
// raises its Click event.
package com.google.appinventor.components.runtime;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class Button extends android.widget.Button implements Component {
  private final Drawable defaultBackground;

  public Button(final Form container) {
    super(container);
    defaultBackground = getBackground();
    setOnClickListener(view -> EventDispatcher.dispatchEvent(container, this, "Click"));
    container.$add(this);
  }

  public void Text(String text) {
    setText(text);
  }

  /** 0 default, 1 rounded, 2 rectangular, 3 oval. */
  public void Shape(int shape) {
    if (shape == 0) {
      setBackground(defaultBackground);
      return;
    }
    GradientDrawable background = new GradientDrawable();
    background.setColor(Color.LTGRAY);
    background.setShape(shape == 3 ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
    background.setCornerRadius(shape == 1 ? 10 * getResources().getDisplayMetrics().density : 0);
    setBackground(background);
  }
}
