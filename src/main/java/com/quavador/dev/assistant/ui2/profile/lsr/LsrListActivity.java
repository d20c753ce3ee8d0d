/*
 * Shows every stored voice note in a scrolling list that the database keeps current through
 * LiveData, and lets the user open, create or delete notes. onCreate injects the DAO and executor,
 * binds the views, connects the RecyclerView to ListAdapter and starts observing the ordered
 * query. Each emission replaces the shared nodes list, and updateUi switches between the empty
 * placeholder and the list. ItemViewHolder passes taps and long presses to itemClickListener by
 * adapter position. That listener reads the same nodes list, either to open the detail route or to
 * confirm a deletion and run it on the executor.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.source.local.VoiceNode;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.itemdecoration.LinearDividerItemDecoration;
import com.quavador.dev.core.ui.AppActionBar;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.AndroidInjection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * The Route annotation makes this activity reachable through ARouter by this path, as
 * onOptionsItemSelected does for the create screen.
 */
@Route(path = "/lsr/activity/list")
public class LsrListActivity extends BaseActivity {

  @BindColor(R.color.color_divider)
  int dividerColor;

  @BindDimen(R.dimen.divider_height)
  int dividerHeight;

  @BindView(R.id.group_empty)
  Group emptyGroup;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @Inject
  VoiceNodeDao voiceNodeDao;

  @Inject
  Executor executor;

  private ListAdapter listAdapter;

  /**
   * Holds the latest list the query emitted and is null until the first emission. The adapter and
   * the click listener both index into it by position, so it must match what the adapter last
   * drew.
   */
  List<VoiceNode> nodes;

  /**
   * LiveData delivers each emission on the main thread while the activity is at least started. The
   * observer keeps the emitted list reference rather than a copy, then redraws.
   */
  private Observer<List<VoiceNode>> listObserver = nodes -> {
    this.nodes = nodes;
    updateUi();
  };

  private ItemViewHolder.OnItemClickListener itemClickListener = new ItemViewHolder.OnItemClickListener() {

    @Override
    public void onClick(int position) {
      // Passes the note's database id as the "id" extra, which the detail screen reads back into
      // its nodeId field.
      ARouter.getInstance().build("/lsr/activity/content")
          .withInt("id", nodes.get(position).getId())
          .navigation(LsrListActivity.this);
    }

    @Override
    public void onLongClick(final int position) {
      // Asks for confirmation before deleting. Only the positive button deletes; the negative one
      // just closes the dialog.
      AlertDialogMaker.show(LsrListActivity.this, true,
          0, R.string.remove_voice_node_confirm,
          R.string.button_positive, R.string.button_negative,
          new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              // Deletion runs on the executor, off the UI thread. The node is looked up by
              // position when the dialog is confirmed, before the task runs.
              final VoiceNode node = nodes.get(position);
              // The file and the row are both removed on the executor, so no disk or database work
              // runs on the UI thread. Neither nodes nor the adapter is changed here, so the
              // screen changes only when the query emits again.
              executor.execute(() -> {
                new File(node.getVoicePath()).delete();
                voiceNodeDao.delete(node);
              });
              dialogInterface.dismiss();
            }
          }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          });
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Injection runs first so voiceNodeDao and executor are set before the query below uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lsr_list);
    // Binding has to follow setContentView, because it looks up the group and the recycler view in
    // the inflated layout. It also fills dividerColor and dividerHeight, which the decoration on
    // the next lines needs.
    ButterKnife.bind(this);
    listAdapter = new ListAdapter();
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.addItemDecoration(new LinearDividerItemDecoration(this,
        LinearLayoutManager.VERTICAL, dividerHeight, dividerColor));
    recyclerView.setAdapter(listAdapter);
    // Observing with this activity as owner ties delivery to its lifecycle, so no emissions reach
    // listObserver after the activity is destroyed.
    LiveData<List<VoiceNode>> observer = voiceNodeDao.queryAllOrderByCreateTime();
    observer.observe(this, listObserver);
  }

  @Override
  protected void onAppActionBarMenuCreated(MenuInflater inflater,
      AppActionBar appActionBar) {
    appActionBar.inflateMenu(inflater, R.menu.menu_voice_node_list);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The create item opens the recording route; any other item falls through to the base class.
    if (item.getItemId() == R.id.create) {
      ARouter.getInstance().build("/lsr/activity/create").navigation(this);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * A null list (before the first emission) and an empty list both show the placeholder and hide
   * the list. Every row is then redrawn, because the whole list reference may have changed.
   */
  private void updateUi() {
    if (nodes == null || nodes.isEmpty()) {
      emptyGroup.setVisibility(View.VISIBLE);
      recyclerView.setVisibility(View.GONE);
    } else {
      emptyGroup.setVisibility(View.GONE);
      recyclerView.setVisibility(View.VISIBLE);
    }
    listAdapter.notifyDataSetChanged();
  }

  /**
   * A static nested class, so it holds no reference to the activity; it reaches back only through
   * listener.
   */
  static class ItemViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Minutes, then seconds padded to two digits. For example, 125 seconds gives m = 2 and s = 5,
     * which prints as 2’05”.
     */
    private static final String DURATION_FORMAT = "%d’%02d”";

    private TextView title;
    private TextView time;
    private TextView duration;

    /**
     * Each holder has its own formatter, and it is used only from bind.
     */
    private SimpleDateFormat dataFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);

    private OnItemClickListener listener;

    ItemViewHolder(@NonNull View itemView, OnItemClickListener listener) {
      super(itemView);
      title = itemView.findViewById(R.id.tv_title);
      time = itemView.findViewById(R.id.tv_time);
      duration = itemView.findViewById(R.id.tv_duration);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
      this.listener = listener;
    }

    void bind(VoiceNode node) {
      title.setText(node.getTitle());
      // createTime is read as epoch milliseconds, since it is passed straight to new Date.
      time.setText(dataFormat.format(new Date(node.getCreateTime())));
      duration.setText(durationFormat(node.getVoiceDuration()));
    }

    /**
     * Integer division and remainder split the whole seconds: 59 gives 0’59” and 60 gives 1’00”.
     */
    private String durationFormat(long second) {
      long m = second / 60L;
      long s = second % 60L;
      return String.format(Locale.CHINESE, DURATION_FORMAT, m, s);
    }

    @Override
    public void onClick(View v) {
      // The position is taken at tap time, and the listener uses it as an index into nodes.
      listener.onClick(getAdapterPosition());
    }

    @Override
    public boolean onLongClick(View v) {
      listener.onLongClick(getAdapterPosition());
      // Returning true consumes the long press, so a normal click is not also delivered for it.
      return true;
    }

    interface OnItemClickListener {
      void onClick(int position);

      void onLongClick(int position);
    }
  }

  /**
   * An inner class rather than a static one, because it reads the activity's nodes and
   * itemClickListener directly.
   */
  private class ListAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(LsrListActivity.this);
      // The row is inflated against parent so it gets the parent's layout params, but not
      // attached, because RecyclerView attaches rows itself.
      return new ItemViewHolder(inflater
          .inflate(R.layout.item_voice_node_list, parent, false),
          itemClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
      holder.bind(nodes.get(position));
    }

    @Override
    public int getItemCount() {
      // Reports zero rows before the first emission, which lets the adapter be set before any data
      // arrives.
      return nodes == null ? 0 : nodes.size();
    }
  }
}
