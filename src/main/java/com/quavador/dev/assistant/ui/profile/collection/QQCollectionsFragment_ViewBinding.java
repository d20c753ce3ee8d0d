/*
 * Binds a collections fragment's views and click handlers to that fragment, and releases them
 * again on unbind. The constructor looks up the recycler view, the disconnect group, the connect
 * and play buttons and the message text inside the given root view, and writes each into the
 * fragment's fields. It routes clicks on the connect, play and close buttons to the fragment's
 * handler methods and reads a cover corner radius from resources. unbind is meant to run once
 * after binding: it clears the fragment fields and the click listeners, and a second call fails.
 */
package com.quavador.dev.assistant.ui.profile.collection;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class QQCollectionsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it so that a repeated unbind can be detected.
   */
  private QQCollectionsFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners; the close button has no
   * fragment field, so btnCloseView is its only reference here.
   */
  private View btnConnectView;

  private View btnPlayingView;

  private View btnCloseView;

  @UiThread
  public QQCollectionsFragment_ViewBinding(final QQCollectionsFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is absent from source, and the quoted description names
    // the field or method in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gpDisconnected = Utils.findRequiredViewAsType(source, R.id.group_error_disconnect, "field 'gpDisconnected'", Group.class);
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectBtnClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    btnConnectView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_playing, "field 'btnPlay' and method 'onPlayingBtnClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_playing, "field 'btnPlay'", ImageButton.class);
    btnPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayingBtnClicked();
      }
    });
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseBtnClicked'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClicked();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the fragment's radius
    // field.
    target.radius = res.getDimensionPixelSize(R.dimen.music_cover_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQCollectionsFragment target = this.target;
    // Reading and nulling target before anything else makes a second unbind fail here instead of
    // clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.gpDisconnected = null;
    target.btnConnect = null;
    target.btnPlay = null;
    target.tvMsg = null;

    // Dropping the anonymous listeners removes the views' references to the fragment they call
    // into.
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
    btnPlayingView.setOnClickListener(null);
    btnPlayingView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
