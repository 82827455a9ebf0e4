// Stand-in for MagicIndicator's LinePagerIndicator (library not served): draws a line under the selected title, following scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private List<View> titleViews = new ArrayList<>();
    private int mode, position;
    private float lineWidth, xOffset, offset;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    // 0: the title's width, 1: its text's width, 2: lineWidth; the first two narrowed by xOffset on each side
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    /**
     * Only the first colour is used here, while the library's LinePagerIndicator cycles through
     * the listed colours by page index and blends them as the pages scroll.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        this.titleViews = titleViews;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    private float[] edges(View title) {
        float left = title.getLeft(), right = title.getRight();
        if (mode == 2) return new float[]{(left + right - lineWidth) / 2, (left + right + lineWidth) / 2};
        if (mode == 1 && title instanceof TextView) {
            TextView text = (TextView) title;
            float width = text.getPaint().measureText(text.getText().toString());
            left = left + (title.getWidth() - width) / 2;
            right = left + width;
        }
        return new float[]{left + xOffset, right - xOffset};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleViews.isEmpty()) return;
        float[] now = edges(titleViews.get(Math.min(position, titleViews.size() - 1)));
        float[] next = edges(titleViews.get(Math.min(position + 1, titleViews.size() - 1)));
        canvas.drawRect(now[0] + (next[0] - now[0]) * offset, getHeight() - lineHeight,
                now[1] + (next[1] - now[1]) * offset, getHeight(), paint);
    }
}
