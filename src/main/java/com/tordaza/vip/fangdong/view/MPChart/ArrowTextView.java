/*
 * Draws a TextView's text over a filled rounded rectangle with a downward triangle hanging from
 * the middle of its bottom edge. Sizes and fill colour come from styled attributes read at
 * construction, or from setters that each force a redraw. onDraw replaces any size still at zero
 * with a fixed pixel default, then paints the box and arrow before the text so the text sits on
 * top.
 */
package com.tordaza.vip.fangdong.view.MPChart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;

/**
 * TextView drawn on a rounded background with a downward arrow centred below it.
 */

public class ArrowTextView  extends TextView{
    private float  arrowWidth;
    private float arrowHeight;
    private float radius;
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context,attrs);
    }

    /**
     * Reads values by raw index, so the index order must match the attribute order in the
     * styleable declaration; missing sizes come back as 0 and a missing colour as red, and the
     * array is recycled before returning.
     */
    private void ini(Context context,AttributeSet attrs) {
        TypedArray t=context.obtainStyledAttributes( attrs, R.styleable.ArrowTextView);
        // attribute indices: 0 radius, 1 arrow width, 2 arrow height, 3 color
        radius= t.getDimension(0,0);
        arrowWidth= t.getDimension(1,0);
        arrowHeight= t.getDimension(2,0);
        color=t.getColor(3, Color.RED);
        t.recycle();

    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ini(context,attrs);
    }

    /**
     * Skips attribute reading, so every size and the colour start at 0, and onDraw falls back to
     * its defaults and red.
     */
    public ArrowTextView(Context context) {
        super(context);
    }


    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Paint memberPaint=new Paint();
        // A colour of 0 (fully transparent) is treated as unset and drawn red.
        memberPaint.setColor(color==0? Color.RED:color);
        memberPaint.setAntiAlias(true);
        // COMPLEX_UNIT_PX returns the value unchanged, so the defaults are 5, 20 and 15 raw pixels
        // with no density scaling; they are written back to the fields, so a setter passing 0 is
        // replaced on the next draw.
        if (radius==0){
            radius= TypedValue.applyDimension(TypedValue. COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        }
        if (arrowWidth==0){
            arrowWidth= TypedValue.applyDimension(TypedValue. COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        }
        if (arrowHeight==0){
            arrowHeight= TypedValue.applyDimension(TypedValue. COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());
        }

        int left=0;
       int right=getWidth();
        // The box stops arrowHeight above the view bottom to leave room for the arrow, e.g. height
        // 100 and arrowHeight 15 gives a box from 0 to 85.
        Float bottom=getHeight()-arrowHeight ;
        int top=0;
        canvas.drawRoundRect(new RectF(left,top,getWidth(),bottom),radius,radius,memberPaint);
        Path path=new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // (right-left)/2 is integer division, so width 101 gives centre 50, and arrowWidth 20 puts
        // the base from x 40 to 60.
        float leftArrowStartX=(right-left)/2-arrowWidth/2;


        float rightArrowStartX=(right-left)/2+arrowWidth/2;
        float arrowStartY=bottom+arrowHeight;
        float arrowCentreStartX=(right-left)/2;
        path.moveTo(arrowCentreStartX, arrowStartY);
        // The base sits one pixel above the box bottom so the triangle overlaps the box and no gap
        // shows between them.
        path.lineTo(leftArrowStartX,bottom-1);
        path.lineTo(rightArrowStartX, bottom-1);
        path.lineTo(arrowCentreStartX, arrowStartY);
        path.close();
        canvas.drawPath(path,memberPaint);

        // Calling super last draws the text over the shape.
        super.onDraw(canvas);
    }
}
