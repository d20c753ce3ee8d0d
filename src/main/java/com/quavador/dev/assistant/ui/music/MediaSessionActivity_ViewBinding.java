/*
 * Binds the views of a MediaSessionActivity layout to the activity's fields and routes clicks on
 * eight buttons to its handler methods. unbind undoes both steps. The constructor looks up each
 * view by id under the given source view. Each `findRequired` lookup fails at bind time when the
 * view is absent or has the wrong type, and the quoted text names the field or method concerned.
 * Each clickable view is kept in its own field so that unbind can detach its listener. A binding
 * can be unbound only once.
 */
package com.quavador.dev.assistant.ui.music;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class MediaSessionActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. Set to null by unbind, which is how a second unbind call is
     * detected.
     */
    private MediaSessionActivity target;

    /**
     * This and the other view fields are kept only so unbind can remove the click listeners. For
     * the buttons with no field in the activity (previous, next, list, favorites, close), they are
     * the only reference.
     */
    private View view7f090083;

    private View view7f090088;

    private View view7f090080;

    private View view7f09008b;

    private View view7f090085;

    private View view7f090081;

    private View view7f09007d;

    private View view7f09007a;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window content. The activity's content must already be set when this runs.
     */
    @UiThread
    public MediaSessionActivity_ViewBinding(MediaSessionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MediaSessionActivity_ViewBinding(final MediaSessionActivity target, View source) {
        this.target = target;

        View view;
        // The string argument only labels the error raised when the view is missing or is not a
        // TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'tvSubTitle'", TextView.class);
        target.ivArt = Utils.findRequiredViewAsType(source, R.id.iv_art, "field 'ivArt'", RotatedImageView.class);
        // The view is found once and then cast, so the same instance fills btnMode and receives
        // the click listener.
        view = Utils.findRequiredView(source, R.id.btn_mode, "field 'btnMode' and method 'onModeClick'");
        target.btnMode = Utils.castView(view, R.id.btn_mode, "field 'btnMode'", ImageButton.class);
        view7f090083 = view;
        // The debouncing listener drops a click that comes in before an earlier click has finished
        // being handled. The clicked view p0 is ignored, and the no-argument handler is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onModeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayOrPause' and method 'onPlayPauseClick'");
        target.btnPlayOrPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayOrPause'", ImageButton.class);
        view7f090088 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayPauseClick();
            }
        });
        target.tvCurrTime = Utils.findRequiredViewAsType(source, R.id.tv_current_time, "field 'tvCurrTime'", TextView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'musicSeekBar'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.btn_like, "field 'btnLike' and method 'onLikeClicked'");
        target.btnLike = Utils.castView(view, R.id.btn_like, "field 'btnLike'", ImageButton.class);
        view7f090080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLikeClicked();
            }
        });
        target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
        // Previous, next, list, favorites and close only get a listener. The activity holds no
        // field for them.
        view = Utils.findRequiredView(source, R.id.btn_previous, "method 'onPreviousClick'");
        view7f09008b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_list, "method 'onListClick'");
        view7f090081 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onListClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_favorites, "method 'onCollectionsClicked'");
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectionsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onDropDownClick'");
        view7f09007a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDropDownClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaSessionActivity target = this.target;
        // Checked before anything is cleared, so a repeated unbind fails fast instead of hitting
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references to the bound views.
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.ivArt = null;
        target.btnMode = null;
        target.btnPlayOrPause = null;
        target.tvCurrTime = null;
        target.tvDuration = null;
        target.musicSeekBar = null;
        target.btnLike = null;
        target.tvSource = null;

        // Listeners are removed before the fields are cleared. Each listener captures the
        // activity, so a view that outlives the binding would otherwise keep calling into it.
        view7f090083.setOnClickListener(null);
        view7f090083 = null;
        view7f090088.setOnClickListener(null);
        view7f090088 = null;
        view7f090080.setOnClickListener(null);
        view7f090080 = null;
        view7f09008b.setOnClickListener(null);
        view7f09008b = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f090081.setOnClickListener(null);
        view7f090081 = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f09007a.setOnClickListener(null);
        view7f09007a = null;
    }
}
