package com.ac.englishtomalayalamtranslator.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Height follows width times heightRatio, optionally capped by maxHeight.
 */
public class SquareRelativeLayout extends RelativeLayout {
  private float heightRatio;
  private int maxHeight;

  public SquareRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);

    //Nilai default = 1, jika tanpa xml
    this.heightRatio = attrs.getAttributeFloatValue(null, "heightRatio", 1.0f);

    this.maxHeight = -1;
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    /*
    Nilai LayoutParams.height == -1, akan mengikuti b - t
      Jika heightRatio == 1, Maka square layout
      Jika heightRatio > 1, Maka height memiliki panjang melebihi width
      Jika heightRatio < 1, Maka width memiliki panjang melebihi height
     */
    for (int i = 0; i < this.getChildCount(); i++) {
      View v = this.getChildAt(i);
      RelativeLayout.LayoutParams vParam = (RelativeLayout.LayoutParams) v.getLayoutParams();
      if (vParam.height == LayoutParams.MATCH_PARENT) {
        // This rewrites the child's own params. After the first layout pass a MATCH_PARENT child
        // keeps the fixed pixel height.
        vParam.height = b - t;
      }
    }

    super.onLayout(changed, l, t, r, b);
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are measured with the original specs first, then again against the computed
    // size. The incoming height spec is ignored.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int width = MeasureSpec.getSize(widthMeasureSpec);
    // For example, width 301 and ratio 0.5 give 150.5, which ceil rounds up to 151.
    int height = (int) Math.ceil(width * this.heightRatio);
    height = (this.maxHeight != -1 && height > this.maxHeight) ? this.maxHeight : height;
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }

  /**
   * -1 means no cap. A new value only takes effect on the next measure pass.
   */
  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }
}
