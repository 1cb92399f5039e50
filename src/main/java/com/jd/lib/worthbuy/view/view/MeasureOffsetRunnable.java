package com.jd.lib.worthbuy.view.view;

/**
 * Records how far the outer view's height exceeds its text, which later height calculations
 * subtract.
 */
final class MeasureOffsetRunnable implements Runnable
{
  final ExpandableTextView textView;

  MeasureOffsetRunnable(ExpandableTextView textview)
  {
    this.textView = textview;
  }

  public final void run()
  {
    this.textView.extraHeight = (this.textView.getHeight() - this.textView.textView.getHeight());
  }
}
