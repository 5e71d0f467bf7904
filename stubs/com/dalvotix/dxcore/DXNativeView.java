// Stand-in for the maker's core library view: a ViewGroup whose measured size comes from
// onMeasureCore.
package com.dalvotix.dxcore;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.ViewGroup;

public abstract class DXNativeView extends ViewGroup {
    public DXNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Size size = onMeasureCore(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size.getWidth(), size.getHeight());
    }

    protected abstract Size onMeasureCore(int widthMeasureSpec, int heightMeasureSpec);
}
