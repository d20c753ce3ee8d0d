package com.quavador.dev.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.quavador.dev.core.common.DpUtils;

/**
 * The app's title bar: a back button, the title and the action items of a menu. Its host (a
 * BaseActivity, or an AppBaseFragment shown in one) fills it in onAppActionBarMenuCreated and gets
 * the item clicks in onOptionsItemSelected.
 */
public class AppActionBar extends LinearLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final LinearLayout menuView;
    private MenuItem.OnMenuItemClickListener menuItemClickListener;

    public AppActionBar(Context context) {
        this(context, null);
    }

    public AppActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DpUtils.dp2px(context, 12);

        backView = new ImageView(context);
        backView.setImageDrawable(AppCompatResources.getDrawable(context,
                androidx.appcompat.R.drawable.abc_ic_ab_back_material));
        backView.setPadding(padding, padding, padding, padding);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine();
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        menuView.setGravity(Gravity.CENTER_VERTICAL);
        addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setOnMenuItemClickListener(MenuItem.OnMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    /**
     * Shows the visible items of the menu resource as action items (its icon, or else its title),
     * in place of the items shown before.
     */
    public void inflateMenu(MenuInflater inflater, int menuRes) {
        menuView.removeAllViews();
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        inflater.inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            View itemView;
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                itemView = icon;
            } else {
                TextView text = new TextView(getContext());
                text.setText(item.getTitle());
                itemView = text;
            }
            itemView.setId(item.getItemId());
            int padding = DpUtils.dp2px(getContext(), 12);
            itemView.setPadding(padding, padding, padding, padding);
            itemView.setContentDescription(item.getTitle());
            itemView.setOnClickListener(v -> {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onMenuItemClick(item);
                }
            });
            menuView.addView(itemView);
        }
    }

    /** The first AppActionBar in the tree under root, or null. */
    static AppActionBar find(View root) {
        if (root instanceof AppActionBar) {
            return (AppActionBar) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppActionBar bar = find(group.getChildAt(i));
                if (bar != null) {
                    return bar;
                }
            }
        }
        return null;
    }

    public static AppActionBar findIn(android.app.Activity activity) {
        return find(activity.getWindow().getDecorView());
    }
}
