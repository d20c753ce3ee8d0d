/*
 * A composite title view that inflates a fixed layout into itself and fills its title text and
 * image from XML attributes once, during construction. Every constructor routes through init, so
 * the child references exist before any setter runs. The three setters later replace those same
 * values on the same child views, whatever the attributes supplied.
 */
package com.quavador.dev.assistant.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavador.dev.assistant.R;

public class CardTitle extends FrameLayout {
    private static final String TAG = "CardTitle";
    private String title;
    private Drawable image;
    private Drawable bg;
    private TextView tv;
    private ImageView iv;

    public CardTitle(@NonNull Context context) {
        super(context);
        init(null);
    }

    public CardTitle(@NonNull Context context,
                     @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CardTitle(@NonNull Context context,
                     @Nullable AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        // Attaching with true makes this frame the parent, so v is this view itself and the
        // lookups below search the inflated children.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.card_title, this, true);
        //获取控件属性值
        TypedArray beautyTextView = getContext().obtainStyledAttributes
                (attributeSet, R.styleable.CardTitle);

        // Styleable indices are positional: index 1 supplies the image, 0 the background and 2 the
        // title. A missing attribute yields null, which the checks below use to keep the layout's
        // own defaults.
        image = beautyTextView.getDrawable(1);
        bg = beautyTextView.getDrawable(0);
        title = beautyTextView.getString(2);
        // The array is recycled only after all three reads, because it must not be read once
        // recycled.
        beautyTextView.recycle();
        Log.i(TAG, "title : " + title);
        Log.i(TAG, "bg : " + bg);
        Log.i(TAG, "image : " + image);
        tv = v.findViewById(R.id.title);
        if (title != null) {
            tv.setText(title);
        }
        if (bg != null) {
            // The background is applied to the title text view, not to this frame.
            tv.setBackground(bg);
        }
        iv = v.findViewById(R.id.image);
        if (image != null) {
            iv.setImageDrawable(image);
        }
    }

    public void setBg(Drawable bg) {
        tv.setBackground(bg);
    }

    public void setTitle(String title) {
        tv.setText(title);
    }

    public void setImage(Drawable image) {
        iv.setImageDrawable(image);
    }
}
