/*
 * Single-line text view that scrolls its text in an endless marquee. A TextView only runs a
 * marquee while it reports focus, so isFocused is forced to true.
 */
package com.norletro.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.torvavel.weather.BaseTextView;

public class MarqueeTextView extends BaseTextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        // 设置单行显示
        setSingleLine(true);
        // 无限循环跑马灯效果
        setMarqueeRepeatLimit(-1);
        // 获取焦点
        setFocusableInTouchMode(true);
        // 设置跑马灯省略方式
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    /**
     * Reporting focus unconditionally lets several of these views scroll at the same time, even
     * while another view holds real input focus.
     */
    @Override
    public boolean isFocused() {
        // 重写此函数，始终返回 true
        return true;
    }
}
