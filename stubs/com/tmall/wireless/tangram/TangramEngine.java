// Small replacement of Tangram (com.tmall.wireless.tangram) on the androidx RecyclerView: the served
// tangram 3.3.6 binds only the support RecyclerView, while the app passes androidx ones. Only the classes
// and members that the app calls, written from those calls.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a JSON array of cards in an androidx RecyclerView. A card is
 * {"type": container type, "style": {...}, "items": [cell, ...]} and a cell is a JSON object whose
 * "type" names a registered view class; the cell object is the cell's params.
 * <p>
 * Container types: container-oneColumn, -twoColumn, -threeColumn (a grid of that many columns); any
 * other type is one column. Style: "margin" as a JSON array [top, right, bottom, left], "hGap" and
 * "vGap", all numbers in dp. Cells of an unregistered type are left out.
 */
public class TangramEngine {
    private static final int SPANS = 6; // divisible by 1..3 columns

    private final Context context;
    private final List<String> types = new ArrayList<>();
    private final List<Class<? extends View>> viewClasses = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter();
    private SimpleClickSupport clickSupport;
    private RecyclerView recyclerView;

    TangramEngine(Context context, Map<String, Class<? extends View>> cellViews) {
        this.context = context;
        for (Map.Entry<String, Class<? extends View>> e : cellViews.entrySet()) {
            types.add(e.getKey());
            viewClasses.add(e.getValue());
        }
    }

    public void addSimpleClickSupport(SimpleClickSupport simpleClickSupport) {
        clickSupport = simpleClickSupport;
    }

    /** The engine's services: the SimpleClickSupport, or null. */
    public <T> T getService(Class<T> type) {
        return type.isInstance(clickSupport) ? type.cast(clickSupport) : null;
    }

    public void bindView(@NonNull RecyclerView view) {
        recyclerView = view;
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPANS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).spans;
            }
        });
        view.setLayoutManager(layoutManager);
        view.addItemDecoration(new CardSpacing());
        view.setAdapter(adapter);
    }

    /** Replaces what is shown with these cards; null shows nothing. */
    public void setData(JSONArray data) {
        items.clear();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject card = data.optJSONObject(i);
                if (card != null) {
                    addCard(card);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Told on each scroll of the list. Every card is bound from setData, none loads later, so
     * there is nothing to update. */
    public void onScrolled() {
    }

    /** Lets the list go: its views are unbound, and clicks are no longer handed on. */
    public void destroy() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        items.clear();
        clickSupport = null;
    }

    private void addCard(JSONObject card) {
        String containerType = card.optString("type");
        JSONObject style = card.optJSONObject("style");
        JSONArray cellArray = card.optJSONArray("items");
        if (cellArray == null) {
            return;
        }
        List<BaseCell> cells = new ArrayList<>();
        for (int i = 0; i < cellArray.length(); i++) {
            JSONObject cellJson = cellArray.optJSONObject(i);
            if (cellJson == null) {
                continue;
            }
            String type = cellJson.optString("type");
            if (types.contains(type)) {
                cells.add(new BaseCell(type, cellJson, cells.size(), this));
            }
        }
        if (cells.isEmpty()) {
            return;
        }
        CardStyle cardStyle = new CardStyle(style);
        int columns = columnsOf(containerType);
        int spanPerCell = SPANS / columns;
        for (int i = 0; i < cells.size(); i++) {
            Item item = new Item();
            item.cell = cells.get(i);
            item.viewType = types.indexOf(item.cell.stringType);
            item.style = cardStyle;
            item.columns = columns;
            item.index = i;
            item.count = cells.size();
            // The last cell fills its row, so the next card starts on a new row.
            boolean last = i == cells.size() - 1;
            item.spans = last ? SPANS - (i % columns) * spanPerCell : spanPerCell;
            items.add(item);
        }
    }

    private static int columnsOf(String containerType) {
        switch (containerType) {
            case "container-twoColumn":
                return 2;
            case "container-threeColumn":
                return 3;
            default:
                return 1;
        }
    }

    /** A cell view made from its registered class. */
    private View newCellView(int viewType) {
        try {
            Constructor<? extends View> c = viewClasses.get(viewType).getConstructor(Context.class);
            return c.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the view of cell type " + types.get(viewType), e);
        }
    }

    /** A number in dp as pixels; anything else is 0. */
    private int size(Object value) {
        return value instanceof Number ? (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                ((Number) value).floatValue(), context.getResources().getDisplayMetrics()) : 0;
    }

    /** Card style: the four margins and the gaps. */
    private final class CardStyle {
        final int top;
        final int right;
        final int bottom;
        final int left;
        final int hGap;
        final int vGap;

        CardStyle(JSONObject style) {
            JSONArray m = style == null ? null : style.optJSONArray("margin");
            if (m == null) {
                m = new JSONArray();
            }
            top = size(m.opt(0));
            right = size(m.opt(1));
            bottom = size(m.opt(2));
            left = size(m.opt(3));
            hGap = style == null ? 0 : size(style.opt("hGap"));
            vGap = style == null ? 0 : size(style.opt("vGap"));
        }
    }

    /** One list item: a cell of a grid card. */
    private static final class Item {
        int viewType;
        BaseCell cell;
        CardStyle style;
        int columns;
        int index;
        int count;
        int spans;
    }

    /** Card margins and the gaps between cells, with equal cell widths in a row. */
    private final class CardSpacing extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0 || position >= items.size()) {
                return;
            }
            Item item = items.get(position);
            CardStyle s = item.style;
            int cols = item.columns;
            int row = item.index / cols;
            int col = item.index % cols;
            int rows = (item.count + cols - 1) / cols;
            int per = (s.left + s.right + (cols - 1) * s.hGap) / cols;
            int left = s.left + col * (s.hGap - per);
            int right = per - left;
            if (item.spans != SPANS / cols) {
                // The last cell of a short row also takes the free columns: keep it one column wide.
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                right += width * (item.spans - SPANS / cols) / SPANS;
            }
            outRect.set(left, row == 0 ? s.top : s.vGap, right, row == rows - 1 ? s.bottom : 0);
        }
    }

    private static final class CellHolder extends RecyclerView.ViewHolder {
        BaseCell bound;

        CellHolder(View itemView) {
            super(itemView);
        }
    }

    /** Binds cells to their views, with the ITangramViewLifeCycle calls. */
    private class ItemAdapter extends RecyclerView.Adapter<CellHolder> {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CellHolder(newCellView(viewType));
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            bindCell(holder, items.get(position).cell);
        }

        @Override
        public void onViewRecycled(@NonNull CellHolder holder) {
            unbindCell(holder);
        }
    }

    private void bindCell(CellHolder holder, BaseCell cell) {
        unbindCell(holder);
        holder.bound = cell;
        if (holder.itemView instanceof ITangramViewLifeCycle) {
            ITangramViewLifeCycle lifeCycle = (ITangramViewLifeCycle) holder.itemView;
            lifeCycle.cellInited(cell);
            lifeCycle.postBindView(cell);
        }
    }

    private void unbindCell(CellHolder holder) {
        if (holder.bound != null && holder.itemView instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) holder.itemView).postUnBindView(holder.bound);
        }
        holder.bound = null;
    }
}
