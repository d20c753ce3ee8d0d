/*
 * Binds SongListActivity's views, click handlers and cover radius from its layout and resources.
 * The constructor fills the activity's @BindView and @BindDimen fields and wires the play and
 * close buttons to their @OnClick methods. unbind clears those view fields and listeners, and it
 * can run only once.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class SongListActivity_ViewBinding implements Unbinder {
  private SongListActivity target;

  /**
   * Kept only so that unbind can remove the play button's listener.
   */
  private View view7f090166;

  /**
   * Kept for the close button's listener, since the activity has no field for that view.
   */
  private View view7f090066;

  @UiThread
  public SongListActivity_ViewBinding(SongListActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongListActivity_ViewBinding(final SongListActivity target, View source) {
    this.target = target;

    View view;
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvHeader'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.background, "field 'ivBackground'", ImageView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    // The play button is looked up once and used both for the btnPlay field and for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'btnPlay' and method 'onMediaSessionClicked'");
    target.btnPlay = Utils.castView(view, R.id.play_btn, "field 'btnPlay'", ImageButton.class);
    view7f090166 = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMediaSessionClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeActivityClicked'");
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivityClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Reads the dimension converted to whole pixels.
    target.radius = res.getDimensionPixelSize(R.dimen.music_cover_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongListActivity target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.ivBackground = null;
    target.rvRecyclerView = null;
    target.btnPlay = null;

    view7f090166.setOnClickListener(null);
    view7f090166 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
